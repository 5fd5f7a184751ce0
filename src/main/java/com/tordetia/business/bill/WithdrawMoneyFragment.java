/*
 * Shows the balance held in a Bills and lists the user's payout accounts, then sends taps either
 * to the withdrawal form or to adding a PayPal or bank account. newInstance puts the Bills under
 * "bill" in the arguments, onCreateView reads it back, and initView binds the views, shows that
 * balance and subscribes to the RxBus. initData sends the account and bills requests through
 * apiProxy and sets up the list. Both answers come back to onProxyResult, which rebuilds
 * accountList or replaces bills and redraws the balance. initData uses mCtRecyclerView, so the
 * views must be bound first, and onDestroyView ends the bus subscription.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.bill.model.BankInfo;
import com.tordetia.business.bill.model.Bills;
import com.tordetia.business.bill.model.UserAccount;
import com.tordetia.business.bill.model.UserAccounts;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WalletHelpDocProxy;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.service.R;
import com.lab.app.AppContextHolder;
import com.lab.adapter.IAdapterData;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.NumberUtils;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 功能: 提现起始页.入参:Bill.
 */
public class WithdrawMoneyFragment extends CustomUiFragment implements IProxyCallback {

    /**
     * View types for the list: ordinary account rows versus the single trailing "add account" row.
     */
    public static final int TYPE_RECYCLERVIEW = 0;
    public static final int TYPE_ITEMLAYOUT = 1;

    /**
     * These values must match the keys "0" and "1" that addAccount gives its menu entries, because
     * onSelect parses the key and compares it with them.
     */
    public static final int ACCOUNT_PAYPAL = 0;
    public static final int ACCOUNT_BANK = 1;

    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.money_type)
    TextView billMoneyType;
    @Bind(R.id.rv_accouts)
    CTRecyclerView mCtRecyclerView;


    /**
     * Starts as the argument passed to newInstance and is replaced by each getBills answer; its
     * balance is what gets handed to WithdrawPageFragment.
     */
    private Bills bills;
    /**
     * The fragment passes itself as callback, so every request sent through this proxy is answered
     * in onProxyResult.
     */
    private ApiProxy apiProxy = new ApiProxy(this);
    private SimpleRecyclerAdapter mAdapter;
    /**
     * Backing list shared with the adapter: onProxyResult clears and refills it in place, then
     * notifies the adapter, so the adapter keeps the same list instance.
     */
    private ArrayList<IAdapterData> accountList = new ArrayList<IAdapterData>();
    /**
     * The last full accounts answer, kept so a tapped row can pass the whole set along with the
     * chosen account.
     */
    private UserAccounts userAccounts;
    private Subscription subscription;

    /**
     * The "bill" key must match the one read in onCreateView, or the fragment opens with bills
     * left null.
     */
    public static WithdrawMoneyFragment newInstance(Bills bill) {
        WithdrawMoneyFragment withdrawMoneyFragment = new WithdrawMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", bill);
        withdrawMoneyFragment.setArguments(bundle);
        return withdrawMoneyFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.withdraw);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.rightText = getString(R.string.query_icon);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_withdraw_money);
        // Without arguments bills stays null and initView skips filling the amount texts, leaving
        // them as the layout sets them.
        if (getArguments() != null) {
            bills = (Bills) getArguments().getSerializable("bill");
        }
        return view;
    }

    @Override
    public void initView() {
        // Must run before initData, which uses mCtRecyclerView, and before onProxyResult writes to
        // the amount texts.
        ButterKnife.bind(this, getView());

        if (bills != null) {
            // For example, a moneyType of "usd" shows as "(USD)" next to the formatted balance.
            amount.setText("$ " + NumberUtils.formatPrice(bills.balance));
            billMoneyType.setText("(" + bills.moneyType.toUpperCase() + ")");
        }
        // Each event shows a dialog with no cancel option; it stays up until onProxyResult hides
        // it on whichever answer comes back.
        subscription = RxBus.getInstance().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // An added account only needs the account list refetched, and a withdrawal
                        // only the balance.
                        if (o instanceof AccountAddEvent) {
                            ApiRequests.getUserAccounts(apiProxy);
                            showNoCancelDialog();
                        } else if (o instanceof WithdrawEvent) {
                            ApiRequests.getBills(apiProxy, 0, 10);
                            showNoCancelDialog();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        ApiRequests.getUserAccounts(apiProxy);
        // back from a withdrawal the view is made again from the arguments: fetch the balance it left
        ApiRequests.getBills(apiProxy, 0, 10);

        // A vertical, non-reversed list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        mCtRecyclerView.applyDefaultSettings();
        mAdapter = new SimpleRecyclerAdapter<IAdapterData>(AppContextHolder.context, accountList) {
            @Override
            public int getItemLayoutId(int viewType) {
                // Any type other than TYPE_RECYCLERVIEW gets the add-account layout.
                return viewType == TYPE_RECYCLERVIEW ? R.layout.item_fragment_accounts : R.layout.item_accounts_add;
            }

            @Override
            public int getItemViewType(int position) {
                // The last position is always the add row, because onProxyResult appends one
                // BankInfo after the accounts. For example, with two accounts the list has three
                // items, and position 2 gets TYPE_ITEMLAYOUT.
                return position == (getItemCount() - 1) ? TYPE_ITEMLAYOUT : TYPE_RECYCLERVIEW;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, int position, final IAdapterData item) {
                if (item instanceof UserAccount) {
                    final UserAccount userAccount = (UserAccount) item;
                    ImageView icon = holder.getView(R.id.icon);
                    ImageLoaderUtils.displayPlaceholder(userAccount.getAccountIcon(), icon, null);

                    TextView bankName = holder.getView(R.id.bank_name);
                    bankName.setText(userAccount.getAccountAbbr());
                    TextView account_no = holder.getView(R.id.account_no);
                    account_no.setText(userAccount.getAccountNumber());

                    IconTextView arrow = holder.getView(R.id.hint);
                    arrow.setVisibility(View.VISIBLE);
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the withdrawal form with all accounts, the tapped account and
                            // the current balance from bills.
                            FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                                    WithdrawPageFragment
                                            .newInstance(userAccounts, userAccount, bills.getBalance()),
                                    WithdrawPageFragment.class.getName(), true);
                        }
                    });
                } else if (item instanceof BankInfo) {
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addAccount();
                        }
                    });
                }
            }
        };

        mCtRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a two-entry menu, PayPal under key "0" and bank under key "1", shows it as a dialog,
     * and on selection opens the matching binding screen in the same container.
     */
    private void addAccount() {
        SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
        List<SelectMenu> selectMenuList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectMenu selectMenu = new SelectMenu();
            selectMenu.key = String.valueOf(i);
            switch (i) {
                case 0:
                    selectMenu.value = getString(R.string.wallet_account_type_paypal);
                    break;
                case 1:
                    selectMenu.value = getString(R.string.wallet_account_type_bank);
                    break;
            }
            selectMenuList.add(selectMenu);
        }

        selectMenuFragment.setTitle(getString(R.string.wallet_account_operate_add));
        selectMenuFragment.setSelectMenuList(selectMenuList);
        showDialogFragment(selectMenuFragment);
        selectMenuFragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu selectMenu) {
                // The key turns back into the index from the loop above, so 0 leads to
                // BindPayPalFragment and 1 to AddBankAccountFragment.
                int accountType = Integer.parseInt(selectMenu.key);
                if (accountType == ACCOUNT_PAYPAL) {
                    FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                            BindPayPalFragment.newInstance(), BindPayPalFragment.class
                                    .getName(), true);
                } else if (accountType == ACCOUNT_BANK) {
                    FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                            new AddBankAccountFragment(), AddBankAccountFragment.class
                                    .getName(), true);
                }
            }
        });
    }

    /**
     * Runs when ratingToday is clicked, through the listener the view binder sets.
     */
    @OnClick(R.id.ratingToday)
    public void showRating() {
        ExplainActivity.startActivityBy(getHostActivity(), 2);
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    /**
     * Posts a WithdrawEvent before the default back handling. In this class such an event makes
     * the initView subscription refetch bills and show the blocking dialog, if that subscription
     * is still active.
     */
    @Override
    public boolean onBackPressed() {
        RxBus.getInstance().post(new WithdrawEvent());
        return super.onBackPressed();
    }

    @Override
    public void onTopbarRightPress() {
        // Opens the wallet balance help page in the web view, with the URL passed through
        // WalletHelpDocProxy.formatUrl first.
        WebViewProxy.getInstance().browseWeb(getHostActivity(),
                WalletHelpDocProxy.formatUrl(H5UrlMaker.getWalletBalanceHelpUrl()), false);
    }

    /**
     * Answers for a fragment no longer added are ignored. A normal getUserAccounts or getBills
     * answer of the expected type updates state; other normal answers only close the dialog, and
     * abnormal ones close it and toast the server's msg. The method returns false on every path.
     */
    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        if (isAdded()) {
            CtApiResponse apiResponse = (CtApiResponse) result.getData();
            if (apiResponse.isResponseNormal()) {
                if (apiResponse.getApiName().equals("getUserAccounts")) {
                    if (apiResponse.result instanceof UserAccounts) {
                        userAccounts = (UserAccounts) apiResponse.result;
                        // The list is rebuilt, not appended to, so repeated AccountAddEvents don't
                        // duplicate rows, and BankInfo is added last to stay the add row.
                        accountList.clear();
                        accountList.addAll(userAccounts.getList());
                        accountList.add(new BankInfo());
                        mAdapter.notifyDataSetChanged();
                        hideNoCancelDialog();
                        return false;
                    }
                } else if (apiResponse.getApiName().equals("getBills")) {
                    if (apiResponse.result instanceof Bills) {
                        // The new Bills replaces the one from the arguments, so later taps on an
                        // account pass the refreshed balance.
                        bills = (Bills) apiResponse.result;
                        amount.setText("$ " + NumberUtils.formatPrice(bills.balance));
                        billMoneyType.setText("(" + bills.moneyType.toUpperCase() + ")");
                        hideNoCancelDialog();
                        return false;
                    }
                }
                hideNoCancelDialog();
            } else {
                hideNoCancelDialog();
                ToastUtils.showToast(getContext(), apiResponse.msg, Toast.LENGTH_SHORT);
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops bus events that arrive after the view is gone from sending requests
        // and showing dialogs.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
