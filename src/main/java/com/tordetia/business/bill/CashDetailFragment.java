/*
 * Shows the details of one withdrawal bill. It reads a bill id from the fragment arguments and
 * requests the cash detail through an ApiProxy that reports back to this fragment. It then fills
 * the bound views from the result. The state layout goes from Loading to INIT on success, or to
 * NoNetwork on failure, and tapping it repeats the request with the same id. The status field of
 * the result decides which texts and rows appear.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.tordetia.util.time.DateUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.NumberUtils;

public class CashDetailFragment extends CustomUiFragment implements IProxyCallback {
    @Bind(R.id.billState)
    TextView billState;
    @Bind(R.id.moneyType)
    TextView moneyType;
    @Bind(R.id.moneyCount)
    TextView money;
    @Bind(R.id.cash_tip)
    TextView tipCash;
    @Bind(R.id.layoutPaypal)
    ItemLayout layoutPalpal;
    @Bind(R.id.layoutGetCashTime)
    ItemLayout layoutGetCashTime;
    @Bind(R.id.layout)
    ItemLayout layout;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * The proxy is built with this fragment as its callback, so every fetchCashDetail result
     * arrives in onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    private String billId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_cash_detail);
        ButterKnife.bind(this, view);

        // getArguments() must return a bundle here, or this line throws. With no "billId" entry,
        // no request is made and only the Empty state shows.
        billId = getArguments().getString("billId", null);
        if (billId == null) {
            mStateLayout.changeState(StateLayout.State.Empty);
        } else {
            // The blocking dialog is shown only before this first request. Retries started from
            // the state layout do not show it again, but both result branches hide it.
            showNoCancelDialog();
            ApiRequests.fetchCashDetail(mApiProxy, billId);
            mStateLayout.changeState(StateLayout.State.Loading);
            // Any tap on the state layout, whatever its current state, repeats the request with
            // the stored billId.
            mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
                @Override
                public void onClick(StateLayout.State status) {
                    ApiRequests.fetchCashDetail(mApiProxy, billId);
                }
            });
        }

        return view;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        // Back closes the whole hosting activity rather than popping this fragment.
        getActivity().finish();
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.middleText = getString(R.string.withdraw_detail);
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.barStyle = CustomUiConfig.BarStyle.WHITE_STYLE;
        return customUiConfig;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // Results that arrive after the fragment is detached are dropped before any view or
        // resource string is touched.
        if (!isAdded()) {
            return false;
        }
        CtApiResponse ctApiResponse = (CtApiResponse) proxyResult.getData();
        // Success needs a non-null response, a code of 0 and a CashDetail result. Any other case,
        // including a result of another type, takes the failure branch.
        if (ctApiResponse != null && ctApiResponse.code == 0 && ctApiResponse.result instanceof CashDetail) {
                    hideNoCancelDialog();
                    mStateLayout.changeState(StateLayout.State.INIT);
                    CashDetail cashDetail = (CashDetail) ctApiResponse.result;
                    layoutPalpal.setmRightText(cashDetail.accountNumber);
                    // The formatted amount is shown with a "- " prefix, so the withdrawal reads as
                    // money going out.
                    money.setText("- " + NumberUtils.formatPrice(cashDetail.money));
                    moneyType.setText(cashDetail.moneyType);
                    layoutGetCashTime.setmRightText(DateUtils.format(TimeStamp.parse(cashDetail.gmtCreated), OutputTime.create(OutputTime.OutputType.Type_Minute)));
                    // 1 means processing and shows the estimated-time row. 2 means complete and
                    // uses gmtModified as the completion time. 3 means failed, hides the row and
                    // shows errorReason when it is present. Any other value leaves the state text
                    // and rows as they were.
                    switch (cashDetail.status) {
                        case 1:
                            billState.setText(R.string.withdraw_state_process);
                            tipCash.setVisibility(View.GONE);
                            layout.setVisibility(View.VISIBLE);
                            layout.setleftText(getString(R.string.withdraw_attribute_approximate_time));
                            layout.setmRightText(getString(R.string.withdraw_approximate_time));
                            break;
                        case 2:
                            layout.setleftText(getString(R.string.withdraw_attribute_complete_time));
                            billState.setText(R.string.withdraw_state_complete);
                            tipCash.setVisibility(View.GONE);
                            layout.setmRightText(DateUtils.format(TimeStamp.parse(cashDetail.gmtModified), OutputTime.create(OutputTime.OutputType.Type_Minute)));
                            break;
                        case 3:
                            billState.setText(R.string.withdraw_state_fail);
                            if (TextUtils.isEmpty(cashDetail.errorReason)) {
                                tipCash.setVisibility(View.GONE);
                            } else {
                                tipCash.setText(cashDetail.errorReason);
                                tipCash.setVisibility(View.VISIBLE);
                            }
                            layout.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A failure reuses the NoNetwork state, so the tap listener set in
                    // onCreateView can retry.
                    mStateLayout.changeState(StateLayout.State.NoNetwork);
                    hideNoCancelDialog();
                    String msg;
                    // The server's own message is preferred. Without one, for example on a null
                    // response, a generic data-error string is shown.
                    if (ctApiResponse != null && !TextUtils.isEmpty(ctApiResponse.msg)) {
                        msg = ctApiResponse.msg;
                    } else {
                        msg = ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
                    }
                    ToastUtils.showToast(msg);
                }

        // Every path returns false.
        return false;
    }

    /**
     * This is the shape the response result must have for the success branch. Status uses the
     * values 1 to 3, and both timestamps are strings parsed by TimeStamp.parse.
     */
    public static class CashDetail {
        public String title;
        public String paypal;
        public String accountType;
        public String accountNumber;
        public String gmtCreated;
        public String gmtModified;
        public String money;
        public String moneyType;
        public int status;
        public String errorReason;
    }
}
