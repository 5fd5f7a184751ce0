/*
 * A centred tag label built in code from the given text, with a 15dp font, no extra font padding
 * and 8dp of top and bottom padding.
 */
package com.tordetia.component.flowlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lab.utils.ScreenUtils;

public class TagView extends TextView {

    public TagView(Context context, String text) {
        super(context);

        setText(text);

        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setPadding(0, ScreenUtils.dpToPx(8), 0, ScreenUtils.dpToPx(8));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }
}
