/*
 * Shows icon glyphs by giving every instance the app's icon typeface, set in both the code
 * constructor and the layout-inflation constructor so either way of creating the view gets it.
 */
package com.tordetia.business.tripservice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tordetia.app.MainApplication;

/**
 * 用图标字体显示图标 (文字为图标字符), ViewStyler 不会替换它的字体
 */
public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
        setTypeface(MainApplication.getIconTypeface());
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MainApplication.getIconTypeface());
    }
}
