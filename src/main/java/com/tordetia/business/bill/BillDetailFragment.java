/*
 * Shows the details of one bill. onCreateView binds the views, reads the billId argument, and
 * either shows the empty state or starts a getBillDetail request through mApiProxy while a dialog
 * that cannot be cancelled is shown. The reply arrives in onProxyResult. On code 0 it hides the
 * dialog, keeps the fee notice list and fills the rows through renderDetail. On any other code it
 * switches to the no-network state and shows a toast. Tapping the state layout sends the same
 * request again. The top bar's right button opens ExplainActivity with the stored notice list, but
 * only after a reply has set that list.
 */
package com.tordetia.business.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.notice.model.FeeDescription;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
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
import com.lab.app.AppContextHolder;

import java.io.Serializable;
import java.util.ArrayList;

public class BillDetailFragment extends CustomUiFragment implements IProxyCallback{

    private static final String TYPE = "{TYPE}";
    private static final String PRICE = "{PRICE}";
    @Bind(R.id.layoutOrderPrice)
    ItemLayout layoutOrderPrice;
    @Bind(R.id.layoutPayFee)
    ItemLayout layoutTranFee;
    @Bind(R.id.layoutServiceFee)
    ItemLayout layoutServiceFee;
    @Bind(R.id.layoutMoney)
    ItemLayout layoutMoney;
    @Bind(R.id.layoutTripType)
    ItemLayout layoutTripType;
    @Bind(R.id.layoutTripTitle)
    ItemLayout layoutTripTitle;
    @Bind(R.id.layoutUserNick)
    ItemLayout layoutUserNick;
    @Bind(R.id.layoutTime)
    ItemLayout layoutTime;

    @Bind(R.id.moneyType)
    TextView moneyType;
    @Bind(R.id.moneyCount)
    TextView moneyCount;

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * The proxy is given this fragment as its IProxyCallback, which is how replies reach
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    String billId;
    /**
     * Stays null until a successful reply whose result is a BillDetail, and onTopbarRightPress
     * relies on that.
     */
    private ArrayList<FeeDescription> notice;

    /**
     * Payload of the getBillDetail reply. Each IsCharged flag is compared against HIDE, NOT_CHARGE
     * or CHARGE. renderDetail treats any value other than HIDE or NOT_CHARGE, null included, the
     * same as charged.
     */
    public static class BillDetail implements Serializable{
        public static final String HIDE = "-1";
        public static final String CHARGE = "1";
        public static final String NOT_CHARGE = "0";
        public ArrayList<FeeDescription> notice =new ArrayList<>();
        public String orderPrice;//订单价
        public String tranFee;//交易费
        public String tranFeeIsCharged;//是否收取交易费
        public String serviceFee;//服务费
        public String money;//金额
        public String serviceFeeIsCharged;//是否收取服务费
        public String title;//行程标题
        public String moneyType;//币种
        public String gmtCreated;//交易时间
        public String accountType;//记录类别
        public String userNick;//对方用户
        public String payFee;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState,  R.layout.fragment_bill_detail);
        ButterKnife.bind(this,view);
        // A bill id that is not in the arguments falls back to null, which leads to the empty
        // state. The fragment still needs an arguments bundle for getString to be called at all.
        billId = getArguments().getString("billId",null);
        if (billId==null) {
            mStateLayout.changeState(StateLayout.State.Empty);
        }else{
            // The loading state and the dialog are both shown before the request. onProxyResult
            // undoes both on success and on failure.
            mStateLayout.changeState(StateLayout.State.Loading);
            showNoCancelDialog();
            ApiRequests.getBillDetail(mApiProxy,billId);
            // The trip type row gets fixed text once here, not from the reply, so renderDetail
            // never touches it.
            layoutTripType.setmRightText(getString(R.string.trip_price));
            // The same request is sent again whatever state is clicked, including the no-network
            // state set after a failed reply.
            mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
                @Override
                public void onClick(StateLayout.State state) {
                    ApiRequests.getBillDetail(mApiProxy,billId);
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
        getActivity().finish();
    }

    @Override
    public void onTopbarRightPress() {
        if(notice != null){
            Intent intent = new Intent(getHostActivity(), ExplainActivity.class);
            // The extras carry a fixed code together with the notice list that the last successful
            // reply stored.
            intent.putExtra("KEY_CODE",3);
            intent.putParcelableArrayListExtra("notice",notice);
            ExplainActivity.startActivityBy(getHostActivity(),intent);
        }


    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig =new CustomUiConfig();
        customUiConfig.middleText = getString(R.string.transaction_detail);
        customUiConfig.rightText = getString(R.string.help_icon);
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.barStyle = CustomUiConfig.BarStyle.WHITE_STYLE;
        customUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        return customUiConfig;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Returns true only for a successful getBillDetail reply. It returns false when the
        // fragment is detached, when the reply is for another API, or when the request failed.
        boolean isResolved = false;
        // Once the fragment is detached, getString and the bound views are unusable, so the reply
        // is ignored.
        if(!isAdded()){
            return isResolved;
        }
        CtApiResponse response = (CtApiResponse) result.getData();
        final String apiCode = response.getApiName();
        if ("getBillDetail".equals(apiCode)) {
            if (response != null && response.code == 0 ) {
                hideNoCancelDialog();
                // The state goes to INIT and the reply counts as resolved even if the result is
                // not a BillDetail. In that case nothing is rendered and notice keeps its old
                // value.
                mStateLayout.changeState(StateLayout.State.INIT);
                if (response.result instanceof BillDetail) {
                    BillDetail billDetail = (BillDetail) response.result;
                    notice = billDetail.notice;
                    renderDetail(billDetail);
                }
                isResolved = true;
            } else {
                // Switching to NoNetwork lets the click listener set in onCreateView retry the
                // request.
                mStateLayout.changeState(StateLayout.State.NoNetwork);
                hideNoCancelDialog();
                String msg;
                if(response != null && !TextUtils.isEmpty(response.msg)){
                    msg = response.msg;
                } else {
                    // When the server gives no message, a generic data error string is shown
                    // instead.
                    msg = AppContextHolder.context.getString(R.string.feedback_data_err);
                }
                ToastUtils.showToast(msg);
            }
        }
        return isResolved;
    }

    /**
     * Each fee row follows its flag. HIDE removes the row with GONE. NOT_CHARGE shows the
     * formatted amount with a line through it. Anything else shows the formatted amount plainly.
     * For example, serviceFeeIsCharged "0" with serviceFee "5" shows formatPrice("5") struck
     * through.
     */
    private void renderDetail(BillDetail billDetail) {

        layoutOrderPrice.setmRightText(NumberUtils.formatPrice(billDetail.orderPrice));
        if (BillDetail.HIDE.equals(billDetail.tranFeeIsCharged)) {
            layoutTranFee.setVisibility(View.GONE);
        }else if (BillDetail.NOT_CHARGE.equals(billDetail.tranFeeIsCharged)){
            SpannableString ss = getFormatMoney(billDetail.tranFee);
            layoutTranFee.setmRightText(ss);
        }else {
            layoutTranFee.setmRightText(NumberUtils.formatPrice(billDetail.tranFee));
        }

        if (BillDetail.HIDE.equals(billDetail.serviceFeeIsCharged)) {
            layoutServiceFee.setVisibility(View.GONE);
        } else if (BillDetail.NOT_CHARGE.equals(billDetail.serviceFeeIsCharged)) {
            SpannableString ss = getFormatMoney(billDetail.serviceFee);
            layoutServiceFee.setmRightText(ss);
        } else {
            layoutServiceFee.setmRightText(NumberUtils.formatPrice(billDetail.serviceFee));
        }

        layoutTripTitle.setmRightText(billDetail.title);
        layoutUserNick.setmRightText(billDetail.userNick);
        // gmtCreated is parsed by TimeStamp and then formatted down to the minute.
        layoutTime.setmRightText(DateUtils.format(TimeStamp.parse(billDetail.gmtCreated)
                , OutputTime.create(OutputTime.OutputType.Type_Minute)));


        // The total amount and its currency go to the header text views, not to an item row.
        moneyCount.setText(NumberUtils.formatPrice(billDetail.money));
        moneyType.setText(billDetail.moneyType);
    }

    //未收取的费用以删除线显示
    private SpannableString getFormatMoney(String tranFee) {
        // The amount is formatted first, so the span covers exactly the text that is shown.
        String tranFee1 = NumberUtils.formatPrice(tranFee);
        SpannableString ss = new SpannableString(tranFee1);
        // The span runs from 0 to the full length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either end from being struck through.
        ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
