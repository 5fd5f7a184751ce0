/*
 * Stacks a borderless EditText over a counter TextView in a vertical LinearLayout. The constructor
 * reads android:maxLength and android:hint from the layout attributes and applies them to the
 * inner EditText. It also registers a watcher so every text change refreshes the counter. Callers
 * reach the text through getContent, setText and getEditView.
 */
package com.lab.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的输入框: 布局中的android:hint与android:maxLength作用于输入框, 下方显示"已输入/上限"
 */
public class WordCountView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final EditText mEditView;
    private final TextView mCountView;
    private final int mMaxLength;

    public WordCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A value of 0 means no limit, which skips the length filter and shows a bare count.
        mMaxLength = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 0);
        mEditView = new EditText(context);
        mEditView.setGravity(Gravity.TOP | Gravity.START);
        mEditView.setBackground(null);
        if (attrs != null) {
            // The hint may be a string resource or literal text, so the resource id is tried first
            // and the raw attribute value is the fallback.
            int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            mEditView.setHint(hintRes != 0 ? context.getString(hintRes) : attrs.getAttributeValue(ANDROID_NS, "hint"));
        }
        if (mMaxLength > 0) {
            mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        // Weight 1 lets the input take the space left after the counter.
        addView(mEditView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.END);
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Sets the starting "0/max" text before any edit happens.
        updateCount();
    }

    private void updateCount() {
        int length = mEditView.length();
        // With maxLength 140 and 12 characters this shows "12/140"; without a limit it shows "12".
        mCountView.setText(mMaxLength > 0 ? length + "/" + mMaxLength : String.valueOf(length));
    }

    public EditText getEditView() {
        return mEditView;
    }

    public String getContent() {
        return mEditView.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditView.setText(text);
    }

    public void setHint(CharSequence hint) {
        mEditView.setHint(hint);
    }
}
