/*
 * Holds a service's like data: a total like count and a list of likers, each with an id and
 * picture, bound from JSON through fastjson field names.
 */
package com.tordetia.business.tripservice.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lab.adapter.IAdapterData;

import java.util.List;

/**
 * Service喜欢信息
 */
public class FavInfo {

    @JSONField(name = "beLikedCount")
    private int beLikedCount;

    /**
     * The payload key likersInfo is bound onto favUserInfo, so the Java name and the JSON key
     * differ; renaming either breaks the binding.
     */
    @JSONField(name = "likersInfo")
    private List<FavUserInfo> favUserInfo;

    public int getBeLikedCount() {
        return beLikedCount;
    }

    public void setBeLikedCount(int beLikedCount) {
        this.beLikedCount = beLikedCount;
    }

    public List<FavUserInfo> getFavUserInfo() {
        return favUserInfo;
    }

    public void setFavUserInfo(List<FavUserInfo> favUserInfo) {
        this.favUserInfo = favUserInfo;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing FavInfo; it is typed as
     * IAdapterData.
     */
    public class FavUserInfo implements IAdapterData {

        private int likerId;
        private String likerPic;

        public int getLikerId() {
            return likerId;
        }

        public void setLikerId(int likerId) {
            this.likerId = likerId;
        }

        public String getLikerPic() {
            return likerPic;
        }

        public void setLikerPic(String likerPic) {
            this.likerPic = likerPic;
        }
    }
}
