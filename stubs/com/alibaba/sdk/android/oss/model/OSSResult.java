/* Stand-in for Aliyun OSS's OSSResult: base of the results. */
package com.alibaba.sdk.android.oss.model;

public abstract class OSSResult {
    private final int statusCode;
    private final String requestId;

    OSSResult(int statusCode, String requestId) {
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestId() {
        return requestId;
    }
}
