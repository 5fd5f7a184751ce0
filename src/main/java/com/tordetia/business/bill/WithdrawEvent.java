/*
 * Empty marker event; WalletMainFragment requests bills again whenever one arrives on the bus.
 */
package com.tordetia.business.bill;

import com.lab.rx.bus.event.IEvent;

public class WithdrawEvent implements IEvent {
}
