/*
 * Serializable user record carrying account, profile, verification and identity-check data, plus a
 * list of travel trips. Verified channels are packed into the single validType int, one bit per
 * channel, and the is*Validated methods test those bits. isTravel, isIdentityValidated and
 * isFinished derive the remaining flags from type, idCheckStatus and the profile strings. Every
 * other member is a plain getter/setter pair with no checks.
 */
package com.tordetia.business.user.model;

import android.text.TextUtils;

import com.tordetia.business.home.recommend.model.RecommendTravelTrip;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息 (登录用户或服务的达人)
 * type: 0 旅行者 / 1 达人(insider); validType: 已验证项的位掩码, 见 VALID_*;
 * idCheckStatus: -1 未提交 / 0 审核中 / 1 已认证 / 2 未通过 / 3 需重新提交
 */
public class CtUserInfo implements Serializable {

    /**
     * Distinct single-bit masks with values 1, 2, 4, 8, 16 and 32, so any combination can be ORed
     * into validType without overlap; a new channel needs the next unused bit, 1 << 6.
     */
    public static final int VALID_PHONE = 1;
    public static final int VALID_EMAIL = 1 << 1;
    public static final int VALID_WECHAT = 1 << 2;
    public static final int VALID_FACEBOOK = 1 << 3;
    public static final int VALID_GOOGLE = 1 << 4;
    public static final int VALID_WEIBO = 1 << 5;

    private String uid;
    private String token;
    /**
     * Read only through isTravel, which treats 0 as traveller and every other value as not.
     */
    private int type;
    private String nick;
    private String headPic;
    private String gender;
    private String birthDay;
    private String city;
    private String career;
    private String sign;
    private String introduce;
    private String interests;
    private String language;
    private int languageCode;
    private String email;
    private String countryCode;
    private String mobile;
    private long gmtCreated;
    /**
     * Bitwise OR of VALID_* masks. For example, 19 is 16 + 2 + 1, meaning Google, email and phone
     * are verified while WeChat, Facebook and Weibo are not.
     */
    private int validType;
    /**
     * Defaults to -1 so an instance whose status was never set reports the not-submitted state and
     * isIdentityValidated returns false.
     */
    private int idCheckStatus = -1;
    private String idArea;
    private String idType;
    private String idNumber;
    private String idValidTime;
    private String realName;
    private String idPictures;
    private String idRefuseReason;
    private int hasUnReadMsg;
    private boolean hasPasswrd;
    private boolean newUser;
    /**
     * Stays null until set. Java serialization of this object also serializes the list, so a
     * non-null list must hold serializable elements.
     */
    private List<RecommendTravelTrip> travelTripList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public int getIdCheckStatus() {
        return idCheckStatus;
    }

    public void setIdCheckStatus(int idCheckStatus) {
        this.idCheckStatus = idCheckStatus;
    }

    public String getIdArea() {
        return idArea;
    }

    public void setIdArea(String idArea) {
        this.idArea = idArea;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdValidTime() {
        return idValidTime;
    }

    public void setIdValidTime(String idValidTime) {
        this.idValidTime = idValidTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdPictures() {
        return idPictures;
    }

    public void setIdPictures(String idPictures) {
        this.idPictures = idPictures;
    }

    public String getIdRefuseReason() {
        return idRefuseReason;
    }

    public void setIdRefuseReason(String idRefuseReason) {
        this.idRefuseReason = idRefuseReason;
    }

    public int getHasUnReadMsg() {
        return hasUnReadMsg;
    }

    public void setHasUnReadMsg(int hasUnReadMsg) {
        this.hasUnReadMsg = hasUnReadMsg;
    }

    public boolean isHasPasswrd() {
        return hasPasswrd;
    }

    public void setHasPasswrd(boolean hasPasswrd) {
        this.hasPasswrd = hasPasswrd;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public List<RecommendTravelTrip> getTravelTripList() {
        return travelTripList;
    }

    public void setTravelTripList(List<RecommendTravelTrip> travelTripList) {
        this.travelTripList = travelTripList;
    }

    /**
     * Only type 0 counts; any other value, not just 1, makes this false.
     */
    public boolean isTravel() {
        return type == 0;
    }

    /** 基本资料(头像, 性别, 城市)是否已填写 */
    public boolean isFinished() {
        // TextUtils.isEmpty treats both null and the empty string as missing, so all three fields
        // must hold text for this to return true.
        return !TextUtils.isEmpty(headPic) && !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(city);
    }

    public boolean isIdentityValidated() {
        // True for status 1 only; -1, 0, 2 and 3 all return false.
        return idCheckStatus == 1;
    }

    public boolean isPhoneValidated() {
        // Each of these checks masks one bit. With validType 19, 19 & 1 = 1 so phone is validated,
        // while 19 & VALID_WECHAT (4) = 0 so WeChat is not.
        return (validType & VALID_PHONE) != 0;
    }

    public boolean isEmailValidated() {
        return (validType & VALID_EMAIL) != 0;
    }

    public boolean isWechatValidated() {
        return (validType & VALID_WECHAT) != 0;
    }

    public boolean isFacebookValidated() {
        return (validType & VALID_FACEBOOK) != 0;
    }

    public boolean isGoogleValidated() {
        return (validType & VALID_GOOGLE) != 0;
    }

    public boolean isWeiboValidated() {
        return (validType & VALID_WEIBO) != 0;
    }
}
