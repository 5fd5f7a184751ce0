/*
 * Skips ClickableSpan's link color and underline, keeping the paint's current color; subclasses
 * supply onClick.
 */
package com.tordetia.util.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字, 颜色由调用方的 ForegroundColorSpan 决定, 不加下划线
 */
public abstract class ClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
