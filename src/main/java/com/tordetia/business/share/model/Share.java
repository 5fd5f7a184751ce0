/*
 * Public-field holder for one share's title, text, image, link and channel.
 */
package com.tordetia.business.share.model;

/**
 * 分享到某个渠道(media)的内容, 由 ShareParamBuilder 构建
 */
public class Share {

    public String title;
    public String content;
    public String imgUrl;
    public String detailUrl;
    public String media;
}
