/* Stand-in for Qiniu's ResponseInfo: the outcome of an upload (status -1 = network error, -2 = cancelled). */
package com.qiniu.android.http;

public final class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
