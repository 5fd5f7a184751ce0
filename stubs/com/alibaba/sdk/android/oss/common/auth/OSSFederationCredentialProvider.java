/* Stand-in for Aliyun OSS's OSSFederationCredentialProvider: credentials from an STS token. */
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {

    public abstract OSSFederationToken getFederationToken();
}
