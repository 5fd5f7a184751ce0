/* Stand-in for Umeng push's UMessage: a pushed message; custom is the body of a custom message. */
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
