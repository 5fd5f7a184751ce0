/* Stand-in for Rong IM's DiscussionNotificationMessage: a discussion's member-change notice. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rong IM's setters are absent, so encode() always gives {"type":0}, since JSONObject.put drops
 * null values.
 */
public class DiscussionNotificationMessage extends MessageContent {
    private int type;
    private String extension;
    private String operator;

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("extension", extension);
            json.put("operator", operator);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes();
    }
}
