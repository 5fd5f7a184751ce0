/*
 * HTTP request methods; GET is the only one.
 */
package com.lab.network.config;

/**
 * 请求方法
 */
public enum MethodEnum {
    GET
}
