/*
 * Declares six logging levels, ordered from VRBOSE up to NONE.
 */
package com.lab.logtrack;

/**
 * 日志级别
 */
public enum LogLevel {
    VRBOSE(),
    DEBUG(),
    INFO(),
    WARNING(),
    ERROR(),
    NONE;
}
