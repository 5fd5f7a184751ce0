/*
 * Adapts a server-issued OssTokenObject into an OSS SDK credential provider. Each
 * getFederationToken call builds a new token from the held key id, secret, security token and
 * expiration string. The provider therefore hands out whatever the stored object currently
 * contains.
 */
package com.lab.utils.imageupload.imp;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.lab.utils.imageupload.model.OssTokenObject;

/**
 * 用服务端下发的STS临时凭证访问OSS
 */
class StsCredentialProvider extends OSSFederationCredentialProvider {

    private final OssTokenObject tokenObject;

    StsCredentialProvider(OssTokenObject tokenObject) {
        this.tokenObject = tokenObject;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(tokenObject.getAccessKeyId(), tokenObject.getAccessKeySecret(),
                tokenObject.getSecurityToken(), tokenObject.getExpiration());
    }
}
