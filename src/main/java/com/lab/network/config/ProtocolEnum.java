/*
 * Pairs each protocol constant with its URL scheme prefix; the setter changes that prefix for the
 * shared constant process-wide.
 */
package com.lab.network.config;

/**
 * Description 协议类型
 */
public enum ProtocolEnum {
    HTTP("http://"),
    HTTPSECURE("https://");

    private String protocol;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    ProtocolEnum(String paramString) {
        protocol = paramString;
    }
}
