/*
 * Marker event posted on RxBus once a new account is saved.
 */
package com.tordetia.business.bill;

import com.lab.rx.bus.event.IEvent;

public class AccountAddEvent implements IEvent {
}
