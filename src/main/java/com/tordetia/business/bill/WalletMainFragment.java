/*
 * Shows the wallet balance screen. On start it requests the first page of bills through an
 * ApiProxy whose results come back to onProxyResult, and it shows a non-cancelable dialog until
 * that result arrives. The Bills from a normal response are kept, fill the amount and currency
 * labels, and are handed to the withdraw screen. An RxBus subscription made in initView repeats
 * the bills request whenever a WithdrawEvent is posted, so the balance refreshes after a
 * withdrawal. The subscription is released in onDestroyView. Click handlers open other wallet
 * screens in the host container, an explanation screen, or a help page.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.bill.model.Bills;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WalletHelpDocProxy;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.NumberUtils;
import com.lab.utils.ToastUtils;

import rx.Subscription;
import rx.functions.Action1;

public class WalletMainFragment extends CustomUiFragment implements IProxyCallback {
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.money_type)
    TextView billMoneyType;
    @Bind(R.id.withdraw)
    ItemLayout withdrawLayout;

    @Bind(R.id.ratingToday)
    TextView mRatingToday;

    /**
     * Holds the most recent Bills from a normal response. It stays null until the first one
     * arrives, and withdraw passes it on as is.
     */
    private Bills bills;

    private Subscription subscription;

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.wallet);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.rightText = getString(R.string.query_icon);
        return config;
    }

    public static final int DEFAULT_SIZE = 10;
    /**
     * Built with this fragment as callback, so every getBills result lands in onProxyResult.
     */
    private ApiProxy apiProxy = new ApiProxy(this);
    /**
     * The request offset is index * DEFAULT_SIZE. With index 0 the offset is 0 and the limit is
     * 10, so the first ten records are asked for.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.bill);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
        // Bound after ButterKnife so the refresh can update the views. It is kept in a field so
        // onDestroyView can stop bus events from triggering requests once the view is gone.
        subscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o instanceof WithdrawEvent){
                    ApiRequests.getBills(apiProxy,index * DEFAULT_SIZE, DEFAULT_SIZE);
                }
            }
        });
    }

    @Override
    public void initData() {
        ApiRequests.getBills(apiProxy,index * DEFAULT_SIZE, DEFAULT_SIZE);
        // Every branch of onProxyResult hides this dialog, but only while the fragment is still
        // added.
        showNoCancelDialog();
    }

    @OnClick(R.id.withdraw)
    public void withdraw() {
        // Tagged with the class name and given the current bills.
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),R.id.container,
                WithdrawMoneyFragment.newInstance(bills), WithdrawMoneyFragment.class.getName(),true);
    }

    @OnClick(R.id.accounts)
    public void jump2Accounts(){
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),R.id.container,
                AccountsFragment.newInstance(), AccountsFragment.class.getName(),true);
    }

    @OnClick(R.id.transaction)
    public void jump2Transaction(){
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),R.id.container,
                TransactionFragment.newInstance(), TransactionFragment.class.getName(),true);
    }
    @OnClick(R.id.ratingToday)
    public void showRating(){
        ExplainActivity.startActivityBy(getHostActivity(),2);
    }

    @Override
    public void onTopbarLeftPress() {
        // Closes the whole host activity rather than returning to a previous fragment.
        getHostActivity().finish();
    }

    @Override
    public void onTopbarRightPress() {
        WebViewProxy.getInstance().browseWeb(getHostActivity(), WalletHelpDocProxy.formatUrl(H5UrlMaker.getWalletBalanceHelpUrl()), false);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // A result can arrive after the fragment is detached. Then nothing is touched, because the
        // bound views and context may be gone.
        if (isAdded()) {
            CtApiResponse response = (CtApiResponse) result.getData();
            if (response.isResponseNormal()) {
                // A normal response whose result is not Bills only dismisses the dialog and leaves
                // the labels unchanged.
                if (response.result instanceof Bills) {
                    bills = (Bills) response.result;
                    amount.setText("$ "+ NumberUtils.formatPrice(bills.balance));
                    // The currency code is upper-cased and wrapped in parentheses, so "usd"
                    // becomes "(USD)".
                    billMoneyType.setText("("+bills.moneyType.toUpperCase()+")");
                    hideNoCancelDialog();
                } else {
                    hideNoCancelDialog();
                }
            } else {
                hideNoCancelDialog();
                // On an abnormal response the server's message is shown as a toast.
                ToastUtils.showToast(getContext(),response.msg,0);
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the bus subscription made in initView together with the view.
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
