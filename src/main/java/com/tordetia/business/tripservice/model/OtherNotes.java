/*
 * Holds four free-text notes for a service (special reminder, abnormal weather, trip tips,
 * clothing advice) plus a TripEditActivity content mode, and is Serializable so it can be passed
 * as one object. isEmpty decides emptiness from the four texts only.
 */
package com.tordetia.business.tripservice.model;

import android.text.TextUtils;

import com.tordetia.business.tripservice.TripEditActivity;

import java.io.Serializable;

public class OtherNotes implements Serializable {

    private String serviceNotice;//特别提醒
    private String unexpectedWeather;//非正常天气
    private String serviceSafeTips;//旅途小贴士
    private String serviceWearTips;//着装建议

    /**
     * Stored with the notes but not read by isEmpty, so setting a mode alone leaves the object
     * empty.
     */
    private TripEditActivity.ContentMode contentMode;

    public String getServiceNotice() {
        return serviceNotice;
    }

    public void setServiceNotice(String serviceNotice) {
        this.serviceNotice = serviceNotice;
    }

    public String getUnexpectedWeather() {
        return unexpectedWeather;
    }

    public void setUnexpectedWeather(String unexpectedWeather) {
        this.unexpectedWeather = unexpectedWeather;
    }

    public String getServiceSafeTips() {
        return serviceSafeTips;
    }

    public void setServiceSafeTips(String serviceSafeTips) {
        this.serviceSafeTips = serviceSafeTips;
    }

    public String getServiceWearTips() {
        return serviceWearTips;
    }

    public void setServiceWearTips(String serviceWearTips) {
        this.serviceWearTips = serviceWearTips;
    }

    public TripEditActivity.ContentMode getContentMode() {
        return contentMode;
    }

    public void setContentMode(TripEditActivity.ContentMode contentMode) {
        this.contentMode = contentMode;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so true needs all four texts null or empty; a
     * note holding a single space counts as content and gives false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(serviceNotice) && TextUtils.isEmpty(serviceSafeTips) &&
                TextUtils.isEmpty(serviceWearTips) && TextUtils.isEmpty(unexpectedWeather);

    }
}
