/*
 * Carries no data; it is posted on RxBus after the invite list loads successfully.
 */
package com.tordetia.business.invite;

public class InviteEvent {
}
