/*
 * A list-item view wraps one text field and an icon-font marker, and reports keyboard events and
 * length changes to an optional callback. initView finds the views and wires the click,
 * editor-action and key listeners. bindData(String, int) fills the field and then attaches a text
 * watcher. Through its boolean result, the callback decides whether the last typed character is
 * kept.
 */
package com.tordetia.business.tripservice.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tordetia.app.MainApplication;
import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;
import com.lab.logtrack.LogTrack;

public class EditTextHolderView extends BaseHolderView {
    private EditText mEditText;
    private TextView mIconPoint;

    public EditTextHolderView(Context context) {
        super(context, R.layout.layout_edit_text);
    }

    @Override
    public void initView(View rootView) {
        mIconPoint = ViewUtils.findTextView(rootView, R.id.para_start_point);
        mEditText = ViewUtils.findEditText(rootView, R.id.para_text);
        MainApplication.getInstance();
        // The marker is drawn from the application's icon typeface, so its text is a glyph rather
        // than plain characters.
        mIconPoint.setTypeface(MainApplication.getIconTypeface());
        // Tapping anywhere in the item moves focus into the field.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.requestFocus();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The event is consumed only when the action id is IME_NULL and a callback exists;
                // returning false lets default editor handling run.
                if(id== EditorInfo.IME_NULL && editTextCallBack !=null){
                    editTextCallBack.onKeyEnter(EditTextHolderView.this);
                    return true;
                }
                return false;
            }
        });

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        // This fires only on key down with an already empty field, so one delete
                        // press gives one onKeyClear call, not two. Returning false still lets the
                        // key reach the field.
                        if (0 == mEditText.getText().length() && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                                && editTextCallBack != null) {
                            editTextCallBack.onKeyClear(EditTextHolderView.this);
                        }
                        break;
                }
                return false;
            }
        });
        // The tag lets code that holds only the EditText get back to this holder.
        mEditText.setTag(this);
    }

    private EditTextCallBack editTextCallBack;

    @Override
    public void bindData(IAdapterData data, int position) {

    }

    public void setEditTextCallBack(EditTextCallBack editTextCallBack) {
        this.editTextCallBack = editTextCallBack;
    }

    /**
     * The text is set before the watcher is attached, so the initial value does not reach
     * onTextNumberChanged.
     */
    public void bindData(String data, int position) {
        mEditText.setText(data);
        mEditText.addTextChangedListener(mEditTitleTextWatcher);
    }

    public String getText(){
        return mEditText.getText().toString();
    }

    public EditText getEditView(){
        return mEditText;
    }

    public int getEditSize(){
        return mEditText.getText().length();
    }

    private TextWatcher mEditTitleTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                int editStart = mEditText.getSelectionStart();
                int editEnd = mEditText.getSelectionEnd();
                if(editTextCallBack!=null){
                    // A false result rejects the new length and removes the character before the
                    // cursor. For example, with the cursor at 5, the range 4 to 5 is deleted.
                    // setTextKeepState keeps the cursor in place.
                    boolean isReach = editTextCallBack.onTextNumberChanged(editable.length());
                    if (!isReach) {
                        editable.delete(editStart - 1, editEnd);
                        mEditText.setTextKeepState(editable);
                    }
                }
            } catch (Exception e) {
                // Any exception from the callback or the delete is logged as a warning and not
                // rethrown.
                LogTrack.logWarning(e.toString());
            }


        }
    };

    /**
     * Implementers see every length change, the Enter action, and delete pressed on an empty
     * field.
     */
    public interface EditTextCallBack{
        boolean onTextNumberChanged(int length);
        void onKeyEnter(EditTextHolderView editTextHolderView);
        void onKeyClear(EditTextHolderView editTextHolderView);
    }
}
