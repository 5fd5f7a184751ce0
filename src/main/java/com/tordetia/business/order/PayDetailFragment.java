/*
 * Shows how an order is paid, using a PayInfo that arrives in the fragment arguments under
 * DATA_KEY. onCreate reads that PayInfo and finishes the host activity if it is absent.
 * onCreateView inflates page_pay_content through the superclass. initView then binds the views and
 * fills in the payment way, an optional formatted price, and the included and excluded item lists.
 * initView needs both the stored data and the created view.
 */
package com.tordetia.business.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.order.model.PayInfo;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

import java.util.ArrayList;
import java.util.List;

public class PayDetailFragment extends CustomUiFragment {
    public static final String DATA_KEY = "data_key";
    private PayInfo data;

    @Bind(R.id.order_pay_way_layout)
    ItemLayout mPaymentWayLayout;
    @Bind(R.id.order_pay_price_layout)
    ItemLayout mPayCountLayout;
    @Bind(R.id.pay_include_list)
    ParaListView mPayIncludeListView;
    @Bind(R.id.pay_exclude_list)
    ParaListView mPayExcludeListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the arguments or the entry are missing, the host activity is closed instead of
        // showing the page without a PayInfo.
        Bundle b = getArguments();
        if (b != null && b.getSerializable(DATA_KEY)!=null){
            this.data = (PayInfo) b.getSerializable(DATA_KEY);
        }else{
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.page_pay_content);
    }

    // 初始化View
    @Override
    public void initView() {
        // Binding goes through getView(), so it only works after onCreateView has returned the
        // inflated layout.
        ButterKnife.bind(this, getView());
        // The literal goes on the left of equals, so a null payment way simply takes the else
        // branch. Only the exact string "2" hides the price row.
        if ("2".equals(data.getPaymentWay())) {
            mPayCountLayout.setVisibility(View.GONE);
        }else {
            mPayCountLayout.setVisibility(View.VISIBLE);
            // The styled price is formatted from three values: payment way, currency and amount.
            mPayCountLayout.setmRightText(
                    PriceProxy.getInstance(
                    ).priceFormatTextStyled(
                            data.getPaymentWay(),
                            data.getPayCurrency(),
                            data.getPrice()));
        }

        mPaymentWayLayout.setmRightText(PayInfo.getPayWayText(data.getPaymentWay()));
        bindParaItem(mPayIncludeListView, data.getPayInclude());
        bindParaItem(mPayExcludeListView, data.getPayExclude());
    }

    /**
     * Turns the raw text into display rows. ParaProxy splits the text into pieces, and any piece
     * that is empty after trimming is dropped. For example, pieces "A", "  " and "B" show as two
     * rows, A and B. Null or empty input shows a single value_no_set row instead. Input made only
     * of blank pieces still leaves the list empty.
     */
    private void bindParaItem(ParaListView paraListView, String paraOutput) {
        if(!TextUtils.isEmpty(paraOutput)) {
            List<Para> paras = new ArrayList<>();
            ArrayList<CharSequence> originParas = ParaProxy.getInstance().getParaList(paraOutput);
            for (CharSequence para : originParas) {
                if (!TextUtils.isEmpty(para.toString().trim())) {
                    paras.add(new Para(para));
                }
            }
            paraListView.setParas(paras);
        }else {
            List<Para> paras = new ArrayList<>();
            paras.add(new Para(ResHelper.getString(R.string.value_no_set)));
            paraListView.setParas(paras);
        }
    }


    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTopbarLeftPress() {
        // The top-bar back icon delegates to the host activity's normal back handling, so this
        // page leaves the same way as with the hardware back key.
        getHostActivity().onBackPressed();
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.price_group_detail);
        config.leftText = getString(R.string.back_icon);
        return config;
    }
}
