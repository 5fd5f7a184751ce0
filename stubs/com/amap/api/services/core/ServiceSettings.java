/* Stand-in for AMap's search SDK ServiceSettings: the language search results come in ("zh-CN" or "en"). */
package com.amap.api.services.core;

public class ServiceSettings {
    private static final ServiceSettings instance = new ServiceSettings();
    private String language = "zh-CN";

    public static ServiceSettings getInstance() {
        return instance;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
