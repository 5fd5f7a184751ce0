/* Stand-in for Aliyun OSS's OSSResult: base of the results. */
package com.alibaba.sdk.android.oss.model;

public abstract class OSSResult {
    private final String requestId;

    OSSResult(int statusCode, String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
