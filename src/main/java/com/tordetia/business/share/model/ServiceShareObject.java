/*
 * Share payload for a service or invite: id, name, picture, description and link, created through
 * newInstance or, for a service, through getInstance, which derives the link from the service id
 * with H5UrlMaker. The description is stored as given and read three ways: as is for
 * getLongDescription, and as plain text cut to 120 or 40 characters for getDescription and
 * getShortDescription.
 */
package com.tordetia.business.share.model;

import android.text.Html;

import com.tordetia.business.webview.H5UrlMaker;

import java.io.Serializable;

/**
 * 要分享的服务(或邀请): 名称, 图片, 描述及链接
 */
public class ServiceShareObject implements Serializable {

    /** QQ/QQ空间分享摘要的长度上限 */
    private static final int SHORT_LENGTH = 40;
    /** 微信等渠道分享描述的长度上限 */
    private static final int DESCRIPTION_LENGTH = 120;

    private String id;
    private String name;
    private String pic;
    private String description;
    private String url;

    public static ServiceShareObject newInstance(String id, String name, String pic, String description, String url) {
        ServiceShareObject shareObject = new ServiceShareObject();
        shareObject.id = id;
        shareObject.name = name;
        shareObject.pic = pic;
        shareObject.description = description;
        shareObject.url = url;
        return shareObject;
    }

    /** 服务的分享, 链接是服务的网页 */
    public static ServiceShareObject getInstance(String sid, String name, String pic, String description) {
        return newInstance(sid, name, pic, description, H5UrlMaker.getTripDesc(sid));
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return cut(description, DESCRIPTION_LENGTH);
    }

    public String getShortDescription() {
        return cut(description, SHORT_LENGTH);
    }

    /** 邮件正文, 保留 HTML */
    public String getLongDescription() {
        // Null becomes an empty string so callers never get null.
        return description == null ? "" : description;
    }

    /** 描述可能是 HTML, 截断前先转为纯文本 */
    private static String cut(String html, int max) {
        if (html == null) {
            return "";
        }
        // HTML is converted to plain text and trimmed before measuring, so tags do not count
        // toward the limit.
        String text = Html.fromHtml(html).toString().trim();
        // Longer text keeps max - 1 characters plus an ellipsis, so the result is exactly max
        // characters; with max 40 a 50-character text becomes 39 characters and "…".
        return text.length() > max ? text.substring(0, max - 1) + "…" : text;
    }
}
