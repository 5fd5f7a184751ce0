/*
 * Drives a phone-verification screen. The subclass supplies the layout and the country, phone,
 * clear and send views, and this class wires them to an SMS SDK. Pressing send checks the phone
 * field and the chosen country code, asks the SDK for a code and disables the button. The SDK
 * callback then either starts a once-per-second countdown through the Handler, which re-enables
 * the button when it runs out, or restores the button and shows an error toast. The country code
 * and the per-country rule map are shared by the country picker, the SDK callback and the send
 * button.
 */
package com.tordetia.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryPage;

import com.tordetia.business.login.proxy.VcodeProxy;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class VcodeActivity extends BaseActivity implements Handler.Callback, CountryPage.OnResult {
    /**
     * Subclasses return the layout and the views inside it. The getters are called on every use,
     * so they must return views already bound by ButterKnife in onCreate.
     */
    protected abstract int getLayoutRes();

    protected abstract TextView getCountryView();

    protected abstract EditText getPhoneNum();

    protected abstract TextView getVcodeView();

    protected abstract View phoneNumClearView();

    /**
     * The message `what` for countdown ticks, consumed in handleMessage.
     */
    private static final int UPDATE_TIME = 1;
    /**
     * Starting second count. With 30, the first tick fires 1 s after a successful send, and the
     * button comes back about 31 s after it.
     */
    private static final int DURATION = 30;

    /**
     * Country id chosen in CountryPage and passed back to it on the next open. It is null until a
     * selection arrives.
     */
    private String currentId;
    /**
     * Dialing code without the plus sign, sent to the SDK and shown on the country view. If it is
     * empty, pressing send shakes the country view instead of sending.
     */
    private String currentCode;
    private Handler mHandler;
    private Animation mShakeAnimation;

    public String getCurrentCode() {
        return currentCode;
    }

    public String getCurrentId() {
        return currentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutRes());

        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout, and initData and initListener below already touch those views.
        ButterKnife.bind(this);

        SMSSDK.registerEventHandler(mEventHandler);

        // The Handler runs on the looper of the thread that runs onCreate, with this activity as
        // its callback. Both countdown ticks and the Runnables posted from afterEvent therefore
        // run on the UI thread.
        mHandler = new Handler(this);
        initData();
        initListener();
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    private void initData() {
        // The preset code comes from VcodeProxy. An empty result leaves currentCode null and the
        // label untouched.
        String countryCode = VcodeProxy.getInstance().getCurrentCountryCode(this);
        if (!TextUtils.isEmpty(countryCode)) {
            setCurrentCode(countryCode);
        }

    }

    private void initListener() {
        getCountryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports back through onResult because this activity is its OnResult
                // listener.
                CountryPage countryPage = new CountryPage();
                countryPage.setCountryId(currentId);
                countryPage.setCountryRuls(countryRules);
                countryPage.setOnResultListener(VcodeActivity.this);
                countryPage.showForResult(VcodeActivity.this, null);
            }
        });

        getVcodeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a blank or whitespace-only phone shakes the phone field;
                // otherwise a missing country code shakes the country view; otherwise the code is
                // requested. Example: phone "  " with code "86" only shakes the phone field.
                if (TextUtils.isEmpty(getPhoneNum().getText().toString().trim())) {
                    getPhoneNum().startAnimation(mShakeAnimation);
                } else if (TextUtils.isEmpty(VcodeActivity.this.currentCode)) {
                    getCountryView().startAnimation(mShakeAnimation);
                } else {
                    String phone = getPhoneNum().getText().toString().trim();
                    SMSSDK.getVerificationCode(currentCode, phone);

                    // Disabling here stops repeat requests. Only afterEvent's error branch or the
                    // end of the countdown turns the button back on.
                    getVcodeView().setClickable(false);
                    getVcodeView().setEnabled(false);
                }
            }
        });

        getPhoneNum().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clear button's setText(""), so the clear
                // button hides as soon as the field empties.
                onAccountChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phoneNumClearView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoneNum().setText("");
            }
        });
    }

    public void setCurrentCode(String currentCode) {
        this.currentCode = currentCode;
        // For the code 886 with a blank phone field, the cursor is moved to the end of the field's
        // text. Other codes only update the label.
        if (currentCode != null && currentCode.equals("886") && TextUtils.isEmpty(getPhoneNum().getText().toString().trim())) {
            getPhoneNum().setSelection(getPhoneNum().getText().toString().length());
        }
        // The label shows the code with a plus, so "86" appears as "+86".
        getCountryView().setText("+" + currentCode);
    }

    public void onAccountChanged() {
        // INVISIBLE rather than GONE keeps the clear button's space, so the layout does not shift.
        // Untrimmed text counts here, so a lone space already shows the button.
        phoneNumClearView().setVisibility(TextUtils.isEmpty(getPhoneNum().getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SDK callbacks from reaching this finished activity and its views.
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    // 校验手机号码
    private void checkPhoneNum(String phone, String code) {
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        if (TextUtils.isEmpty(phone)) {

        } else {
            String rule = countryRules.get(code);
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
            }
        }
    }

    /**
     * Maps a dialing code to a phone-number pattern. It is null until filled from the SDK country
     * list or replaced by the map CountryPage returns, and it is handed to CountryPage each time
     * the picker opens.
     */
    private HashMap<String, String> countryRules;

    /** 国家列表回调 */
    private void onCountryListGot(ArrayList<HashMap<String, Object>> countries) {
        // 解析国家列表
        for (HashMap<String, Object> country : countries) {
            // Entries lacking a zone or a rule are skipped. The map is created on the first usable
            // entry, and a repeated zone overwrites the earlier rule.
            String code = (String) country.get("zone");
            String rule = (String) country.get("rule");
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(rule)) {
                continue;
            }

            if (countryRules == null) {
                countryRules = new HashMap<String, String>();
            }
            countryRules.put(code, rule);
        }
    }

    /**
     * Registered with SMSSDK in onCreate and removed in onDestroy.
     */
    EventHandler mEventHandler = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, final Object data) {

            // Result -1 is taken as success: event 2 starts the countdown and event 1 delivers the
            // country list. Any other result takes the error branch.
            if (result == -1) {
                LogTrack.logDebug("afterEvent success");
                // 回调完成
                if (event == 2) {
                    // 获取验证码成功
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME, DURATION), 1000);
                    // The countdown message is queued first, 1 s out and carrying DURATION. This
                    // Runnable keeps the button disabled on the UI thread while the count runs.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getVcodeView().setClickable(false);
                            getVcodeView().setEnabled(false);
                        }
                    });
                } else if (event == 1) {
                    // 返回国家列表
                    onCountryListGot((ArrayList<HashMap<String, Object>>) data);
                }
            } else {
                LogTrack.logDebug("afterEvent error");
                // 错误信息处理
                try {
                    // The button is reset to its send label before the error is parsed, so it
                    // comes back whether or not a message is found.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getVcodeView().setText(getText(R.string.operation_send));
                            getVcodeView().setClickable(true);
                            getVcodeView().setEnabled(true);
                        }
                    });
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;

                    // The throwable's message is parsed as JSON, and a non-empty "detail" is
                    // toasted before returning. An empty detail, a non-JSON message or data that
                    // is not a Throwable falls through to the generic failure toast below.
                    JSONObject object = new JSONObject(throwable.getMessage());
                    final String des = object.optString("detail");// 错误描述
                    if (!TextUtils.isEmpty(des)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(des);
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(R.string.verification_code_send_feedback_fail);
                    }
                });
            }
        }

        @Override
        public void beforeEvent(int event, Object data) {

        }

        @Override
        public void onRegister() {
            LogTrack.logDebug("onRegister success");
        }

        @Override
        public void onUnregister() {
            LogTrack.logDebug("onUnregister success");
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_TIME:
                try {
                    // Each tick carries the remaining seconds and reschedules itself 1 s later
                    // with one less. At 0 the button shows the resend label and is re-enabled; for
                    // example, 2 leads to 1, then 0, then the reset.
                    int sec = ((Integer) msg.obj).intValue();
                    if (sec > 0) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME, --sec), 1000);
                    } else {
                        getVcodeView().setText(getText(R.string.operation_resend));
                        getVcodeView().setClickable(true);
                        getVcodeView().setEnabled(true);
                    }
                } catch (Exception e) {
                    // If obj is not an Integer, the countdown stops with the send label and a
                    // clickable button, and the enabled state is left as it was.
                    getVcodeView().setText(getText(R.string.operation_send));
                    getVcodeView().setClickable(true);
                }
                return true;
        }
        // Other message codes are not handled here, so they are reported as unconsumed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1 with RESULT_OK is passed up to this activity's caller, and the
        // screen closes. Other results are ignored here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResult(HashMap<String, Object> data) {
        if (data == null) {
            return;
        }

        // The map must carry an Integer under "page"; only page 1 is used, and it supplies the
        // chosen id and rule map.
        if (((Integer) data.get("page")).intValue() == 1) {
            currentId = (String) data.get("id");
            countryRules = (HashMap<String, String>) data.get("rules");
            // The second element from SMSSDK.getCountry is taken as the dialing code. A null or
            // short array leaves the previous code and label unchanged.
            String[] country = SMSSDK.getCountry(currentId);
            if (country != null && country.length >= 2) {
                currentCode = country[1];
                setCurrentCode(currentCode);
            }
            checkPhoneNum(getPhoneNum().getText().toString().trim(), currentCode);
        }
    }
}
