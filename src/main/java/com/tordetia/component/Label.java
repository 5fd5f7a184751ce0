/*
 * Plain data holder for a route tag's text and styling: the text content, three color strings, and
 * float sizes for text, padding, border width and corner radius. It has no logic of its own; unset
 * strings stay null and unset sizes stay 0.
 */
package com.tordetia.component;

/**
 * 线路标签, 由服务端下发, LabelView 负责显示
 */
public class Label {

    private String textContent;
    /**
     * The colors are held as strings and passed along unparsed; this class does not check their
     * format.
     */
    private String textColor;
    private String textBackground;
    private String borderColor;
    /**
     * These sizes carry no unit here; whatever reads them decides how to apply them.
     */
    private float textSize;
    private float horizontalPadding;
    private float verticalPadding;
    private float borderWidth;
    private float borderRadius;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public void setTextBackground(String textBackground) {
        this.textBackground = textBackground;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public float getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }
}
