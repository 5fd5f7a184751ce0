/*
 * Rong IM message content with a display text and an extra string. obtain fills only the text, and
 * encode writes both fields into a fastjson object under the keys content and extra.
 */
package com.tordetia.im.model;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * 会话中的订单状态通知; extra 是 CtParam 的 JSON, 显示时按当前语言生成 content
 */
public class CTInformationNotificationMessage extends MessageContent {

    private String content;
    private String extra;

    public static CTInformationNotificationMessage obtain(String content) {
        CTInformationNotificationMessage message = new CTInformationNotificationMessage();
        message.content = content;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("extra", extra);
        // fastjson omits null values by default, so an unset extra is absent from the output.
        // getBytes() uses the default charset, which is UTF-8 on Android.
        return json.toJSONString().getBytes();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
