/*
 * Carries one trip service as read from and sent to the server by fastjson. JSONField renames
 * cover the keys that differ from the field names, and the class is Serializable so it can ride in
 * Bundle arguments. Beyond plain accessors, it derives state from its fields: an empty sid marks a
 * service never saved, the checkStatus codes drive four boolean helpers, and the HTML description
 * can be stripped of images. Notes delivered with a list item arrive in extInfo and are copied
 * into otherNotes by copyExtInfo2OtherNotes before editing.
 */
package com.tordetia.business.tripservice.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.component.Label;
import com.lab.adapter.IAdapterData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务(线路)
 * checkStatus: -1 未提交 / 0 审核中 / 1 审核通过 / 2 审核未通过 / 3 草稿;
 * onlineState: 提交时的操作, 1 提审 / 2 保存草稿(预览)
 */
public class ServiceInfo implements IAdapterData, ServiceListInterface, Serializable {

    private String sid;
    private String insiderId;
    private String name;
    private String country;
    private String city;
    private String cityAbbr;
    private String address;
    private String lat;
    private String lng;
    private String meetingPlace;
    private int preOrderDays;
    @JSONField(name = "minbuyerNum")
    private int minBuyerNum;
    /**
     * Boxed but starting at 0, so the getter returns 0 rather than null until set; the setter
     * takes a primitive int.
     */
    private Integer maxbuyerNum = 0;
    private String bestTime;
    private String serviceTime;
    private String priceType;
    private String price;
    private String moneyType;
    private String showPrice;
    private String showCurrency;
    private String feeInclude;
    private String feeExclude;
    @JSONField(name = "brightSpot")
    private String highLight;
    private String serviceDescript;
    private String serviceStory;
    private String backPic;
    @JSONField(name = "picDescript")
    private ArrayList<PictureDescription> pictureDescriptionList = new ArrayList<>();
    private String score;
    private String likeNum;
    private long gmtCreated;
    /**
     * Starts at -1, so a locally created service counts as not submitted and isChecking,
     * isChecked, isCheckFailed and isDraft all return false for it.
     */
    private int checkStatus = -1;
    private int onlineState;
    /**
     * Public and null by default, unlike otherNotes; toCateString treats null as having no
     * categories.
     */
    public List<CategoryInfo> cateList;
    /**
     * Public and created up front, so copyExtInfo2OtherNotes can write into it without creating it
     * first.
     */
    public OtherNotes otherNotes = new OtherNotes();
    /** 审核结果及列表中下发的其他说明 */
    private ExtInfo extInfo;
    /** Label 不可序列化, 只用于详情页展示 */
    private transient List<Label> labelList;
    /** 描述中插入的图片 */
    private ArrayList<String> pic;
    private TripEditActivity.ContentMode editMode;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getInsiderId() {
        return insiderId;
    }

    public void setInsiderId(String insiderId) {
        this.insiderId = insiderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityAbbr() {
        return cityAbbr;
    }

    public void setCityAbbr(String cityAbbr) {
        this.cityAbbr = cityAbbr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public void setMeetingPlace(String meetingPlace) {
        this.meetingPlace = meetingPlace;
    }

    public int getPreOrderDays() {
        return preOrderDays;
    }

    public void setPreOrderDays(int preOrderDays) {
        this.preOrderDays = preOrderDays;
    }

    public int getMinBuyerNum() {
        return minBuyerNum;
    }

    public void setMinBuyerNum(int minBuyerNum) {
        this.minBuyerNum = minBuyerNum;
    }

    public Integer getMaxbuyerNum() {
        return maxbuyerNum;
    }

    public void setMaxbuyerNum(int maxbuyerNum) {
        this.maxbuyerNum = maxbuyerNum;
    }

    public String getBestTime() {
        return bestTime;
    }

    public void setBestTime(String bestTime) {
        this.bestTime = bestTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getShowCurrency() {
        return showCurrency;
    }

    public void setShowCurrency(String showCurrency) {
        this.showCurrency = showCurrency;
    }

    public String getFeeInclude() {
        return feeInclude;
    }

    public void setFeeInclude(String feeInclude) {
        this.feeInclude = feeInclude;
    }

    public String getFeeExclude() {
        return feeExclude;
    }

    public void setFeeExclude(String feeExclude) {
        this.feeExclude = feeExclude;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public String getServiceDescript() {
        return serviceDescript;
    }

    public void setServiceDescript(String serviceDescript) {
        this.serviceDescript = serviceDescript;
    }

    public String getServiceStory() {
        return serviceStory;
    }

    public void setServiceStory(String serviceStory) {
        this.serviceStory = serviceStory;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public ArrayList<PictureDescription> getPictureDescriptionList() {
        return pictureDescriptionList;
    }

    public void setPictureDescriptionList(ArrayList<PictureDescription> pictureDescriptionList) {
        this.pictureDescriptionList = pictureDescriptionList;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public List<CategoryInfo> getCateList() {
        return cateList;
    }

    public void setCateList(List<CategoryInfo> cateList) {
        this.cateList = cateList;
    }

    public OtherNotes getOtherNotes() {
        return otherNotes;
    }

    public ExtInfo getExtInfoObject() {
        return extInfo;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }

    public TripEditActivity.ContentMode getEditMode() {
        return editMode;
    }

    public void setEditMode(TripEditActivity.ContentMode editMode) {
        this.editMode = editMode;
    }

    /** 还没有保存到服务端的新服务 */
    public boolean isUnSync() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one marks a service that
        // has no server id yet.
        return TextUtils.isEmpty(sid);
    }

    public boolean isChecking() {
        return checkStatus == 0;
    }

    public boolean isChecked() {
        return checkStatus == 1;
    }

    public boolean isCheckFailed() {
        return checkStatus == 2;
    }

    public boolean isDraft() {
        return checkStatus == 3;
    }

    /** 去掉图片的服务描述(HTML) */
    public String getDescptWithnoPic() {
        // Removes every run that starts with "<img" and ends at the next ">", then trims. For
        // example, "<p>a<img src=x>b</p>" becomes "<p>ab</p>". The match is case-sensitive, and a
        // null description gives null.
        return serviceDescript == null ? null : serviceDescript.replaceAll("<img[^>]*>", "").trim();
    }

    public boolean isOtherInstructionEmpty() {
        // Null-checked because otherNotes is a public field that callers can reassign.
        return otherNotes == null || otherNotes.isEmpty();
    }

    /** 编辑前把列表中下发的其他说明放到 otherNotes */
    public void copyExtInfo2OtherNotes() {
        // Copies the four note fields that ExtInfo inherits from OtherNotes. refuseReason is not
        // copied, and when extInfo is null otherNotes keeps its current values.
        if (extInfo != null) {
            otherNotes.setServiceNotice(extInfo.getServiceNotice());
            otherNotes.setUnexpectedWeather(extInfo.getUnexpectedWeather());
            otherNotes.setServiceSafeTips(extInfo.getServiceSafeTips());
            otherNotes.setServiceWearTips(extInfo.getServiceWearTips());
        }
    }

    /** 分类名称, 以逗号分隔 */
    public String toCateString() {
        // Joins the category names with ", ", so names "A" and "B" give "A, B". A null or empty
        // list gives "", and a null name is appended as the text "null".
        StringBuilder builder = new StringBuilder();
        if (cateList != null) {
            for (CategoryInfo categoryInfo : cateList) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(categoryInfo.getName());
            }
        }
        return builder.toString();
    }

    /**
     * Reuses all the OtherNotes fields and adds the refusal reason, so the one object delivered
     * with a list item carries both the notes and the review outcome.
     */
    public static class ExtInfo extends OtherNotes {

        private String refuseReason;

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }
    }
}
