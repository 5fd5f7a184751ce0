/*
 * Holds an upload token and a url prefix as public strings with getters.
 */
package com.lab.utils.imageupload.model;

/**
 * 七牛上传凭证: 上传token与图片地址前缀
 */
public class QiniuTokenObject {

    public String token;
    public String urlPrefix;

    public String getToken() {
        return token;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
