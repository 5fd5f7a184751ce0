/*
 * Immutable record of one API call, stamped with the time it was created.
 */
package com.lab.tools.ui;

/**
 * 一次接口调用的记录: 接口名、请求、响应与时间
 */
public class HttpLog {

    public final String apiName;
    public final String request;
    public final String response;
    public final long time;

    public HttpLog(String apiName, String request, String response) {
        this.apiName = apiName;
        this.request = request;
        this.response = response;
        // Milliseconds since the epoch at construction, used as the call time.
        this.time = System.currentTimeMillis();
    }
}
