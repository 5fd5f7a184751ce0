/*
 * Lists the user's coupons through a PromotionPresenter and lets the user type a promo code to
 * apply. In select mode, tapping a coupon or the "not use" top bar button returns a DiscountItem
 * to the caller. onCreate reads selectMode and attaches the presenter before the base onCreate.
 * initView then binds views, reads the remote "promotion_value" flag and asks the presenter to
 * render and load. The presenter answers through the IPromotionView methods, and renderCouponList
 * stores the list that item clicks later index into.
 */
package com.tordetia.business.home.my.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.home.my.card.presenter.PromotionPresenter;
import com.tordetia.business.home.my.card.ui.PromotionItemAdapter;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.component.RecyclerItemClickListener;
import com.tordetia.component.item.CtTextView;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

public class PromotionActivity extends CustomUiFragmentActivity implements IPromotionView {

    private static final String SELECT_MODE = "SELECT_MODE";

    @Bind(R.id.et_promo_code)
    EditText etPromoCode;
    @Bind(R.id.tv_apply)
    TextView tvApply;
    @Bind(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @Bind(R.id.tv_msg)
    CtTextView tvMsg;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    @Bind(R.id.couponBlank)
    LinearLayout llCouponBlank;
    @Bind(R.id.fl_layout)
    FrameLayout flLayout;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.cl_container)
    CoordinatorLayout clContainer;
    private PromotionPresenter mPromotionPresenter;
    private PromotionItemAdapter adapter;
    private List<DiscountItem> discountItemList;
    /**
     * The true default holds only when there is no Intent; otherwise a missing extra yields false.
     */
    private boolean selectMode = true;
    /**
     * Remote config value; only the exact string "1" shows the promo code area.
     */
    private String promotionValue;

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.coupon);
        if (selectMode) {
            config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
            config.rightText = getString(R.string.coupon_not_use);
        } else {
            config.rightText = "";
        }
        return config;
    }

    /**
     * The request code is fixed at 1, so callers must match results on 1.
     */
    public static void startActivity(Activity activity, boolean isSelectMode) {
        Intent in = new Intent(activity, PromotionActivity.class).putExtra(SELECT_MODE, isSelectMode);
        activity.startActivityForResult(in, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            selectMode = getIntent().getBooleanExtra(SELECT_MODE, false);
        }
        mPromotionPresenter = new PromotionPresenter(this);
        // Created and attached before the base onCreate, so it is ready when initView calls
        // renderUi and requestData.
        mPromotionPresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_promotion);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Read once per creation; null or any value other than "1" hides the promo code views in
        // renderCouponList.
        promotionValue = OnlineConfigAgent.getInstance().getConfigParams(getApplicationContext(), "promotion_value");
        mPromotionPresenter.renderUi(selectMode);
        mPromotionPresenter.requestData();
    }

    @Override
    public void initListener() {
        etPromoCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Apply is enabled only while the field holds at least one character.
                tvApply.setEnabled(s.length() > 0);
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        if (selectMode) {
            // Taps index discountItemList by position, the list last passed to renderCouponList
            // that also backs the adapter.
            rvCoupons.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    DiscountItem entity = discountItemList.get(position);
                    Intent intent = new Intent().putExtra("discountItem", entity)
                            .putExtra("discountMoney", entity.getMoney())
                            .putExtra("discountId", entity.getCode())//优惠券 ID
                            .putExtra("discountMoneyType", entity.getMoneyType());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }));
        }
    }

    @OnClick(R.id.tv_apply)
    public void apply() {
        String promoCode = etPromoCode.getText().toString();
        // Validation is left to the presenter; the raw, untrimmed text is passed on.
        mPromotionPresenter.checkValidCode(promoCode, clContainer, tvMsg);
    }

    @Override
    public void displayLoading() {
    }

    @Override
    public void displayContent() {
        mStateLayout.changeState(StateLayout.State.INIT);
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
    public void applyFailed() {

    }

    @Override
    public void renderCouponList(List<DiscountItem> data) {
        this.discountItemList = data;
        // With "1" the code input area is shown and an empty list hides the blank placeholder;
        // with any other value the input area is hidden and an empty list shows the placeholder.
        boolean isShowPromotion = "1".equals(promotionValue);
        if (isShowPromotion) {
            llLayout.setVisibility(View.VISIBLE);
            flLayout.setVisibility(View.VISIBLE);
        } else {
            llLayout.setVisibility(View.GONE);
            flLayout.setVisibility(View.GONE);
        }
        if (data.size() == 0) {
            llCouponBlank.setVisibility(isShowPromotion ? View.GONE : View.VISIBLE);
            rvCoupons.setVisibility(View.GONE);
        } else {
            rvCoupons.setVisibility(View.VISIBLE);
        }
        rvCoupons.setVisibility(View.VISIBLE);
        // Each call builds a fresh adapter and vertical layout manager, replacing the previous
        // ones.
        adapter = new PromotionItemAdapter();
        adapter.setDiscountItems(data);
        LinearLayoutManager mLayoutManager4 = new LinearLayoutManager(this);
        mLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupons.setLayoutManager(mLayoutManager4);
        rvCoupons.setAdapter(adapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onTopbarLeftPress() {
        // Behaves like system back; no result is set, so a caller in select mode gets none.
        onBackPressed();
    }

    @Override
    public void onTopbarRightPress() {
        // The "not use" result is a DiscountItem with an empty code and type and money "0.00",
        // sent only as the discountItem extra rather than as separate extras.
        if (selectMode == true) {
            Intent intent = new Intent();
            DiscountItem item = new DiscountItem();
            item.setCode("");
            item.setMoney("0.00");
            item.setMoneyType("");
            intent.putExtra("discountItem", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
