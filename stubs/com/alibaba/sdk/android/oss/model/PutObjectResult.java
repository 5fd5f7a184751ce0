/* Stand-in for Aliyun OSS's PutObjectResult. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    private final String eTag;
    private final String serverCallbackReturnBody;

    public PutObjectResult(int statusCode, String requestId, String eTag, String serverCallbackReturnBody) {
        // The status code is dropped here; the OSS SDK's result keeps it.
        super(statusCode, requestId);
        this.eTag = eTag;
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }

    public String getETag() {
        return eTag;
    }

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }
}
