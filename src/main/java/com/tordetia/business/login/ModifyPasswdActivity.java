/*
 * Lets the user set or change a password. An intent flag decides whether the current-password row
 * is shown and required. On submit, the required fields are checked for emptiness, and any empty
 * one is shaken. The request then goes through UserApi.modifyPassword on an ApiProxy, whose result
 * returns to onProxyResult on this activity. Submission starts from the top bar's right button or
 * the done action on the second new-password field. A non-cancelable dialog stays up from submit
 * until the result arrives. On code 0 the screen shows a toast and closes; otherwise it shows the
 * server's message and stays open.
 */
package com.tordetia.business.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

/**
 * 修改、设置凭证
 */
public class ModifyPasswdActivity extends CustomUiFragmentActivity implements IProxyCallback{
    /**
     * Intent extra key; a missing extra means false, which hides the old-password row and skips
     * its check.
     */
    public static final String HAS_PASSWORD = "hasPasswd";
    @Bind(R.id.old_password)
    EditText nowPasswordText;
    @Bind(R.id.new_first_password)
    EditText newFirstPassword;
    @Bind(R.id.new_second_password)
    EditText newSecondPassword;
    @Bind(R.id.password_change_visibility)
    IconTextView togglePwdVisibility;
    @Bind(R.id.old_password_layout)
    LinearLayout oldPasswdLayout;

    private boolean hasPasswd=false;
    private Animation mShakeAnimation; // shakes an empty input field
    private ApiProxy apiProxy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before anything else, since initView and tryModify both branch on it.
        hasPasswd = getIntent().getBooleanExtra(HAS_PASSWORD,false);
        super.onCreate(savedInstanceState,R.layout.ct_modify_password);
        // Callbacks from this proxy arrive at onProxyResult, because the activity implements
        // IProxyCallback.
        apiProxy = new ApiProxy(this);
    }

    @Override
    public void initView() {
        // One animation instance is shared; verifyText starts it on whichever field is empty.
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        ButterKnife.bind(this);
        nowPasswordText.setTypeface(Typeface.DEFAULT);
        newFirstPassword.setTypeface(Typeface.DEFAULT);
        newSecondPassword.setTypeface(Typeface.DEFAULT);

        // GONE rather than INVISIBLE, so the hidden row takes no space.
        oldPasswdLayout.setVisibility(hasPasswd?View.VISIBLE:View.GONE);

        newSecondPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        newSecondPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                tryModify();
                // Returning true consumes every editor action, whatever its actionId, and each one
                // triggers a submit.
                return true;
            }
        });
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        tryModify();
    }

    @OnClick(R.id.password_change_visibility)
    public void changePwdVisibility() {
        // The toggle's state is read from its current icon text. The hide icon switches to the
        // show icon and reveals the text; any other text masks it. Only the two new-password
        // fields change.
        if(togglePwdVisibility.getText().equals(getString(R.string.hide_pwd_icon))){
            togglePwdVisibility.setText(R.string.show_pwd_icon);
            // The second field's cursor end is saved before the transformation changes and is
            // restored afterward; the first field's cursor is not restored.
            int cur = newSecondPassword.getSelectionEnd();
            newFirstPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newSecondPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newSecondPassword.setSelection(cur);
        }else{
            togglePwdVisibility.setText(R.string.hide_pwd_icon);
            int cur = newSecondPassword.getSelectionEnd();
            newFirstPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newSecondPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newSecondPassword.setSelection(cur);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }


    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig= new CustomUiConfig();
        customUiConfig.leftText=getString(R.string.back_icon);
        customUiConfig.middleText=getString(R.string.password_change);
        customUiConfig.rightText=getString(R.string.operation_ok_1);
        customUiConfig.rightAreaStyle= CustomUiConfig.AreaStyle.TEXT_STYLE;
        return customUiConfig;
    }

    /**
     * Null or zero-length text fails; text made only of spaces passes.
     */
    private boolean verifyText(EditText editText){
        boolean result = true;
        if(TextUtils.isEmpty(editText.getText())) {
            editText.startAnimation(mShakeAnimation);
            result = false;
        }
        return result;
    }

    public void tryModify() {
        // Stays true when no current password is needed, so the old field is not checked.
        boolean tmp = true;
        if(hasPasswd){
            tmp =verifyText(nowPasswordText);
        }
        // The && chain stops at the first empty field. For example, with both new fields empty,
        // only newFirstPassword shakes.
        if(tmp
                && verifyText(newFirstPassword)
                && verifyText(newSecondPassword)) {
            showNoCancelDialog();
            // When hasPasswd is false, the hidden old-password field's text is still sent as the
            // first argument.
            UserApi.modifyPassword(apiProxy, nowPasswordText.getText().toString(),
                    newFirstPassword.getText().toString(), newSecondPassword.getText().toString());
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // The data is cast to CtApiResponse; null is handled below, and code 0 counts as success.
        CtApiResponse loginResponse = (CtApiResponse) proxyResult.getData();

        if(loginResponse != null && loginResponse.code == 0) {
            hideNoCancelDialog();
            ToastUtils.showToast(R.string.password_change_feedback_suc);
            finish();
        } else {
            // The dialog is hidden on both paths. If the response is null, no toast appears and
            // the user can submit again.
            hideNoCancelDialog();
            if (loginResponse != null) {
                ToastUtils.showToast(loginResponse.msg);
            }
        }

        // Returns false on every path.
        return false;
    }
}
