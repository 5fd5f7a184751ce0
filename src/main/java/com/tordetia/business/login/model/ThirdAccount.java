/*
 * Holds a profile from a third-party sign-in: the provider type, nickname, avatar address, email
 * and the raw profile as JSON text. setDataParams picks the ThirdAccountParser constant that
 * matches accountType, and that constant fills these fields in place from the provider's map.
 */
package com.tordetia.business.login.model;

import java.io.Serializable;
import java.util.HashMap;

public class ThirdAccount implements Serializable {
    /** type : 1 (微信)/2(facebook)/3(google)/4(weibo) */
    public static final int WE_CHAT = 1;
    public static final int FACEBOOK = 2;
    public static final int GOOGLE = 3;
    public static final int WEIBO = 4;

    public static final int RESULT_NO_PHONE = 100;
    public static final int RESULT_NO_PASSWORD = 102;

    /**
     * JSON text of the provider map as built by the parser. It stays null until setDataParams runs
     * with a non-empty map.
     */
    private String thirdObject;
    public int accountType;
    public String avatarPic;
    public String nickName;
    public String email;

    public String getThirdObject() {
        return thirdObject;
    }

    public void setThirdObject(String thirdObject) {
        this.thirdObject = thirdObject;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * accountType must be set first, and a type outside 1–4 leaves every field unchanged. The
     * parser's return value is ignored because the parser fills this same object.
     */
    public void setDataParams(HashMap<String, Object> userDataParams) {
        if (accountType == WE_CHAT) {
            ThirdAccountParser.WECHAT.parseObject(this, userDataParams);
        } else if (accountType == FACEBOOK) {
            ThirdAccountParser.FACEBOOK.parseObject(this, userDataParams);
        } else if (accountType == GOOGLE) {
            ThirdAccountParser.GOOGLE.parseObject(this, userDataParams);
        } else if (accountType == WEIBO) {
            ThirdAccountParser.WEIBO.parseObject(this, userDataParams);
        }

    }
}
