/*
 * A text-entry row that inflates its own layout and binds an edit field, two icons and a character
 * counter, taking its hint from an XML attribute. Typing is capped at 80 characters and the
 * counter shows the current length. One icon shows only while the field has focus. A touch right
 * of the field clears the text, and a touch left of it clears the text and removes every child
 * view. Callers read and write the text through getContent and setContent and toggle the trash
 * icon.
 */
package com.tordetia.component.item;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class CombinationItemView extends FrameLayout {

    private Context context;
    private View view;
    private String content = "";
    private ClipboardManager cm;
    private String textHint;

    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.iv_icon)
    IconTextView ivIcon;
    @Bind(R.id.trash_icon)
    IconTextView trashIcon;
    @Bind(R.id.tv_num)
    TextView tvNum;

    public CombinationItemView(Context context) {
        this(context, null);
    }

    public CombinationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Index 0 of the CombinationItemView styleable is read as the hint. It is null when the
        // attribute is unset, and the array is recycled right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CombinationItemView, defStyleAttr, 0);
        textHint = typedArray.getString(0);
        typedArray.recycle();
        init();

    }


    private void init() {
        // Passing this as root attaches the inflated children to this FrameLayout.
        // ButterKnife.bind must follow, or the bound fields used below stay null.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_comb, this);
        ButterKnife.bind(this);
        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        etText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 100 characters deletes 80..100 and leaves 80. The delete fires
                // afterTextChanged again, which then sees length 80 and only updates the counter
                // to "80/80".
                if (s.length() > 80) {
                    s.delete(80, s.length());
                }
                tvNum.setText(s.length() + "/80");
            }
        });
        // Runs after binding because etText must exist; a null hint is passed through as is.
        setTextHint(textHint);
    }

    public void setTextHint(String hint) {
        etText.setHint(hint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch x is checked against the field's left and right edges. Both clearing branches
        // consume the event by returning true.
        if (event.getX() >= etText.getRight()) {
            etText.setText("");

        } else if (event.getX() < etText.getLeft()) {
            etText.setText("");
            // Drops every child, so the row shows nothing afterwards.
            this.removeAllViews();

        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public String getContent() {
        // isEmpty covers both null and zero length, so callers get "" and never null.
        if (!TextUtils.isEmpty(etText.getText())) {
            content = etText.getText().toString();
        } else {
            content = "";
        }
        return content;
    }

    public void setContent(String content) {
        etText.setText(content);
    }

    public void setTrashIconVisible(boolean isVisible) {
        if (isVisible) {
            trashIcon.setVisibility(VISIBLE);
        } else {
            trashIcon.setVisibility(GONE);
        }
    }


}
