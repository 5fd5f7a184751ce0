/*
 * Serializable content for a submit-success page: a content type plus title, body and action text,
 * all fixed in the constructor and exposed only through getters.
 */
package com.tordetia.business.setting.model;

import java.io.Serializable;

/**
 * 提交成功页的内容
 */
public class SubmitSuccessModel implements Serializable {

    /**
     * Tells which flow the page is shown for; nothing in this class branches on it.
     */
    public enum ContentType {
        CREATE_TRIP,
        FEEDBACK_SUCCESS,
        CANCEL_ORDER,
        VERIFIED_SUCCESS,
        COMPLETE_INSIDER_INFO
    }

    private ContentType type;
    private String title;
    private String content;
    private String actionText;

    public SubmitSuccessModel(ContentType type, String title, String content, String actionText) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.actionText = actionText;
    }

    public ContentType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionText() {
        return actionText;
    }
}
