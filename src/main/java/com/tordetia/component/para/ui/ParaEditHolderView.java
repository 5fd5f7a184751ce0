/*
 * An adapter row that edits the text of one paragraph. bindData stores the Para and its list
 * position and loads the Para's text into the EditText. A text watcher then writes every change
 * back into that Para. An optional callback, set through setEditTextCallBack, can veto the new
 * length, and it is told about Enter and about Delete pressed in an empty field, each time with
 * the stored position. The focus listener reads the bound Para, so bindData must run before the
 * field can gain focus.
 */
package com.tordetia.component.para.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordetia.app.MainApplication;
import com.tordetia.component.para.model.Para;
import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;
import com.lab.logtrack.LogTrack;

/**
 * 编辑段落时展示的View,带有编辑效果
 */
public class ParaEditHolderView extends BaseHolderView {

    private TextView mIconPoint;
    private EditText mEditText;

    private int position = 0;
    private EditTextCallBack editTextCallBack;
    private Para para;

    public ParaEditHolderView(Context context) {
        super(context, R.layout.layout_edit_text);
    }

    @Override
    public void initView(View view) {
        mIconPoint = ViewUtils.findTextView(view, R.id.para_start_point);
        mEditText = ViewUtils.findEditText(view, R.id.para_text);
        mIconPoint.setTypeface(MainApplication.getInstance().getIconTypeface());
        // Tapping anywhere on the row moves focus into the text field.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.requestFocus();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Action id 0 is EditorInfo.IME_NULL, which is what a hardware Enter key reports.
                // Returning true consumes the action, so the callback decides what Enter does.
                if (i == 0 && editTextCallBack != null) {
                    editTextCallBack.onKeyEnter(ParaEditHolderView.this, position);
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        // Only the ACTION_DOWN half of a key press is checked, so one Delete press
                        // on an empty field reports once rather than twice.
                        if (event.getAction() == KeyEvent.ACTION_DOWN
                                && mEditText.getText().length() == 0 && editTextCallBack != null) {
                            editTextCallBack.onKeyClear(ParaEditHolderView.this, position);
                        }
                        break;
                    default:
                }
                // Returning false leaves normal Delete handling in place, so non-empty text is
                // still erased as usual.
                return false;
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the cursor jumps to the end of the paragraph's text. For example, "abc"
                // sets the selection to 3.
                if (hasFocus && !TextUtils.isEmpty(para.getText())) {
                    int lenght = para.getText().length();
                    mEditText.setSelection(lenght);
                }
            }
        });
        // The tag lets code that only holds the EditText get back to this holder.
        mEditText.setTag(this);
    }

    @Override
    public void bindData(IAdapterData data, int position) {
        if (data instanceof Para) {
            para = ((Para) data);
            // This position is the one handed to onKeyEnter and onKeyClear.
            this.position = position;
            mEditText.setText(para.getText());
            mEditText.addTextChangedListener(mEditTitleTextWatcher);
        }
    }

    public void setEditTextCallBack(EditTextCallBack editTextCallBack) {
        this.editTextCallBack = editTextCallBack;
    }

    private TextWatcher mEditTitleTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                final int nSelStart = mEditText.getSelectionStart();
                final int nSelEnd = mEditText.getSelectionEnd();
                if (editTextCallBack != null) {
                    // The callback receives the new total length and returns false to reject the
                    // input.
                    boolean allowInput = editTextCallBack.onTextNumberChanged(editable.length());
                    if (!allowInput) {
                        // 超出限制时撤销刚输入的字符
                        editable.delete(nSelStart - 1, nSelEnd);
                        mEditText.setTextKeepState(editable);
                    }
                }
                // The text is copied into the Para after any trimming, so the model matches what
                // is shown.
                para.setText(mEditText.getText());
            } catch (Exception e) {
                LogTrack.logWarning(e.toString());
            }
        }
    };

    public String getText() {
        return mEditText.getText().toString();
    }


    public void checkSelection() {
    }

    public int getEditSize() {
        return mEditText.getText().length();
    }

    public interface EditTextCallBack {

        /**
         * Return false to reject the latest input.
         */
        boolean onTextNumberChanged(int number);

        void onKeyEnter(ParaEditHolderView view, int position);

        void onKeyClear(ParaEditHolderView view, int position);
    }

}
