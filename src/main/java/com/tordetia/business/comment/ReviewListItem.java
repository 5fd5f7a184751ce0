/*
 * Serializable record of one review: author picture and nick, content text, and gmtCreated as a
 * long, which ReviewAdapter formats as a day-level date. It has plain getters and setters only.
 */
package com.tordetia.business.comment;

import java.io.Serializable;

/**
 * 一条评价
 */
public class ReviewListItem implements Serializable {

    private String headPic;
    private String nick;
    private String content;
    private long gmtCreated;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }
}
