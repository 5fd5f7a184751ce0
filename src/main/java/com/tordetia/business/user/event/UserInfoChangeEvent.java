/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.tordetia.business.user.event;

import com.lab.rx.bus.event.IEvent;

public class UserInfoChangeEvent implements IEvent {
}
