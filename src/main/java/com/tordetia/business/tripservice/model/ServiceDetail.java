/*
 * Aggregates a service detail result: review info, user info, the service itself, like data and an
 * integer like flag, serializable as one object.
 */
package com.tordetia.business.tripservice.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.tordetia.business.comment.ReviewInfo;
import com.tordetia.business.user.model.CtUserInfo;

import java.io.Serializable;

/**
 * service 详情
 * 包括：service ，User，评论
 */
public class ServiceDetail implements Serializable{

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable while the fields
     * stay compatible; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -2464737498004712125L;

    private ReviewInfo reviewInfo;
    private CtUserInfo userInfo;
    private ServiceInfo serviceInfo;
    /**
     * fastjson binds the payload key beLikedInfo onto favInfo.
     */
    @JSONField(name = "beLikedInfo")
    private FavInfo favInfo;

    /**
     * Stored as int, not boolean; isFav treats any nonzero value as liked, so 1 and -1 both give
     * true and only 0 gives false.
     */
    public int isLike;

    public ReviewInfo getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(ReviewInfo reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public CtUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CtUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public FavInfo getFavInfo() {
        return favInfo;
    }

    public void setFavInfo(FavInfo favInfo) {
        this.favInfo = favInfo;
    }

    public boolean isFav(){
        return isLike != 0;
    }
}
