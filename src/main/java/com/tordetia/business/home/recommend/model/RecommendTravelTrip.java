/*
 * A recommended trip item: TravelTrip's shared fields plus recommendation data such as address,
 * best time, score, review count and like state. Instances come from the no-argument constructor
 * with setters, where a fastjson annotation maps the isLike key. They can also come from the full
 * constructor, or from copying an existing trip with setTravelTrip. The class serves as adapter
 * data and is serializable.
 */
package com.tordetia.business.home.recommend.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.tordetia.business.home.favorite.TravelTrip;
import com.lab.adapter.IAdapterData;

import java.io.Serializable;

public class RecommendTravelTrip extends TravelTrip implements IAdapterData,Serializable {

    private String address;
    private String bestTime;

    private String insiderId;
    @JSONField(name = "isLike")
    private int isLike;
    private String serviceScore;
    private int reviewCount;
    private int likesNum;
    /**
     * Lets callers create the object empty and fill it through setters or setTravelTrip.
     */
    public RecommendTravelTrip() { }

    public RecommendTravelTrip(String sid, String serviceName, String headPic, String serviceAddress, String userNick, String servicePicUrl, String isShow, String showPrice, String priceType, String showCurrency, String career) {
        super(sid, serviceName, headPic, serviceAddress, userNick, servicePicUrl, isShow, showPrice, priceType, showCurrency, career);
    }

    /**
     * Copies the eleven inherited fields from another trip through its getters. The recommendation
     * fields of this object keep their current values, and a null argument throws.
     */
    public void setTravelTrip(TravelTrip travelTrip) {
       this.sid = travelTrip.getSid();
       this.serviceName = travelTrip.getServiceName();
       this.headPic = travelTrip.getHeadPic();
       this.serviceAddress = travelTrip.getServiceAddress();
       this.userNick = travelTrip.getUserNick();
       this.servicePicUrl = travelTrip.getServicePicUrl();
       this.isShow = travelTrip.getIsShow();
       this.showPrice = travelTrip.getShowPrice();
       this.priceType = travelTrip.getPriceType();
       this.showCurrency = travelTrip.getShowCurrency();
       this.career = travelTrip.getCareer();
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getInsiderId() {
        return insiderId;
    }

    public void setInsiderId(String insiderId) {
        this.insiderId = insiderId;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public boolean isLiked() {
        return isLike==1;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBestTime() {
        return bestTime;
    }

    public void setBestTime(String bestTime) {
        this.bestTime = bestTime;
    }

}
