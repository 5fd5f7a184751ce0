/*
 * Plain holder of a category's name, image url and link url, with getters and setters and no
 * logic; all three are null until set.
 */
package com.tordetia.business.home.recommend.model;

/**
 * 首页热门分类
 */
public class Category {

    private String name;
    private String imgUrl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
