package com.tordetia.apiservice;

/**
 * API终端工具类
 * 用于API base路径
 */
public class ApiEndpoints {

    public static String baseUrl = "http://api.app.example";


    /**
     * 拼接完整的API地址
     *
     * @param api API名称
     * @return 完整地址
     */
    public static String buildUrl(String api) {
        return baseUrl + "/baseservice/" + api;
    }
}
