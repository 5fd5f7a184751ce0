/*
 * Formats the api name, code, request and response into one line and passes it to LogTrack as an
 * error tagged CTCrashReport.
 */
package com.tordetia.business.crash;

import com.lab.logtrack.LogTrack;

/**
 * 接口异常上报: 记录请求和返回内容
 */
public class CTCrashReport {

    public static void reportCrash(String apiName, String request, int code, String response) {
        LogTrack.logErrorWithTag("CTCrashReport", "api:" + apiName + " code:" + code
                + " request:" + request + " response:" + response);
    }
}
