package com.lab.network.model;

/**
 * Enum {@code ResultType} //解析内容的类型
 */

public enum ResultType {
    OBJECT, ARRAY
}
