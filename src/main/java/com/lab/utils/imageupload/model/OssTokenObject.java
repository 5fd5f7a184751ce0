/*
 * Holds the fields of an OSS upload credential as public strings with plain getters. They cover
 * the temporary key pair, security token and expiration read by StsCredentialProvider, the
 * endpoint and bucket to upload to, and the callback url, parameters and body type. Nothing is
 * validated, so any field may be null.
 */
package com.lab.utils.imageupload.model;

/**
 * 阿里云OSS上传凭证: STS临时密钥、存储位置与上传回调
 */
public class OssTokenObject {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
    public String endpoint;
    public String bucket;
    public String callbackUrl;
    public String callbackParam;
    public String callbackBodyType;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCallbackParam() {
        return callbackParam;
    }

    public String getCallbackBodyType() {
        return callbackBodyType;
    }
}
