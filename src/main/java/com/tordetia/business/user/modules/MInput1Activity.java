/*
 * A single-field text input screen opened for a result: the caller passes a Bundle of KEY_* extras
 * through startEditActivityForResult. initCustomUiConfig copies those extras into fields through
 * initData, and initView then applies those fields to the views, while the top bar title uses them
 * too. The right top-bar button runs trySubmit, which rejects text that is too long or empty, can
 * ask for confirmation, and returns the text under KEY_RESULT with RESULT_OK. The left button
 * closes the screen and leaves the RESULT_CANCELED set in initView.
 */
package com.tordetia.business.user.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.DimenUtils;

public class MInput1Activity extends CustomUiFragmentActivity {
    public static final String KEY_PLACE_HOLDER = "KEY_PLACE_HOLDER";
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final String KEY_VALUE_MAX_LENGTH = "KEY_VALUE_MAX_LENGTH";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TIP = "KEY_TIP";
    public static final String KEY_RESULT = "KEY_RESULT";
 /**
  * When this extra is true, trySubmit shows a confirmation dialog before returning the text.
  */
 public static final String KEY_SHOW_CONFIRM_DIALOG="KEY_SHOW_CONFIRM_DIALOG";
    public static final String KEY_DIALOG_TITLE="KEY_DIALOG_TITLE";
    public static final String KEY_DIALOG_CONTENT="KEY_DIALOG_CONTENT";
    public static final String KEY_INPUT_TYPE="KEY_INPUT_TYPE";
    private EditText editMInput1;
    private TextView textMInput1;
    String placeHolder;
    /**
     * Falls back to Integer.MAX_VALUE when the caller gives no limit, so in practice there is no
     * length check.
     */
    int maxLength;
    String title;
    String tip;
    String value;
 boolean showConfirmDialog=false;
  String dialogTitle;
    String dialogContent;
    private int inputType;

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        Intent intent = getIntent();
        // With no extras, initData never runs, all fields keep their defaults, and no top bar
        // config is returned.
        if (intent != null && intent.getExtras() != null) {
            initData(intent.getExtras());
            CustomUiConfig config = new CustomUiConfig();
            config.leftText = getString(R.string.back_icon);
            config.middleText = title;
            config.rightText = getString(R.string.operation_ok_1);
            config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
            return config;
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_minput1);
    }

    @Override
    public void initView() {
        // Cancel is the default result, so any exit other than a successful submit reports a
        // cancel to the caller.
        setResult(RESULT_CANCELED);
        editMInput1 = (EditText) findViewById(R.id.editMInput1);
        editMInput1.setInputType(inputType);
        textMInput1 = (TextView) findViewById(R.id.textMInput1);
        editMInput1.setHint(placeHolder);
        editMInput1.setText(value);
        // The tip line is hidden when the tip is null or empty.
        if (TextUtils.isEmpty(tip)) {
            textMInput1.setVisibility(View.GONE);
        } else {
            textMInput1.setText(tip);
        }
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
trySubmit();
    }

    private void initData(Bundle extras) {
        placeHolder = extras.getString(KEY_PLACE_HOLDER);
        maxLength = extras.getInt(KEY_VALUE_MAX_LENGTH, Integer.MAX_VALUE);
        title = extras.getString(KEY_TITLE);
        value = extras.getString(KEY_VALUE);
        tip = extras.getString(KEY_TIP);
        showConfirmDialog=extras.getBoolean(KEY_SHOW_CONFIRM_DIALOG,false);
        // Defaults to plain text when no input type is given.
        inputType=extras.getInt(KEY_INPUT_TYPE,InputType.TYPE_CLASS_TEXT);
        // The dialog texts are read only when confirmation is on; otherwise they stay null.
        if(showConfirmDialog){
            dialogTitle=extras.getString(KEY_DIALOG_TITLE);
            dialogContent=extras.getString(KEY_DIALOG_CONTENT);

        }
    }

    /**
     * The extras in b are keyed by the KEY_* constants; the entered text comes back in the
     * caller's onActivityResult for requestCode, under KEY_RESULT.
     */
    public static void startEditActivityForResult(Activity activity, Bundle b, int requestCode) {
        Intent intent = new Intent(activity, MInput1Activity.class);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    public void trySubmit() {
        final String result = editMInput1.getText().toString();
        // The length check runs first. For example, with maxLength 10 and 12 characters typed, a
        // toast shows the limit and the screen stays open.
        if (result.length() > maxLength) {
            Toast.makeText(this, getString(R.string.user_attribute_work_limit, maxLength), Toast.LENGTH_SHORT).show();
        } else if (result.length() == 0) {
            DimenUtils.markInvalid(editMInput1);
        } else if (showConfirmDialog) {
            ChoiceDialog choiceDialog=ChoiceDialog.getInstance();
            choiceDialog.setDialogTitle(dialogTitle);
            choiceDialog.setDialogTitleDividerVisibility(false);
            // The dialog content is a format pattern, and the entered text is its single argument.
            choiceDialog.setDialogMessage(String.format(dialogContent,result));
            choiceDialog.setDialogCoupleStyleSetting(getResources().getString(R.string.operation_yes), getResources().getString(R.string.operation_cancel),new ChoiceDialog.DialogStyleCoupleCallback() {
                @Override
                public boolean onPositiveButtonClick() {
                    finish(result);
                    return false;
                }

                @Override
                public boolean onNegativeButtonClick() {
                    return false;
                }
            });
            showDialogFragment(choiceDialog);
        } else {
            finish(result);
        }
    }

    /**
     * This overload sets RESULT_OK with the text under KEY_RESULT and then calls the no-argument
     * finish to close the screen.
     */
    private void finish(String result) {
        setResult(RESULT_OK,new Intent().putExtra(KEY_RESULT, result));
        finish();
    }

}
