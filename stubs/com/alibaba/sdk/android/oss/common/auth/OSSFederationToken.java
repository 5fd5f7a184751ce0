/* Stand-in for Aliyun OSS's OSSFederationToken: a temporary STS credential; the stand-in client sends its
 * security token with each upload. */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    private final String securityToken;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expirationInGMTFormat) {
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
