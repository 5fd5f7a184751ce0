/*
 * Paragraph model that keeps, next to the text passed to Para, a separate content string and a
 * head and a content text color, both colors starting at -1.
 */
package com.tordetia.component.para.model;

/**
 * 标题加‘:’后跟内容
 */
public class FullStylePara extends Para {

    /** Per Head's text color. **/
    private int headColor = -1;
    /** Per Content's text color. **/
    private int contentColor = -1;
    private String content;

    public FullStylePara(CharSequence text) {
        super(text);
    }

    public int getHeadColor() {
        return headColor;
    }

    public void setHeadColor(int headColor) {
        this.headColor = headColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
