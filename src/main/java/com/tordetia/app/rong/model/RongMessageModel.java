/*
 * Plain holder with no logic: a success flag, a timestamp and a send count, each with a getter and
 * a setter.
 */
package com.tordetia.app.rong.model;

/**
 * 一条融云消息的发送结果, 随 putDialog 上报
 */
public class RongMessageModel {

    private boolean success;
    /**
     * Kept as text, so its format is whatever the caller sets.
     */
    private String timeStamp;
    /**
     * Reads 0 until it is set.
     */
    private int sendCount;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
}
