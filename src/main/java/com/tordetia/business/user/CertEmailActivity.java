/*
 * Verifies an email address in two steps on one screen, and isEnterEmail picks the step. In the
 * first step the user types an address and sending it calls UserApi.sendVerifyEmail. Once the
 * server accepts, the OK button of a dialog switches to the second step. There the same field
 * takes a code, which UserApi.verifyEmail checks against the stored address. apiProxy routes
 * responses to sendCallBack or verifyCallBack, and rendView redraws the texts for the current
 * step. A successful check returns the address with RESULT_OK and closes the screen.
 */
package com.tordetia.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.LoadingButton;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.rx.EventSubscriber;
import com.lab.utils.DimenUtils;
import com.lab.utils.KeyboardUtils;

import rx.Subscriber;

public class CertEmailActivity extends CustomUiFragmentActivity {

    public static final String KEY_VALUE = "KEY_VALUE";
    /**
     * Address the code goes to. It is copied from the field only when the button is pressed in the
     * first step, and resend and verify reuse it in the second.
     */
    String email = "";
    ApiProxy apiProxy;
    @Bind(R.id.editView)
    EditText editEmail;
    @Bind(R.id.emailButton)
    LoadingButton button;
    @Bind(R.id.resendView)
    TextView resendView;
    @Bind(R.id.tipView)
    TextView tipView;
    @Bind(R.id.emailHolder)
    TextView emailHolder;
    /**
     * True for the address step and false for the code step; the text subscriber, button, back key
     * and send callback all branch on it.
     */
    boolean isEnterEmail;

    Subscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> subscriber = new EventSubscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
        @Override
        public void onNext(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textViewTextChangeEvent) {
            String text = textViewTextChangeEvent.text() == null ? null : textViewTextChangeEvent.text().toString();
            // The address step needs a well-formed email and the code step just non-empty text
            // before the button is enabled.
            boolean remind =  isEnterEmail ? DimenUtils.isValidEmail(text) : !TextUtils.isEmpty(text);
            button.setEnabled(remind);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_cert_email);
        ButterKnife.bind(this);
        apiProxy = ProxyBuilder.create()
                .register("verify/sendEmail", sendCallBack)
                .register("verifyEmail", verifyCallBack)
                .build();
        // Subscribing needs editEmail bound, so it follows ButterKnife.bind. The setText calls in
        // rendView then run through the subscriber, which recomputes the button state for the
        // current step.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(editEmail).subscribe(subscriber);
        isEnterEmail = true;
        rendView();
        String value = getIntent().getStringExtra(KEY_VALUE);
        CtUserInfo user = LoginInstance.getInstance().getUserInfo();
        // The passed-in address fills the field only for a signed-in user whose email is not yet
        // validated; an empty or missing extra is ignored.
        if (user != null && !user.isEmailValidated() && !TextUtils.isEmpty(value))
            editEmail.setText(value);
    }

    private void rendView()
    {
        if(isEnterEmail)
        {
            tipView.setText(R.string.mail_verify_desc);
            emailHolder.setText(R.string.mail_address_desc);
            emailHolder.setSelected(false);
            editEmail.setHint(R.string.mail_address);
            editEmail.setText(email);
            // Puts the cursor after the restored address, and an empty address gives position 0.
            editEmail.setSelection(email == null ? 0 : email.length());
            button.setText(R.string.verification_code_send);
            this.resendView.setVisibility(View.GONE);
        }
        else{
            tipView.setText(getString(R.string.verification_code_send_feedback_suc, email));
            emailHolder.setText(R.string.verification_code_desc_1);
            emailHolder.setSelected(false);
            editEmail.setHint(R.string.verification_code);
            editEmail.setText("");
            button.setText(R.string.operation_verify);
            String nomail = getString(R.string.mail_not_receive);
            String resend = getString(R.string.operation_resend);
            // The link sits at the end of the text. With a 10-char not-received string and a
            // 6-char resend string, the total is 17 and the clickable, theme-colored span covers
            // 11 to 17.
            SpannableString spannableString = new SpannableString(nomail + " " + resend);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    resend();
                }
            }, spannableString.length() - resend.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), spannableString.length() - resend.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            resendView.setText(spannableString);
            resendView.setClickable(true);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            resendView.setMovementMethod(new LinkMovementMethod());//设置超链接
            this.resendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the text subscription, so no change event reaches the button after the screen is
        // gone.
        subscriber.unsubscribe();
    }

    /**
     * 重新发送
     */
    void resend()
    {
        // Clears any shown error and its selected state, then sends only if no request is in
        // progress, so taps while loading send nothing.
        emailHolder.setText(isEnterEmail ? R.string.mail_address_desc : R.string.verification_code_desc_1);
        emailHolder.setSelected(false);
        KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
        if(!button.isLoading())
        {
            button.showLoading();
            // Sends to the stored address rather than the field, so a resend in the code step goes
            // to the address entered earlier.
            UserApi.sendVerifyEmail(apiProxy, email);
        }
    }

    /**
     * 验证邮箱
     */
    public void verify() {
        emailHolder.setText(R.string.verification_code_desc_1);
        emailHolder.setSelected(false);
        KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
        // As in resend, a request already in flight blocks a new one; the field text is sent as
        // the code.
        if(!button.isLoading())
        {
            button.showLoading();
            UserApi.verifyEmail(apiProxy, email, editEmail.getText().toString());
        }
    }


    @OnClick(R.id.button)
    void onButtonClick()
    {
        // This repeats the subscriber's rule, so a disabled button ignores clicks that reach this
        // handler.
        if(button.isEnabled())
        {
            if(isEnterEmail)
            {
                email = editEmail.getText().toString();
                resend();
            }
            else{
                verify();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed. In the code step it returns to the address step with the stored
        // address restored, instead of leaving.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            onTopbarLeftPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTopbarLeftPress()
    {
        if(isEnterEmail) {
            finish();
        } else {
            isEnterEmail = true;
            rendView();
        }
    }

    private IProxyCallback verifyCallBack = new TypedProxyCallback<Object>() {
        @Override
        public void doPreWork(CtApiResponse apiResponse) {
            button.hideLoading();
        }

        @Override
        public boolean onSuccess(Object o, CtApiResponse apiResponse) {
            // The caller gets the verified address under RESULT_DATA with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("RESULT_DATA", email);
            setResult(RESULT_OK, intent);
            finish();
            ScreenTracker.trackScreen("/user/verification/email/verified");
            return super.onSuccess(o, apiResponse);
        }

        @Override
        public boolean onFaild(CtApiResponse apiResponse) {
            button.setText(R.string.operation_verify);
            // Shows the server message in the holder and marks it selected until the next send or
            // verify clears it.
            emailHolder.setText(apiResponse.msg);
            emailHolder.setSelected(true);
            return super.onFaild(apiResponse);
        }
    };

    private IProxyCallback sendCallBack = new TypedProxyCallback<Object>() {
        @Override
        public void doPreWork(CtApiResponse apiResponse) {
            button.hideLoading();
        }

        @Override
        public boolean onSuccess(Object o, CtApiResponse apiResponse) {
            boolean success = false;
            // Only a send from the address step opens the dialog. A resend from the code step
            // returns false without calling super and stays on the code step.
            if(isEnterEmail)
            {
                ChoiceDialog dialog = ChoiceDialog.getInstance();
                dialog.setDialogTitle(getResources().getString(R.string.verification_code_check));
                // The dialog can't be dismissed without OK, and OK is what moves the screen to the
                // code step.
                dialog.setCancelable(false);
                dialog.setDialogMessage(getString(R.string.verification_code_check_mail));
                dialog.setDialogSingleStyleSetting(getString(R.string.operation_ok_2), new ChoiceDialog.DialogStyleSingleCallback() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        isEnterEmail = false;
                        rendView();
                        return false;
                    }
                });
                showDialogFragment(dialog);
                success = super.onSuccess(o, apiResponse);
            }
            return success;
        }

        @Override
        public boolean onFaild(CtApiResponse apiResponse) {
            button.setText(R.string.verification_code_send);
            emailHolder.setText(apiResponse.msg);
            emailHolder.setSelected(true);
            return super.onFaild(apiResponse);
        }
    };



    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.mail_verify);
        return customUiConfig;
    }

}
