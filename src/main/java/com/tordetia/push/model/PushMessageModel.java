/*
 * Holds one push message as a Serializable bean whose public fields and matching getters and
 * setters let fastjson fill it from JSON by name. It carries service, party and routing data for a
 * single message, and nothing in the class checks or derives any value. No serialVersionUID is
 * declared, so Java computes one from the class shape, and adding, removing or retyping fields
 * changes it and stops older serialized instances from deserializing.
 */
package com.tordetia.push.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PushMessageModel implements Serializable {
    public static final int INSIDER = 1;
    public static final int TRAVELLER = 0;
    public String sid;

    public int personCount;
    public String serviceDate;
    public String  travllerNick;
    public String  insiderNick;
    public String  serviceName;


    /**
     * "goto" is a reserved word in Java and cannot be a field name, so this annotation binds the
     * JSON key goto to schemeUrl for both reading and writing.
     */
    @JSONField(name = "goto")
    public String schemeUrl;

    public int messageType;
    public String messageId;
    public int userType;
    public String towho;

    public String travllerHeadPic;
    public String insiderHeadPic;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getTravllerNick() {
        return travllerNick;
    }

    public void setTravllerNick(String travllerNick) {
        this.travllerNick = travllerNick;
    }

    public String getInsiderNick() {
        return insiderNick;
    }

    public void setInsiderNick(String insiderNick) {
        this.insiderNick = insiderNick;
    }



    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTowho() {
        return towho;
    }

    public void setTowho(String towho) {
        this.towho = towho;
    }


    public String getInsiderHeadPic() {
        return insiderHeadPic;
    }

    public void setInsiderHeadPic(String insiderHeadPic) {
        this.insiderHeadPic = insiderHeadPic;
    }

    public String getTravllerHeadPic() {
        return travllerHeadPic;
    }

    public void setTravllerHeadPic(String travllerHeadPic) {
        this.travllerHeadPic = travllerHeadPic;
    }
}
