/*
 * Adapter item for one home card, with plain getters and setters and no logic. type and topicType
 * are raw ints, and isShared is an int flag rather than a boolean.
 */
package com.tordetia.business.home.recommend.model;

import com.lab.adapter.IAdapterData;

/**
 * 首页推荐卡片; type 见 HomeCardType, isShared 为1时网页可分享
 */
public class HomeCard implements IAdapterData {

    private String id;
    private int type;
    private int topicType;
    private String title;
    private String subTitle;
    private String backPic;
    private String url;
    /**
     * A card where this was never set reads 0, so it is not shareable.
     */
    private int isShared;
    /**
     * Kept separate from url, so the shared link can differ from the one that is opened.
     */
    private String shareUrl;
    /**
     * Public, with no getter or setter, unlike every other field in this class.
     */
    public String searchParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
