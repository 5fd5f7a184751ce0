/* Stand-in for Aliyun OSS's OSSCredentialProvider: where the client gets its credentials. */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
