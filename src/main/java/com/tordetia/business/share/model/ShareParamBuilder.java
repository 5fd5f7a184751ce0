/*
 * Collects share fields on a single Share created in the constructor. Each setter writes one field
 * directly and returns the builder so calls can be chained, and build hands back that same
 * instance.
 */
package com.tordetia.business.share.model;

public class ShareParamBuilder {
    private Share share;
    public ShareParamBuilder() {
        share = new Share();
    }

    public ShareParamBuilder setTitle(String title) {
        share.title = title;
        return this;
    }

    public ShareParamBuilder setContent(String content) {
        share.content = content;
        return this;
    }

    public ShareParamBuilder setImgUrl(String imgUrl) {
        share.imgUrl = imgUrl;
        return this;
    }

    public ShareParamBuilder setDetailUrl(String detailUrl) {
        share.detailUrl = detailUrl;
        return this;
    }

    public ShareParamBuilder setMedia(String media) {
        share.media = media;
        return this;
    }

    /**
     * Returns the held object itself, so setter calls made after build still change it.
     */
    public Share build() {
        return share;
    }
}
