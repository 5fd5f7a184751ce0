/*
 * Shows the user's saved payout accounts in a recycler list and lets the user delete them or add
 * new ones. initData requests the accounts and builds the adapter. onProxyResult rebuilds
 * accountList from the response and appends a BankInfo placeholder that serves as the trailing
 * add-account row. Long-pressing an account confirms and sends a delete, keeping the row index in
 * pos so the delete response can remove it. Tapping the add row opens a PayPal-or-bank menu. An
 * AccountAddEvent on RxBus, subscribed in initView and released in onDestroyView, triggers a
 * reload.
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

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.bill.model.BankInfo;
import com.tordetia.business.bill.model.UserAccount;
import com.tordetia.business.bill.model.UserAccounts;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.component.choicedialog.ChoiceDialog;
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
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 账户列表
 */
public class AccountsFragment<T extends IAdapterData> extends CustomUiFragment implements IProxyCallback {

    /**
     * Filled by ButterKnife.bind in initView through the matching view binder, so initData relies
     * on initView having run first.
     */
    @Bind(R.id.rv_accouts)
    CTRecyclerView mCtRecyclerView;

    /**
     * Created in initData over accountList; onProxyResult calls notifyDataSetChanged on it after
     * each change to that list.
     */
    private SimpleRecyclerAdapter mAdapter;
    private ApiProxy apiProxy = new ApiProxy(this);
    /**
     * Backing list shared with mAdapter. It holds UserAccount rows followed by one BankInfo that
     * is used only as the add-account row. It is changed in place rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<IAdapterData> accountList = new ArrayList<>();
    /**
     * Adapter position of the account whose delete was last confirmed, or -1 before any
     * confirmation; the deleteUserAccount response removes this index from accountList.
     */
    private int pos = -1;

    /**
     * View types returned by getItemViewType: 0 for account rows and 1 for the trailing add row,
     * mapped to layouts in getItemLayoutId.
     */
    public static final int TYPE_RECYCLERVIEW = 0;
    public static final int TYPE_ITEMLAYOUT = 1;

    /**
     * Menu indexes used in addAccount; the selected key is parsed back to an int and compared with
     * 0 and 1.
     */
    public static final int ACCOUNT_PAYPAL = 0;  //PayPal
    public static final int ACCOUNT_BANK = 1;    //银行卡

    /**
     * Set in initView and unsubscribed in onDestroyView, so bus events stop reaching the fragment
     * once its view is gone.
     */
    private Subscription subscription;

    public static AccountsFragment newInstance() {
        AccountsFragment accountsFragment = new AccountsFragment();
        Bundle args = new Bundle();
        accountsFragment.setArguments(args);
        return accountsFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    /**
     * Left area shows the back icon as an icon and the middle shows the add-account title; no
     * right area is configured.
     */
    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.wallet_account_operate_add);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_add_accounts);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
        // Receives every object posted on RxBus but acts only on AccountAddEvent, which
        // AddBankAccountFragment posts after a successful add. It then fetches the list again and
        // shows the blocking progress dialog until the response hides it.
        subscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AccountAddEvent) {
                    ApiRequests.getUserAccounts(apiProxy);
                    showNoCancelDialog();
                }
            }
        });

    }

    @Override
    public void initData() {
        // The request is sent before the adapter exists; the result arrives in onProxyResult,
        // which fills accountList, notifies mAdapter and hides this dialog.
        ApiRequests.getUserAccounts(apiProxy);
        showNoCancelDialog();
        // 设置线性管理者
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        mCtRecyclerView.applyDefaultSettings();
        mAdapter = new SimpleRecyclerAdapter<IAdapterData>(AppContextHolder.context, accountList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return viewType == TYPE_RECYCLERVIEW ? R.layout.item_fragment_accounts : R.layout.item_accounts_add;
            }

            @Override
            public int getItemViewType(int position) {
                // Only the last position gets TYPE_ITEMLAYOUT. With two accounts plus the BankInfo
                // row, getItemCount is 3: positions 0 and 1 use the account layout and position 2
                // uses the add layout.
                return position == getItemCount() - 1 ? TYPE_ITEMLAYOUT : TYPE_RECYCLERVIEW;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, final int position, IAdapterData data) {
                // Binding branches on the data class rather than the view type; the two agree
                // because the BankInfo row is always appended after the accounts.
                if (data instanceof UserAccount) {
                    final UserAccount userAccount = (UserAccount) data;
                    ImageView icon = (ImageView) holder.getView(R.id.icon);
                    ImageLoaderUtils.displayPlaceholder(userAccount.getAccountIcon(), icon, null);
                    TextView bankName = (TextView) holder.getView(R.id.bank_name);
                    bankName.setText(userAccount.getAccountAbbr());
                    TextView accountNO = (TextView) holder.getView(R.id.account_no);
                    accountNO.setText(userAccount.getAccountNumber());
                    // Long-press opens a yes/no ChoiceDialog whose title is the delete prompt
                    // followed by the account number in parentheses.
                    holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
                            choiceDialog.setDialogTitle(getResources().getString(R.string.wallet_account_delete_confirm) + "(" + userAccount.getAccountNumber() + ")");
                            choiceDialog.setDialogMessageVisibility(false);
                            choiceDialog.setDialogCoupleStyleSetting(getResources().getString(R.string.operation_yes), getResources().getString(R.string.operation_no), new ChoiceDialog.DialogStyleCoupleCallback() {
                                @Override
                                public boolean onPositiveButtonClick() {
                                    // pos records the position this row was bound at, so when the
                                    // deleteUserAccount response succeeds onProxyResult removes
                                    // the matching entry from accountList.
                                    ServiceApi.deleteUserAccount(apiProxy, String.valueOf(userAccount.getUserAccountId()));
                                    pos = position;
                                    return false;
                                }

                                @Override
                                public boolean onNegativeButtonClick() {
                                    return false;
                                }
                            });
                            showDialogFragment(choiceDialog);
                            // Returning true tells Android that the long click was consumed.
                            return true;
                        }
                    });
                } else if (data instanceof BankInfo) {
                    // Only the trailing BankInfo row gets a click listener, and it opens the
                    // add-account type menu.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addAccount();
                        }
                    });
                }
            }
        };
        mCtRecyclerView.setAdapter(mAdapter);
    }

    private void addAccount() {
        SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
        final List<SelectMenu> selectMenuList = new ArrayList<>();

        // Builds two entries whose key is the loop index as a string: i=0 gives key "0" with the
        // PayPal label, and i=1 gives key "1" with the bank-card label.
        for (int i = 0; i < 2; i++) {
            SelectMenu selectMenu = new SelectMenu();
            selectMenu.key = String.valueOf(i);
            switch (i) {
                case ACCOUNT_PAYPAL:
                    selectMenu.value = getString(R.string.account_paypal);
                    break;
                case ACCOUNT_BANK:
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
            public void onSelect(SelectMenu bean) {
                // The key is parsed back to the index: 0 replaces the container with
                // BindPayPalFragment and 1 with AddBankAccountFragment, using the host activity's
                // own fragment manager.
                int index = Integer.parseInt(bean.key);
                if (index == 0) {
                    FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                            R.id.container, new BindPayPalFragment(), BindPayPalFragment.class.getName(), true);


                } else if (index == 1) {
                    FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                            R.id.container, new AddBankAccountFragment(), AddBankAccountFragment.class.getName(), true);

                }
            }
        });
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // Results that arrive after the fragment has been detached are ignored, so the view and
        // adapter are not touched without a host.
        if (isAdded()) {
            CtApiResponse ctApiResponse = (CtApiResponse) proxyResult.getData();
            if (ctApiResponse.isResponseNormal()) {
                // Responses are routed by API name because both the list request and the delete
                // request report to this one callback.
                if (ctApiResponse.getApiName().equals("getUserAccounts")) {
                    if (ctApiResponse.result instanceof UserAccounts) {
                        UserAccounts accounts = (UserAccounts) ctApiResponse.result;
                        // Rebuilds the list in place. For example, a response with two accounts
                        // leaves three rows: the two accounts and then the BankInfo add row.
                        accountList.clear();
                        accountList.addAll(accounts.getList());
                        accountList.add(new BankInfo());
                        mAdapter.notifyDataSetChanged();
                        // The progress dialog is hidden only when the result is a UserAccounts;
                        // any other result type leaves it showing.
                        hideNoCancelDialog();
                    }
                } else if (ctApiResponse.getApiName().equals("deleteUserAccount")) {
                    // Removes the row saved in pos when the delete was confirmed; no progress
                    // dialog is shown for deletes, so none is hidden here.
                    accountList.remove(pos);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // Any failed request hides the progress dialog and shows the server message as a
                // short toast.
                hideNoCancelDialog();
                ToastUtils.showToast(getContext(), ctApiResponse.msg, Toast.LENGTH_SHORT);
            }
        }
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes only if the subscription is still active.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
