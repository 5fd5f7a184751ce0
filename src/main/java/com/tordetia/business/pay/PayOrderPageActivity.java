/*
 * Pay screen for one order: it shows the service summary, the coupon, a price breakdown and a list
 * of pay methods, and forwards every user action to a PayDetailPresenter, which answers through
 * the IPayOrderView methods here. The order id arrives in the intent and is kept in oid for
 * loading and reloading. The render callbacks store the order, pay mode and coupon in fields that
 * later clicks read, and renderServicePartInfo has to run before renderPriceDetailInfo because the
 * price block reads mOrderItem. Payment ends either in requestPay, which hands a charge to Ping++,
 * or directly in uiPaySuc.
 */
package com.tordetia.business.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordetia.business.bill.ExplainActivity;
import com.tordetia.business.home.my.card.PromotionActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.detail.ui.model.PricePartRenderData;
import com.tordetia.business.order.detail.ui.model.SimpleServicePartRenderData;
import com.tordetia.business.order.detail.ui.viewholder.PricePartViewHolder;
import com.tordetia.business.order.detail.ui.viewholder.SimpleServicePartViewHolder;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.business.pay.model.PayMode;
import com.tordetia.business.pay.presenter.PayDetailPresenter;
import com.tordetia.business.pay.ui.IPayOrderView;
import com.tordetia.business.pay.ui.PayMethodAdapter;
import com.tordetia.component.AutoMatchListView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.ToastUtils;
import com.pingplusplus.android.Pingpp;

/**
 * 订单付款: 服务、优惠券、价格明细、付款方式
 */
public class PayOrderPageActivity extends CustomUiFragmentActivity implements IPayOrderView {

    private static final String KEY_ORDER_ID = "order_id";
    /** PromotionActivity 选券的 requestCode */
    private static final int REQUEST_COUPON = 1;

    /**
     * Order id from the intent; the same id is sent again when the state layout is tapped.
     */
    private String oid;
    private PayDetailPresenter mPresenter = new PayDetailPresenter();
    /**
     * Set by renderServicePartInfo and read by the price render and the success page.
     */
    private OrderItem mOrderItem;
    /**
     * Null until a coupon is rendered; a null or empty-code coupon means no coupon is used.
     */
    private DiscountItem mDiscountItem;
    /**
     * Stays null until the first price render; the pay button and the help icon read it.
     */
    private PayMode mPayMode;

    private StateLayout mStateLayout;
    private ItemLayout mCouponLayout;
    private AutoMatchListView mPayMethodList;
    private PayMethodAdapter mPayMethodAdapter;
    private TextView mPayButton;
    /**
     * Both view holders are built against mStateLayout in initView before anything is rendered
     * into them.
     */
    private SimpleServicePartViewHolder mServicePart = new SimpleServicePartViewHolder();
    private PricePartViewHolder mPricePart = new PricePartViewHolder();

    public static void startActivity(Activity activity, String oid) {
        activity.startActivity(new Intent(activity, PayOrderPageActivity.class).putExtra(KEY_ORDER_ID, oid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // oid and the presenter are set before the layout is handed to super.onCreate.
        oid = getIntent().getStringExtra(KEY_ORDER_ID);
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_pay_order_page);
    }

    @Override
    public void initView() {
        mStateLayout = (StateLayout) findViewById(R.id.state_layout);
        mCouponLayout = (ItemLayout) findViewById(R.id.pay_coupon_layout);
        mPayMethodList = (AutoMatchListView) findViewById(R.id.pay_method_list);
        mPayButton = (TextView) findViewById(R.id.pay_submit);
        mServicePart.build(mStateLayout);
        mPricePart.build(mStateLayout);
    }

    @Override
    public void initListener() {
        // Tapping the state layout, for example on its empty or no-network view, loads the pay
        // data for the same order again.
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State nowState) {
                mPresenter.loadPayOrderMode(oid);
            }
        });
        mCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon picker; its result is handled in onActivityResult under
                // REQUEST_COUPON.
                PromotionActivity.startActivity(PayOrderPageActivity.this, true);
            }
        });
        mPayMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pay method is identified by the title text of the tapped row rather than its
                // position, and the current coupon is passed along with it.
                TextView title = (TextView) view.findViewById(R.id.title);
                mPresenter.selectPayMethod(title.getText().toString(), mDiscountItem);
            }
        });
        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the final price of the current pay mode, the checked row index and the
                // coupon code; with no coupon an empty code is sent.
                mPresenter.clickPay(mPayMode.getFinalPrice(), mPayMethodList.getCheckedItemPosition(),
                        mDiscountItem == null ? "" : mDiscountItem.getCode());
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.loadPayOrderMode(oid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled, so a cancelled picker keeps the current coupon; the
        // checked pay method position goes with the new coupon.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            mPresenter.selectDiscount((DiscountItem) data.getSerializableExtra("discountItem"),
                    mPayMethodList.getCheckedItemPosition(), true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the activity itself is torn down.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void displayLoading() {
        mStateLayout.changeState(StateLayout.State.Loading);
    }

    @Override
    public void displayEmpty() {
        mStateLayout.changeState(StateLayout.State.Empty);
    }

    @Override
    public void displayNoNetwork() {
        mStateLayout.changeState(StateLayout.State.NoNetwork);
    }

    @Override
    public void displayContent() {
        // The INIT state is the one that shows the real content.
        mStateLayout.changeState(StateLayout.State.INIT);
    }

    @Override
    public void renderServicePartInfo(OrderItem order) {
        mOrderItem = order;
        mServicePart.render(SimpleServicePartRenderData.getInstance(order));
    }

    @Override
    public void renderPriceDetailInfo(DiscountItem discount, PayMode payMode) {
        mPayMode = payMode;
        // The price block is built in Detail mode from the pay mode plus the service price of
        // mOrderItem, so the service part must have been rendered first.
        PricePartRenderData data = new PricePartRenderData(payMode.getFinalPrice(), mOrderItem.getServicePrice(),
                payMode.getPayFee(), payMode.getServiceFee(), payMode.getCouponFee(), null, null,
                payMode.getPayCurrency(), null, payMode.getServiceFeeIsCharged(), payMode.getTranFeeIsCharged());
        data.setPriceMode(PricePartRenderData.PriceMode.Detail);
        mPricePart.render(data);
        // The label is the pay text, the currency and the final price joined by spaces; with
        // currency USD and final price 120 it ends in "USD 120".
        mPayButton.setText(getString(R.string.pay) + " " + payMode.getPayCurrency() + " " + payMode.getFinalPrice());
    }

    @Override
    public void renderPayMethodInfo(OrderItem order) {
        // The adapter is created once with the first row checked; later calls only refresh it, so
        // the user's checked row is kept across re-renders.
        if (mPayMethodAdapter == null) {
            mPayMethodAdapter = new PayMethodAdapter(this, order, mPayMethodList);
            mPayMethodList.setAdapter(mPayMethodAdapter);
            mPayMethodList.setItemChecked(0, true);
        } else {
            mPayMethodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付宝、微信: 把返回的charge交给Ping++支付
     */
    @Override
    public void requestPay(String charge) {
        // Ping++ reports paid as true or false; true goes to the success page, false only shows a
        // toast and leaves the page open for another try.
        Pingpp.pay(this, charge, new Pingpp.PayCallback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    uiPaySuc();
                } else {
                    ToastUtils.showToast(getString(R.string.pay_operation_pay_feedback_fail));
                }
            }
        });
    }

    @Override
    public void uiPaySuc() {
        // Opens the success page with the logged-in user's email and the order, then closes this
        // page so back does not return to it.
        PaySucActivity.start(this, LoginInstance.getInstance().getUserInfo().getEmail(), mOrderItem, 3);
        finish();
    }

    @Override
    public void renderCouponInfo(DiscountItem discountItem) {
        mDiscountItem = discountItem;
        // A null coupon or one with an empty code shows the not-used text; otherwise moneyType USD
        // and money 10 show "- USD 10".
        mCouponLayout.setmRightText(discountItem == null || TextUtils.isEmpty(discountItem.getCode())
                ? getString(R.string.coupon_not_use)
                : "- " + discountItem.getMoneyType() + " " + discountItem.getMoney());
    }

    @Override
    public void showNoCancelLoading() {
        showLoading(false);
    }

    @Override
    public void hideNoCancelLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.payment);
        config.rightText = getString(R.string.query_icon);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    /**
     * 费用说明
     */
    @Override
    public void onTopbarRightPress() {
        // The help icon does nothing until a pay mode has been rendered; then that pay mode's
        // notice list goes to ExplainActivity with the fee-description code.
        if (mPayMode != null) {
            Intent intent = new Intent(this, ExplainActivity.class);
            intent.putExtra(ExplainActivity.KEY_CODE, ExplainActivity.SHOW_INFO_ABOUT_FEE_DESCRIPTION);
            intent.putParcelableArrayListExtra("notice", mPayMode.getNotice());
            ExplainActivity.startActivityBy(this, intent);
        }
    }
}
