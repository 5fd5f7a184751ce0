/*
 * Summary of the user's invitations: affiliateId is the invite code, inviteNum is the number of
 * people invited so far, and money is the total reward earned, all kept as plain fields with
 * accessors.
 */
package com.tordetia.business.invite.model;

/**
 * 邀请概况: 邀请码(affiliateId), 已邀请人数及获得的奖励
 */
public class InviteInfo {

    private String affiliateId;
    private int inviteNum;
    private int money;

    public String getAffiliateId() {
        return affiliateId;
    }

    public void setAffiliateId(String affiliateId) {
        this.affiliateId = affiliateId;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
