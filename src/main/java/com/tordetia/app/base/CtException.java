/*
 * Checked exception that adds no fields; only the message is carried.
 */
package com.tordetia.app.base;

/**
 * 接口请求失败, message 为展示给用户的错误信息
 */
public class CtException extends Exception {

    public CtException(String message) {
        super(message);
    }
}
