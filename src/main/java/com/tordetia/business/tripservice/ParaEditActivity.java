/*
 * Editor for a list of paragraphs, one per line: the intent brings a title, a ServiceInfo, an
 * optional length limit and the existing paragraphs under PARA_KEY, which are joined with newlines
 * into one EditText. Saving splits the text back into lines, trims them, drops blank ones and
 * returns the list under PARA_KEY with RESULT_OK. Subclasses can swap the layout through
 * getLayoutRes and add result data through saveOtherAction.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

import java.util.ArrayList;

/**
 * 段落编辑页: 每行一段, 保存时以 para_key 返回段落列表
 */
public class ParaEditActivity extends CustomUiFragmentActivity {

    public static final String PARA_KEY = "para_key";

    @Bind(R.id.para_edit)
    EditText mParaEdit;

    protected ServiceInfo serviceInfo;
    private String mTitle;

    public static void launchParaEditActivity(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, ParaEditActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    protected int getLayoutRes() {
        return R.layout.page_para_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and ServiceInfo are read before super.onCreate, so mTitle is set by the time
        // initCustomUiConfig builds the top bar.
        mTitle = getIntent().getStringExtra("title");
        serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("service_info");
        super.onCreate(savedInstanceState, getLayoutRes());
    }

    @Override
    public void initView() {
        // The field is filled here through the binder and must not be used before this call.
        ButterKnife.bind(this);
        // A missing or non-positive max_limit leaves the box unlimited; a positive value caps all
        // characters, newlines included.
        int maxLimit = getIntent().getIntExtra("max_limit", 0);
        if (maxLimit > 0) {
            mParaEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLimit)});
        }
        ArrayList<CharSequence> paras = getIntent().getCharSequenceArrayListExtra(PARA_KEY);
        if (paras != null) {
            mParaEdit.setText(TextUtils.join("\n", paras));
        }
    }

    protected boolean saveAction() {
        ArrayList<CharSequence> paras = new ArrayList<>();
        // The text "a", "", "  b " on three lines gives the list "a", "b": the blank line is
        // dropped and b is trimmed.
        for (String line : mParaEdit.getText().toString().split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                paras.add(line.trim());
            }
        }
        Intent intent = new Intent();
        intent.putCharSequenceArrayListExtra(PARA_KEY, paras);
        // Runs before setResult so anything a subclass adds to the intent is part of the returned
        // result.
        saveOtherAction(intent);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    protected void saveOtherAction(Intent intent) {
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = mTitle;
        config.rightText = getString(R.string.operation_save);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        saveAction();
    }
}
