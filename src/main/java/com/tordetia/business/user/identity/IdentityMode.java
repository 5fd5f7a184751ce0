/*
 * Holds the identity-verification fields a user fills in before submission, all as plain strings,
 * plus a list of uploaded photo addresses that can be flattened into one comma-joined string for
 * sending.
 */
package com.tordetia.business.user.identity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待提交的身份认证资料
 */
public class IdentityMode {

    private String country;
    private String identityType;
    private String identityNumber;
    private String identityDate;
    private String realName;
    private String gender;
    private String birthDay;
    /**
     * Starts as an empty list and is never reassigned, so getImages always returns this same live
     * list and callers add addresses to it directly.
     */
    private List<String> images = new ArrayList<>();

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdentityDate() {
        return identityDate;
    }

    public void setIdentityDate(String identityDate) {
        this.identityDate = identityDate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public List<String> getImages() {
        return images;
    }

    /** 证件照地址, 以逗号分隔 */
    public String getImagesString() {
        // Joins in list order with no spaces, so ["a", "b"] gives "a,b" and a single-element list
        // ["a"] gives "a" with no comma.
        return TextUtils.join(",", images);
    }
}
