/*
 * Shows one notice handed over through the launching intent: its creation time and content go into
 * two bound text views, and the top bar title depends on its type. start() packs the notice as a
 * serializable extra, and onCreate reads it back before the base onCreate runs, since initView and
 * initCustomUiConfig both dereference mode. Building the view also sends a mark-as-read request
 * through an ApiProxy whose callback is this activity, and the reply is only logged.
 */
package com.tordetia.business.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.MessageService;
import com.tordetia.business.notice.ui.MessageMode;
import com.tordetia.service.R;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.logtrack.LogTrack;

public class MessageDetailActivity extends CustomUiFragmentActivity implements IProxyCallback {

    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;

    private MessageMode mode;
    public static final String KEY = "KEY";

    public static void start(Context context, MessageMode messageMode) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(KEY, messageMode);
        context.startActivity(intent);
    }

    private ApiProxy mApiProxy = new ApiProxy(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the base onCreate call that receives the layout id; if the extra is absent,
        // mode stays null.
        mode = (MessageMode) getIntent().getSerializableExtra(KEY);
        super.onCreate(savedInstanceState, R.layout.message_detail_v);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The raw gmtCreated string is parsed as a timestamp and formatted to minute precision,
        // rather than using the preformatted date field.
        time.setText(DateUtils.format(TimeStamp.parse(mode.getGmtCreated()),OutputTime.create(OutputTime.OutputType.Type_Minute)));
        content.setText(mode.getContent());
        // Sent each time the view is built; the reply arrives in onProxyResult.
        setAsRead(mode.getId());
    }

    private void setAsRead(String messageid) {
        MessageService.setMessageBeRead(mApiProxy, messageid, "", "");
    }

    /**
     * Handles the mark-as-read reply: logs its result when data is present and reports the result
     * as handled either way.
     */
    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        CtApiResponse res = (CtApiResponse) result.getData();
        if (res != null) {
            LogTrack.logDebugWithTag("message_is_read", res.result.toString());
        }
        return true;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        // Type 1 gets the system title; every other value, including 2, gets the other title.
        config.middleText = mode.getType() == MessageMode.SYSTEM_TYPE ? getString(R.string.message_type_system) : getString(R.string.message_type_book);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }
}
