/*
 * Edits a single user profile field, chosen by the request code the caller passes in, and saves it
 * through the user API. The two static starters pack the title, current value, length limit, hint,
 * tip and dialog settings into intent extras; initData copies them into fields when the top bar is
 * configured and again in onCreate. Bits 4–7 of the request code pick the layout and save routine:
 * type 1 is a single-line field, and saveMInput1 then uses the full code to decide which profile
 * key to send. Type 2 is an introduction editor. Every save path shows a loading state and sends a
 * one-key map to modifyUserInfo. The shared callback hides loading, then either updates the stored
 * profile and closes, or shows an error toast.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.utils.DimenUtils;
import com.lab.utils.ToastUtils;
import com.lab.widget.WordCountView;

import java.util.HashMap;
import java.util.Map;

public class EditInfoDetailActivity extends CustomUiFragmentActivity {

    /**
     * The request code is also put into the intent, because the activity reads its type bits from
     * the extras rather than from the result request.
     */
    public static final String KEY_REQUEST_CODE = "REQUEST_CODE";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final String KEY_PLACE_HOLDER = "KEY_PLACE_HOLDER";
    public static final String KEY_VALUE_MAX_LENGTH = "KEY_VALUE_MAX_LENGTH";
    public static final String KEY_SELECTED_VALUES = "KEY_SELECTED_VALUES";
    public static final String KEY_SELECT_ARRAY = "KEY_SELECT_ARRAY";
    public static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    public static final String KEY_DIALOG_CONTENT = "KEY_DIALOG_CONTENT";
    public static final String KEY_SHOW_DIALOG = "KEY_SHOW_DIALOG";
    public static final String KEY_TIP = "KEY_TIP";


    private String dialogTitle;
    private String dialogContent;
    private String value;
    private String placeHolder;
    private int maxLength;
    private String title;
    private String[] selectedValues;
    private String[] selectArray;

    private EditText editMInput1;
    private WordCountView editMInput2;
    private TextView textMInput1;
    private int requestCode;
    private String tip;
    private boolean showDialog;

    private ApiProxy apiProxy;

    /**
     * Use this starter when saving needs a confirmation dialog; the dialog title reuses the screen
     * title, and dialogContent is later formatted with the new value.
     */
    public static void startActivityWithShowDialig(Activity context, String value, int maxLength, String placeHolder, String title, String dialogContent, String tip, int requestCode) {
        Intent intent = new Intent(context, EditInfoDetailActivity.class);
        intent.putExtra(KEY_VALUE, value);
        intent.putExtra(KEY_VALUE_MAX_LENGTH, maxLength);
        intent.putExtra(KEY_PLACE_HOLDER, placeHolder);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DIALOG_TITLE, title);
        intent.putExtra(KEY_DIALOG_CONTENT, dialogContent);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_SHOW_DIALOG, true);
        intent.putExtra(KEY_TIP, tip);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the dialog variant, without dialog title or content, and with the show-dialog
     * flag off.
     */
    public static void startActivityWithoutShowDialig(Activity context, String title, String value, int maxLength, String placeHolder, String tip, int requestCode) {
        Intent intent = new Intent(context, EditInfoDetailActivity.class);
        intent.putExtra(KEY_VALUE, value);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_VALUE_MAX_LENGTH, maxLength);
        intent.putExtra(KEY_PLACE_HOLDER, placeHolder);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_SHOW_DIALOG, false);
        intent.putExtra(KEY_TIP, tip);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }


    /**
     * Returns null when there is no intent or no request code. Otherwise it reads the extras
     * first, because the middle of the top bar shows the title from those extras, and it puts a
     * text-style confirm button on the right.
     */
    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = null;
        Intent intent = getIntent();
        if(intent != null) {
            requestCode = intent.getIntExtra(KEY_REQUEST_CODE,-1);
            if(requestCode != -1){
                initData(intent);
                customUiConfig = new CustomUiConfig();
                customUiConfig.middleText = title;
                customUiConfig.leftText = getString(R.string.back_icon);
                customUiConfig.rightText = getString(R.string.operation_ok_1);
                customUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
            }
        }
        return customUiConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_edit_info_detail);

        editMInput1 = (EditText) findViewById(R.id.editMInput1);
        editMInput2 = (WordCountView) findViewById(R.id.editMInput2);
        textMInput1 = (TextView) findViewById(R.id.textMInput1);

        // Responses to the "modifyUserInfo" call go to callBackModifyUserinfo, so every save path
        // shares the same success and failure handling.
        apiProxy = ProxyBuilder.create().register("modifyUserInfo", callBackModifyUserinfo).build();
        Intent intent = getIntent();
        if(intent != null) {
            requestCode = intent.getIntExtra(KEY_REQUEST_CODE, -1);
            if (requestCode != -1) {
                initData(intent);
            } else {
                return;
            }

            // the input type is encoded in bits 4-7 of the request code
            int type = (requestCode & 0xf0) >> 4;
            // For example, 3089 is 0xC11; masking with 0xf0 leaves 0x10, and shifting right by 4
            // gives type 1, so the single-line input is shown. Codes 3091, 3092 and 3095 also give
            // type 1.
            switch (type) {
                case 1:
                    doMInput1();
                    break;
                case 2:
                    doMInput2();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        saveInfo();
    }

    private void initData(Intent intent) {
        dialogTitle = intent.getStringExtra(KEY_DIALOG_TITLE);
        title = intent.getStringExtra(KEY_TITLE);
        dialogContent =intent.getStringExtra(KEY_DIALOG_CONTENT);
        placeHolder = intent.getStringExtra(KEY_PLACE_HOLDER);
        // With no limit extra, the limit is Integer.MAX_VALUE, so maxLength checks never reject
        // input.
        maxLength = intent.getIntExtra(KEY_VALUE_MAX_LENGTH , Integer.MAX_VALUE);
        selectedValues = intent.getStringArrayExtra(KEY_SELECTED_VALUES);
        selectArray = intent.getStringArrayExtra(KEY_SELECT_ARRAY);

        value = intent.getStringExtra(KEY_VALUE);
        tip = intent.getStringExtra(KEY_TIP);
        showDialog = intent.getBooleanExtra(KEY_SHOW_DIALOG, false);
    }

    private void doMInput1() {
        setTitle(dialogTitle);
        findViewById(R.id.layoutMInput1).setVisibility(View.VISIBLE);
        editMInput1.setHint(placeHolder);
        editMInput1.setText(value);
        textMInput1.setText(tip);


    }
    /**
     * The introduction editor is filled from the logged-in user's stored profile, not from the
     * value extra.
     */
    private void doMInput2() {
        setTitle(dialogTitle);
        View layoutMInput2 = findViewById(R.id.layoutMInput2);
        editMInput2.setHint(placeHolder);
        layoutMInput2.setVisibility(View.VISIBLE);
        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
        editMInput2.setText(ctUserInfo.getIntroduce());
    }


    /**
     * Triggered by the top bar's right button, and uses the same type bits as onCreate to pick the
     * save routine.
     */
    public void saveInfo(){
        int type = (requestCode & 0xf0) >> 4;
        switch (type){
            case 1:
                saveMInput1();
                break;
            case 2:
                saveMInput2();
                break;
            default:
                Toast.makeText(this, "Request code 错误", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    private void saveMInput1() {
        final String newValue = editMInput1.getText().toString();
        // Input that is only whitespace is cleared and the field is marked invalid, so nothing is
        // sent.
        if(newValue.trim().length() == 0){
            editMInput1.setText("");
            DimenUtils.markInvalid(editMInput1);
            return;
        }

        switch (requestCode){
            case 3089:
                saveNickName();
                break;
            case 3091:
                // The career field uses a fixed 60-character limit on the untrimmed text, while
                // interests use maxLength from the extras.
                if(newValue.length() > 60){
                    ToastUtils.showToast(getString(R.string.user_attribute_work_limit, 60));
                    return;
                }
                saveInfo("career");
                break;
            case 3092:
                if(newValue.length() > maxLength){
                    ToastUtils.showToast(getString(R.string.user_attribute_work_limit, maxLength));
                    return;
                }
                saveInfo("interests");
                break;
            case 3095:
                saveEmail();
                break;
            default:
                ToastUtils.showToast(this, "请求码错误", Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Sends the current single-line text under the given profile key, for example {"career":
     * text}; the result arrives in callBackModifyUserinfo.
     */
    private void saveInfo(String key){
        showLoading(false);
        final String newValue = editMInput1.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, newValue);
        UserApi.modifyUserInfo(apiProxy, params);
    }

    private void saveEmail(){
        final String newValue = editMInput1.getText().toString();

        // The email must be non-empty, at most 50 characters and pass the email format check
        // before the confirmation dialog appears.
        if(!TextUtils.isEmpty(newValue)){

            if(newValue.length() > 50) {
                ToastUtils.showToast(getString(R.string.user_attribute_work_limit, 50));
                return;
            }

            if(!DimenUtils.isValidEmail(newValue)) {
                ToastUtils.showToast(getString(R.string.mail_limit));
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(dialogTitle)
                    .setMessage(String.format(dialogContent, newValue)).create();
            builder.setPositiveButton(R.string.operation_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent only after the user confirms; cancel just closes
                            // the dialog.
                            showLoading(false);
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("email", newValue);
                            UserApi.modifyUserInfo(apiProxy, params);
                        }
                    })
                    .setNegativeButton(R.string.operation_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();

        }else {
            ToastUtils.showToast(getString(R.string.mail_limit));
        }
    }

    private void saveNickName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String newValue = editMInput1.getText().toString();
        // The nickname must be non-empty and no longer than maxLength; failing either check marks
        // the field instead of showing a toast.
        if (TextUtils.isEmpty(newValue)) {
            DimenUtils.markInvalid(editMInput1);
            return;
        }
        if (newValue.length() > maxLength) {
            DimenUtils.markInvalid(editMInput1);
            return;
        }

        builder.setTitle(dialogTitle)
                .setMessage(String.format(dialogContent, newValue)).create();
        builder.setPositiveButton(R.string.operation_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading(false);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("nick", newValue);
                        UserApi.modifyUserInfo(apiProxy, params);
                    }
                })
                .setNegativeButton(R.string.operation_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * The introduction is sent as entered, with no length or emptiness check here.
     */
    private void saveMInput2() {
        showLoading(false);
        final String newValue = editMInput2.getContent().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("introduce", newValue);
        UserApi.modifyUserInfo(apiProxy, params);
    }

    private IProxyCallback callBackModifyUserinfo = new TypedProxyCallback<CtUserInfo>() {

        @Override
        public void doPreWork(CtApiResponse response) {
            // Runs for both outcomes, so the loading shown before each request is always
            // dismissed.
            hideLoading();
        }

        @Override
        public boolean onSuccess(CtUserInfo data, CtApiResponse response) {
            // The returned user info replaces the cached profile before the screen closes, so the
            // edited value is in the locally stored profile.
            LoginInstance.updateProfile(AppContextHolder.context, data, false);
            finish();
            ToastUtils.showToast(R.string.feedback_edit_suc);
            return super.onSuccess(data, response);
        }

        @Override
        public boolean onFaild(CtApiResponse response) {
            String msg;
            // The server message is preferred; a generic data-error string is used when there is
            // no response or its message is empty.
            if (response != null && !TextUtils.isEmpty(response.msg)) {
                msg = response.msg;
            } else {
                msg = ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
            }
            ToastUtils.showToast(msg);

            return super.onFaild(response);
        }
    };
}
