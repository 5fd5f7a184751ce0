/*
 * One invited friend's record: the nick, eventName naming the stage they have reached, and money,
 * the reward credited for them as an int amount.
 */
package com.tordetia.business.invite.model;

/**
 * 一位被邀请的好友: 昵称, 所处阶段及带来的奖励
 */
public class InviteDetail {

    private String nick;
    private String eventName;
    private int money;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
