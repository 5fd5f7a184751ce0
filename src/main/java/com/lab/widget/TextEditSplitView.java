/*
 * An EditText with no background whose text starts at the top and start edge, built only in code.
 */
package com.lab.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 图文编辑中图片之间的一段无边框文本
 */
public class TextEditSplitView extends EditText {

    public TextEditSplitView(Context context) {
        super(context);
        setBackground(null);
        setGravity(Gravity.TOP | Gravity.START);
    }
}
