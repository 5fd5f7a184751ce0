/*
 * Runs a two-step phone verification: the user enters a number with a country code, an SMS code is
 * requested, then the typed code is checked and the activity finishes with the formatted number as
 * its result. A single isEnterPhone flag selects the step, and rendView redraws the shared edit
 * field, button and labels for it. Button clicks go to resend or verify, which send requests
 * through apiProxy. The registered callbacks stop the button's loading state and then advance,
 * finish or show the server message. Back presses return from the code step to the number step
 * before leaving.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryPage;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.proxy.VcodeProxy;
import com.tordetia.component.LoadingButton;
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
import com.lab.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class CertPhoneActivity extends CustomUiFragmentActivity implements CountryPage.OnResult {

    /**
     * Bundle key under which onSaveInstanceState stores the current step.
     */
    public static final String IS_ENTER_PHONE = "IS_ENTER_PHONE";
    /**
     * Countdown length in seconds. The interval emits TIMING_COUNT + 1 ticks, so the link shows 60
     * down to 1, one tick does nothing once time reaches 0, and then onCompleted restores the
     * link.
     */
    private static final int TIMING_COUNT = 60;

    @Bind(R.id.editView)
    EditText editPhone;

    @Bind(R.id.phoneButton)
    LoadingButton phoneButton;

    @Bind(R.id.resendView)
    TextView resendView;

    @Bind(R.id.tipView)
    TextView tipView;

    @Bind(R.id.phoneHolder)
    TextView phoneHolder;

    @Bind(R.id.countryCode)
    TextView countryCodeView;

    @Bind(R.id.divider)
    View divider;

    /**
     * Routes each response by endpoint name: "verify/sendSms" to sendCallBack and "verifyMobile"
     * to verifyCallBack.
     */
    ApiProxy apiProxy;

    /**
     * True while the number step is shown, false during the code step.
     */
    boolean isEnterPhone;

    /**
     * Seconds still shown on the resend link, decremented by timeSubscriber.
     */
    private int time;

    /**
     * Number captured when the number-step button is clicked. It is sent with both requests and
     * put back into the field when returning to the number step.
     */
    String phone = "";
    /**
     * currentId and countryRules come from the CountryPage result and are handed back so the
     * picker reopens on the last choice.
     */
    private String currentId;
    private String countryCode;
    private HashMap<String, String> countryRules;

    /**
     * Enables the button only for plausible input: at least 6 characters in the number step, any
     * text in the code step. For example, "12345" keeps the send button disabled.
     */
    Subscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> subscriber = new EventSubscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
        @Override
        public void onNext(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent onFocusChangeEvent) {
            String editStr = onFocusChangeEvent.text() == null ? null : onFocusChangeEvent.text().toString();
            boolean enable;
            if (isEnterPhone) {
                enable = editStr.length() < 6 ? false : true;
            } else {
                enable = TextUtils.isEmpty(editStr) ? false : true;
            }
            phoneButton.setEnabled(enable);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound views exist.
        super.onCreate(savedInstanceState, R.layout.activity_cert_phone);
        ButterKnife.bind(this);
        apiProxy = ProxyBuilder.create()
                .register("verify/sendSms", sendCallBack)
                .register("verifyMobile", verifyCallBack)
                .build();

        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(editPhone).subscribe(subscriber);
        // Set before setCountryCode and rendView, since both branch on the step.
        isEnterPhone = true;

        //国家code
        countryCode = VcodeProxy.getInstance().getCurrentCountryCode(this);
        setCountryCode(countryCode);

        rendView();
    }

    /**
     * In the number step, it allows up to 100 characters, restores phone with the cursor at its
     * end, and hides the resend link. In the code step, it limits input to 6 characters, clears
     * the field and hides the country code.
     */
    private void rendView() {
        if (isEnterPhone) {
            tipView.setText(R.string.phone_verify_desc);
            phoneHolder.setText(R.string.phone_number_desc);
            phoneHolder.setSelected(false);
            editPhone.setHint(R.string.phone);
            editPhone.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(100)
            });
            editPhone.setText(phone);
            editPhone.setSelection((null != phone) ? phone.length() : 0);
            phoneButton.setText(R.string.verification_code_send);
            resendView.setVisibility(View.GONE);
            countryCodeView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

        } else {
            editPhone.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)
            });

            // Uses the displayed code text, which already has its "+", so "+86" and "12345678"
            // give "+86 12345678".
            tipView.setText(getString(R.string.verification_code_send_feedback_suc, countryCodeView.getText().toString() + " " + phone));
            editPhone.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            phoneHolder.setText(R.string.verification_code_desc_1);

            phoneHolder.setSelected(false);
            editPhone.setHint(R.string.verification_code);
            editPhone.setText("");
            countryCodeView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            phoneButton.setText(R.string.operation_verify);

            setResendText();
            resendView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Makes only the trailing resend word clickable and theme-coloured. With a 10-character
     * message and a 6-character word the text is 17 long, and both spans cover 11 to 17.
     */
    private void setResendText() {
        String msg = getString(R.string.phone_not_receive);
        String resendStr = getString(R.string.operation_resend);
        SpannableString spannableString = new SpannableString(msg + " " + resendStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                resend();
            }
        }, spannableString.length() - resendStr.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()),
                spannableString.length() - resendStr.length(),
                spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        resendView.setText(spannableString);
        resendView.setClickable(true);
        // A LinkMovementMethod is needed for the ClickableSpan to receive taps.
        resendView.setMovementMethod(new LinkMovementMethod() {
            @Override
            protected boolean down(TextView widget, Spannable buffer) {
                return super.down(widget, buffer);
            }
        });
    }

    /**
     * In the number step, it stores the code and shows it with exactly one leading "+" ("86"
     * becomes "+86", while "+86" stays as it is). In the code step the argument is ignored and the
     * views are only hidden.
     */
    private void setCountryCode(String countryCode) {
        if (isEnterPhone) {
            this.countryCode = countryCode;
            divider.setVisibility(View.VISIBLE);
            countryCodeView.setVisibility(View.VISIBLE);
            countryCodeView.setText(countryCode.startsWith("+") ? countryCode : "+" + countryCode);
        } else {
            divider.setVisibility(View.GONE);
            countryCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the SMSSDK country picker; the choice arrives in onResult.
     */
    @OnClick(R.id.countryCode)
    public void selectCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId(currentId);
        countryPage.setCountryRuls(countryRules);

        countryPage.setOnResultListener(this);
        countryPage.showForResult(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops text-change events from reaching the button once the activity is destroyed.
        subscriber.unsubscribe();
    }

    /**
     * Requests an SMS for the stored countryCode and phone and starts the countdown that disables
     * the resend link. While the button is loading, the call does nothing.
     */
    void resend() {
        // Clears any error message that a failed callback left in phoneHolder in the selected
        // state.
        phoneHolder.setText(isEnterPhone ? R.string.phone_number_desc : R.string.verification_code_desc_1);
        phoneHolder.setSelected(false);
        KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
        if (!phoneButton.isLoading()) {
            phoneButton.showLoading();
            UserApi.sendVerifySms(apiProxy, countryCode, phone);
            // The counter is reset before the new subscription starts ticking.
            time = TIMING_COUNT;
            // counts down once per second on the resend link until it can be used again
            timeSubscriber = new EventSubscriber<Long>() {
                @Override
                public void onStart() {
                    resendView.setEnabled(false);
                }

                @Override
                public void onCompleted() {
                    setResendText();
                    resendView.setEnabled(true);
                    unsubscribe();
                }

                @Override
                public void onNext(Long number) {
                    if (time > 0) {
                        resendView.setText(getString(R.string.verification_code_resend, Integer.valueOf(time)));
                        time--;
                    }
                }
            };
            // Ticks are observed on the main thread because onNext and onCompleted update views.
            Observable.interval(1l, TimeUnit.SECONDS)
                    .take(TIMING_COUNT + 1)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(timeSubscriber);
        }
    }

    Subscriber<Long> timeSubscriber;

    /**
     * Submits the typed code together with the stored number. Like resend, it is skipped while a
     * request is loading.
     */
    public void verify() {
        phoneHolder.setText(R.string.verification_code_desc_1);
        phoneHolder.setSelected(false);
        KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
        if (!phoneButton.isLoading()) {
            phoneButton.showLoading();
            UserApi.verifyMobile(apiProxy, countryCode, phone, editPhone.getText().toString());
        }
    }

    /**
     * 下一步
     */
    @OnClick(R.id.button)
    void onButtonClick() {
        // The enabled state set by the text watcher gates the click.
        if (phoneButton.isEnabled()) {
            if (isEnterPhone) {
                // phone is only captured here, so text typed in the code step never replaces it.
                phone = editPhone.getText().toString();
                ScreenTracker.trackScreen("/user/verification/phone/set/code");
                resend();
            } else {
                verify();
            }
        }
    }

    /**
     * On success, it returns the number in RESULT_DATA with RESULT_OK and finishes. On failure, it
     * shows the server message and keeps the code step.
     */
    private IProxyCallback verifyCallBack = new TypedProxyCallback<Object>() {
        @Override
        public void doPreWork(CtApiResponse response) {
            // Stopping the loading state here lets the guards in resend and verify accept the next
            // tap.
            phoneButton.hideLoading();
        }

        @Override
        public boolean onSuccess(Object data, CtApiResponse response) {
            Intent intent = new Intent();

            String phoneNumber = phone;
            if (countryCode != null) {
                // For example, "86" and "12345678" give "+86 12345678".
                phoneNumber = "+" + countryCode + " " + phone;
            }
            intent.putExtra("RESULT_DATA", phoneNumber);
            setResult(Activity.RESULT_OK, intent);
            finish();
            ScreenTracker.trackScreen("/user/verification/phone/verified");
            return super.onSuccess(data, response);
        }

        @Override
        public boolean onFaild(CtApiResponse response) {
            phoneButton.setText(R.string.operation_verify);
            phoneHolder.setText(response.msg);
            phoneHolder.setSelected(true);
            return super.onFaild(response);
        }
    };

    /**
     * A successful send moves to the code step only from the number step. A resend made from the
     * code step returns false and leaves the view unchanged.
     */
    private IProxyCallback sendCallBack = new TypedProxyCallback<Object>() {
        @Override
        public void doPreWork(CtApiResponse response) {
            phoneButton.hideLoading();
        }

        @Override
        public boolean onSuccess(Object data, CtApiResponse response) {
            boolean ret = false;
            if (isEnterPhone) {
                isEnterPhone = false;
                rendView();
                ret = super.onSuccess(data, response);
            }
            return ret;
        }

        @Override
        public boolean onFaild(CtApiResponse response) {
            // Restores the send label and shows the server message, marking phoneHolder as
            // selected.
            phoneButton.setText(R.string.verification_code_send);
            phoneHolder.setText(response.msg);
            phoneHolder.setSelected(true);

            return super.onFaild(response);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // The back key follows the same path as the top-bar left button, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onTopbarLeftPress();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onTopbarLeftPress() {
        // From the code step, back returns to number entry and keeps phone instead of finishing.
        if (isEnterPhone) {
            finish();
        } else {
            isEnterPhone = true;
            rendView();
        }
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Top bar with a back icon on the left and the phone-verify title in the middle.
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.phone_verify);
        return customUiConfig;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the step and the number are saved; countryCode is read again from VcodeProxy on
        // restore.
        outState.putBoolean(IS_ENTER_PHONE, isEnterPhone);
        outState.putString("PHONE", phone);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The proxy and text watcher are set up again, as in onCreate.
        apiProxy = ProxyBuilder.create()
                .register("verify/sendSms", sendCallBack)
                .register("verifyMobile", verifyCallBack)
                .build();

        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(editPhone).subscribe(subscriber);
        // The restored step must be set before setCountryCode and rendView read it.
        isEnterPhone = savedInstanceState.getBoolean(IS_ENTER_PHONE);
        phone = savedInstanceState.getString("PHONE", "");

        //国家code
        countryCode = VcodeProxy.getInstance().getCurrentCountryCode(this);
        setCountryCode(countryCode);
        rendView();
    }

    @Override
    public void onResult(HashMap<String, Object> data) {
        // Only page 1 results are used. The country id is looked up with SMSSDK.getCountry, and
        // element 1 becomes the code when the array has at least two entries.
        if (data != null) {
            int page = (Integer) data.get("page");
            if (page == 1) {
                currentId = (String) data.get("id");
                countryRules = (HashMap<String, String>) data.get("rules");
                String[] country = SMSSDK.getCountry(currentId);
                if (country != null && country.length >= 2) {
                    countryCode = country[1];
                    setCountryCode(countryCode);
                }
            }
        }
    }
}
