/*
 * Serializable so it can be passed along with a web page. Its fields mirror HomeCard's id, title,
 * subTitle, backPic and shareUrl, but shared is a boolean where HomeCard uses an int flag, and
 * nothing here converts between the two.
 */
package com.tordetia.business.home.recommend.model;

import java.io.Serializable;

/**
 * 随网页传递的分享内容
 */
public class ShareCard implements Serializable {

    private String id;
    /**
     * Reads false when it was never set.
     */
    private boolean shared;
    private String title;
    private String subTitle;
    private String backPic;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
