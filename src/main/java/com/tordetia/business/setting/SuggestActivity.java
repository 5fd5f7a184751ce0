/*
 * Feedback form. initView binds the views and shows the first character count, and initData adds a
 * watcher that updates the count and trims input past LIMIT. submitAction either shakes an empty
 * field or sends the text through apiProxy behind a blocking dialog. onProxyResult hides the
 * dialog; on code 0 it opens SubmitSuccessActivity with a FEEDBACK_SUCCESS model and closes this
 * screen, and otherwise it shows the server message if there is one.
 */
package com.tordetia.business.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.FeedbackApi;
import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

public class SuggestActivity extends CustomUiFragmentActivity implements IProxyCallback {

    /**
     * Maximum number of characters kept in the feedback text; it is also shown as the limit in the
     * counter.
     */
    public static final int LIMIT = 1500;

    @Bind(R.id.edit_block)
    EditText editText;

    @Bind(R.id.edit_count)
    TextView textCount;

    ApiProxy apiProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.page_advice);
        // Created with this activity as its callback, so the feedback reply arrives in
        // onProxyResult.
        apiProxy = new ApiProxy(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The counter is built from the current length and LIMIT, so an empty field shows 0 and
        // 1500.
        textCount.setText(getString(R.string.txt_count_format, editText.getText().length(), LIMIT));
    }

    @Override
    public void initData() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // When the text goes past LIMIT, the text from one character before the
                    // selection start up to the selection end is deleted. For example, typing a
                    // 1501st character at the end removes it and leaves 1500. Editing the Editable
                    // here runs the watcher again, which resets the counter to the trimmed length.
                    int nSelStart = editText.getSelectionStart();
                    int nSelEnd = editText.getSelectionEnd();
                    boolean nOverMaxLength = false;
                    if (editable.length() > LIMIT)
                        nOverMaxLength = true;
                    textCount.setText(getString(R.string.txt_count_format, editable.length(), LIMIT));
                    if (nOverMaxLength) {
                        editable.delete(nSelStart - 1, nSelEnd);
                        editText.setTextKeepState(editable);
                    }
                } catch (Exception e) {
                    LogTrack.logWarning(e.toString());
                }
            }
        });

    }


    @OnClick(R.id.submit_action)
    protected void submitAction(){
        // Empty text only shakes the field; no request is sent and no dialog is shown.
        if(editText.getText().length() == 0){
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            editText.startAnimation(shakeAnimation);
        }else{
            showNoCancelDialog();
            FeedbackApi.submitFeedback(apiProxy, editText.getText().toString());
        }
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.setting_advice);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // The dialog is hidden first, so it closes on success, on error and on a null response
        // alike.
        hideNoCancelDialog();
        CtApiResponse cr = (CtApiResponse)result.getData();

        // Code 0 counts as success. The success page is launched before this activity finishes, so
        // the feedback screen is not left on the back stack.
        if(cr != null && cr.code == 0){
            SubmitSuccessModel.ContentType contentType = SubmitSuccessModel.ContentType.FEEDBACK_SUCCESS;
            String title = ResHelper.getString(R.string.feedback_submit_suc);
            String content = ResHelper.getString(R.string.setting_advice_submit_feedback);
            String action = ResHelper.getString(R.string.operation_ok_1);
            SubmitSuccessModel model = new SubmitSuccessModel(contentType, title, content, action);
            SubmitSuccessActivity.launchSuccessPage(this, model);
            finish();
        }else if(cr != null && !TextUtils.isEmpty(cr.msg)){
            ToastUtils.showToast(cr.msg);
        }

        // Returns false in every case.
        return false;
    }
}
