/*
 * Static logging facade that forwards every message to one shared Logger instance. Tag variants
 * join tag and message into one string before delegating. Format variants build the message with
 * String.format first.
 */
package com.lab.logtrack;

/**
 * Description 通用日志输出
 */
public class LogTrack {

    /**
     * Created once at class load; every logging path checks it for null before use.
     */
    private static Logger logger = new Logger();

    public static void logError(String paramString) {
        if (logger != null)
            logger.e(paramString);
    }

    public static void logErrorWithTag(String tag, String paramString) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag).append("").append(paramString);
        logError(sb.toString());
    }

    public static void logDebugWithTag(String tag, String paramString) {
        StringBuilder sb = new StringBuilder();
        // Produces "tag:message"; for example, tag "Net" and message "ok" give "Net:ok".
        sb.append(tag).append(":").append(paramString);
        logDebug(sb.toString());
    }

    public static void logInfoWithTag(String tag, String paramString) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag).append(":").append(paramString);
        logInfo(sb.toString());
    }

    public static void logErrorWithThrowable(String paramString, Throwable paramThrowable) {
        if (logger != null)
            logger.e(paramString, paramThrowable);
    }

    public static void logThrowable(Throwable paramThrowable) {
        logErrorFormat("", paramThrowable.getMessage(), paramThrowable.getMessage());
    }

    public static void logDebugFormat(String temp, Object... args) {
        // String.format runs before the logger is reached, so a pattern that does not match its
        // arguments throws here.
        logDebug(String.format(temp, args));
    }

    public static void logErrorFormat(String temp, Object... args) {
        logError(String.format(temp, args));
    }

    public static void logWarning(String paramString) {
        if (logger != null)
            logger.w(paramString);
    }

    public static void logInfo(String paramString) {
        if (logger != null)
            logger.i(paramString);
    }

    public static void logDebug(String paramString) {
        if (logger != null)
            logger.d(paramString);
    }

}
