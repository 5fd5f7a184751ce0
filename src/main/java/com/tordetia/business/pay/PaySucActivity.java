/*
 * Shows the payment success screen for one order and then sends the user on to that order's form.
 * onCreate takes the order item and status from the launching intent before passing the layout to
 * the base class. initData fills in the description text and broadcasts that the order's status
 * changed. When a user is logged in, it also sends a paid-order system message to the order's
 * target through the Rong proxy. The back view, the top-bar left button and the system back key
 * all open the order form for the same order id and then finish this screen.
 */
package com.tordetia.business.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.im.CtInfoNotificationMsgItemProvider;
import com.tordetia.im.model.CTInformationNotificationMessage;
import com.tordetia.im.proxy.CtRongInfoProxy;
import com.tordetia.service.R;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

public class PaySucActivity extends CustomUiFragmentActivity {
    public static final String ORDER_ITEM = "orderitem";

    public static void start(Context context, String email) {
        Intent intent= new Intent(context, PaySucActivity.class);
        context.startActivity(intent);
    }
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.pay_suc_desc)
    TextView paySucDesc;

    /**
     * Puts in the extras that onCreate reads back. orderItem must not be null, since onCreate
     * calls getOid on it at once. A missing status extra reads back as -1.
     */
    public static void start(Context context, String email, OrderItem orderItem, int status) {
        Intent intent = new Intent(context, PaySucActivity.class);
        intent.putExtra("email",email);
        intent.putExtra("status",status);
        intent.putExtra("orderItem", orderItem);
        context.startActivity(intent);
    }

    private String oid;
    private int status;
    private OrderItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The item and status are read before the base class's onCreate gets the layout id, so
        // both fields are already set when the base class's setup runs.
        item = (OrderItem) getIntent().getSerializableExtra("orderItem");
        oid= item.getOid();
        status = getIntent().getIntExtra("status", -1);
        super.onCreate(savedInstanceState, R.layout.ct_order_pay_suc);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The order's user nick fills the format argument of the success description string.
        paySucDesc.setText(getString(R.string.pay_operation_pay_feedback_suc_desc, item.getUserNick()));

        //改动order status
        if (item != null) {
            // Any receiver registered for this action gets the order id under the key
            // "order_id_key".
            Intent intent = new Intent("ct_order_status_changed");
            intent.putExtra("order_id_key", item.getOid());
            sendBroadcast(intent);
        }

        //发消息融云
        CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
        // Without a logged-in user, the chat message is skipped entirely and only the broadcast
        // goes out.
        if(userInfo != null){
            // The service date is parsed and formatted in GMT, so the message carries both the raw
            // millis and the same instant as common English text.
            TimeStamp time = TimeStamp.parse(item.getServiceDate(), DateUtils.getGmtTimeZone());
            String ress = DateUtils.format(time,
                    OutputTime.create(OutputTime.OutputType.TYPE_COMMON_ENGLISH, DateUtils.getGmtTimeZone()));

            CTInformationNotificationMessage infoMsg = CtRongInfoProxy.getInstance().getCommonOrderChangeMessage(CtInfoNotificationMsgItemProvider.CtParamKey.BOOK_MSG_PAID,//配置info map key
                    userInfo.getNick(),//用户名
                    time.getMillis(), ress);
            // The message goes to the order's target id, with no callback for the send result.
            CtRongInfoProxy.getInstance().sendSystemMessage(item.getTargetId(), infoMsg, null);
        }

    }

    @OnClick(R.id.back_tv)
    public void clickBack() {
        // This does the same as onTopbarLeftPress: open the order form, then finish.
        OrderFormActivity.start(this, item.getOid());
        finish();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Sets the top bar's middle title to the success string and its left text to the back icon
        // string.
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.pay_operation_pay_feedback_suc);
        config.leftText = getString(R.string.back_icon);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        OrderFormActivity.start(this, item.getOid());
        finish();
    }

    @Override
    public void onBackPressed() {
        onTopbarLeftPress();
    }
}
