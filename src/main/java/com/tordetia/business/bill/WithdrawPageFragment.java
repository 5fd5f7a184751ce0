/*
 * Shows a withdrawal form for one payout account. It reads the chosen account, the account list
 * and the balance from the arguments packed by newInstance, fills the views once they are bound,
 * and checks the typed amount against the balance after every edit. The user can switch accounts
 * through a selection menu, fill in the whole balance, and confirm a withdrawal in a dialog; the
 * dialog sends a cash-out request through an ApiProxy, whose results arrive in onProxyResult. A
 * normal getCash response posts a WithdrawEvent and replaces this screen with a success page,
 * while an abnormal response replaces it with a failure page carrying the server message.
 */
package com.tordetia.business.bill;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.bill.model.UserAccount;
import com.tordetia.business.bill.model.UserAccounts;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own IProxyCallback, so every response from mApiProxy comes back to
 * onProxyResult whichever request produced it.
 */
public class WithdrawPageFragment extends CustomUiFragment implements IProxyCallback {

    /**
     * Argument keys shared by newInstance and onCreateView; the serializable entries must hold a
     * UserAccount and a UserAccounts, or the casts in onCreateView fail.
     */
    public final static String ACCOUNT_KEY = "account";

    public final static String BALANCE_KEY = "balance";
    public final static String ALL_ACCOUNTS_KEY = "accounts";

    private static final int DECIMAL_DIGITS = 2;

    @Bind(R.id.account)
    TextView mAccountLayout;
    @Bind(R.id.et_withdraw)
    EditText etWithdraw;
    @Bind(R.id.total_money)
    TextView mTotalMoney;
    @Bind(R.id.withdraw_all)
    TextView withdrawAll;
    @Bind(R.id.money_type)
    TextView moneyType;
    @Bind(R.id.btn_withdraw)
    TextView withdrawButton;
    @Bind(R.id.desc)
    TextView withdrawDesc;
    @Bind(R.id.hint)
    IconTextView hint;
    @Bind(R.id.icon)
    ImageView mIcon;
    @Bind(R.id.bank_name)
    TextView mBankName;

    /**
     * Amount text captured when the confirm dialog is built; this is the value sent to cashOut and
     * handed to the success page, not a fresh read of the field.
     */
    private String money;
    private UserAccount account;
    private String balance;
    private UserAccounts userAccounts;
    /**
     * String form of the selected account's id, set in initView and again on each menu selection;
     * it stays null if no account was passed.
     */
    private String userAccountId;

    private ApiProxy mApiProxy;

    /**
     * Account type that selects the bank withdrawal description; every other type gets the
     * alternative description.
     */
    public static final int ACCOUNT_BANK = 1;

    /**
     * Packs the selected account, the full account list and the balance string into the arguments;
     * nothing is read from them until onCreateView.
     */
    public static WithdrawPageFragment newInstance(UserAccounts accounts, UserAccount userAccount, String totalMoney) {
        WithdrawPageFragment pageFragment = new WithdrawPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ACCOUNT_KEY, userAccount);
        args.putSerializable(ALL_ACCOUNTS_KEY, accounts);
        args.putString(BALANCE_KEY, totalMoney);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    public WithdrawPageFragment() {
        // The proxy is created at construction, before any view exists, with this fragment as its
        // callback.
        mApiProxy = new ApiProxy(this);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Icon-style text sits on both sides of the top bar, the back icon on the left and the
        // query icon on the right, with the withdraw title in the middle; left presses are handled
        // in onTopbarLeftPress.
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.wallet_withdraw_money);

        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.rightText = getString(R.string.query_icon);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_withdraw);
        // Without arguments, account, balance and userAccounts stay null, and initView skips the
        // parts that need account or balance.
        if (getArguments() != null) {
            account = (UserAccount) getArguments().getSerializable(ACCOUNT_KEY);
            balance = getArguments().getString(BALANCE_KEY);
            userAccounts = (UserAccounts) getArguments().getSerializable(ALL_ACCOUNTS_KEY);
        }

        return view;
    }

    @Override
    public void initView() {
        // Binding must come before every view access below; it reads the views from getView(), so
        // the fragment's view must already exist.
        ButterKnife.bind(this, getView());

        if (account != null) {
            mAccountLayout.setText(account.getAccountNumber());
            userAccountId = String.valueOf(account.getUserAccountId());
            ImageLoaderUtils.displayPlaceholder(account.getAccountIcon(), mIcon, null);
            mBankName.setText(account.getAccountAbbr());
            // Type 1 (ACCOUNT_BANK) selects the bank description; any other type, including an
            // unknown one, gets the alternative string. The account menu's onSelect makes the same
            // choice.
            if (account.getType() == ACCOUNT_BANK) {
                withdrawDesc.setText(R.string.wallet_withdraw_desc);
            } else {
                withdrawDesc.setText(R.string.account_paypal_withdraw_desc);
            }
        }

        if (balance != null) {
            mTotalMoney.setText(getString(R.string.transaction_attribute_balance) + " " + balance);
        }

        // The hint is hidden when the account list is absent or empty, and shown when it has at
        // least one entry.
        if (userAccounts == null || userAccounts.getList().size() == 0) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        InputFilter[] filters = new InputFilter[]{new CashInputFilter()};
        // setFilters replaces any filters already on the amount field with the single
        // CashInputFilter.
        etWithdraw.setFilters(filters);
    }

    @Override
    public void initListener() {
        etWithdraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field changes nothing, so the colours and button state left by the last
                // non-empty value remain.
                if (s.length() > 0) {
                    String content = s.toString();
                    // Both the typed text and the balance string are parsed as doubles, so the
                    // comparison is numeric: with a balance of "50.00", typing 60 takes the exceed
                    // branch, 50 enables the button, and 0 disables it.
                    double money = Double.parseDouble(content);
                    double total = Double.parseDouble(balance);
                    // Zero or less keeps the normal colours and balance text but disables the
                    // withdraw button.
                    if (money <= 0) {
                        withdrawAll.setVisibility(View.VISIBLE);
                        withdrawButton.setEnabled(false);
                        mTotalMoney.setTextColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
                        mTotalMoney.setText(getString(R.string.transaction_attribute_balance) + " " + balance);
                        moneyType.setTextColor(ResHelper.getColor2(R.color.ct_black));
                        etWithdraw.setTextColor(ResHelper.getColor2(R.color.ct_black));
                    } else {
                        // Above the balance, the balance line is replaced by the exceed message,
                        // the amount and currency turn red, the withdraw-all link is hidden and
                        // the button is disabled.
                        if (money > total) {
                            withdrawAll.setVisibility(View.GONE);
                            mTotalMoney.setTextColor(ResHelper.getColor2(R.color.red));
                            mTotalMoney.setText(R.string.wallet_withdraw_exceed);
                            moneyType.setTextColor(ResHelper.getColor2(R.color.red));
                            etWithdraw.setTextColor(ResHelper.getColor2(R.color.red));
                            withdrawButton.setEnabled(false);
                        } else if (money >= 0 && money <= total) {
                            withdrawAll.setVisibility(View.VISIBLE);
                            withdrawButton.setEnabled(true);
                            mTotalMoney.setTextColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
                            mTotalMoney.setText(getString(R.string.transaction_attribute_balance) + " " + balance);
                            moneyType.setTextColor(ResHelper.getColor2(R.color.ct_black));
                            etWithdraw.setTextColor(ResHelper.getColor2(R.color.ct_black));
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.fl_account_layout)
    public void changeAccount() {
        // With no list, or with exactly one account, there is nothing to switch to and the click
        // is ignored; an empty list still builds and opens a menu with no entries.
        if (userAccounts == null || userAccounts.getList() == null || userAccounts.getList().size() == 1) {
            return;
        }

        final ArrayList<UserAccount> list = userAccounts.getList();
        final SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
        List<SelectMenu> selectMenuList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SelectMenu selectMenu = new SelectMenu();
            // Each entry's key is its list index as a string, which onSelect parses back to pick
            // the account; for example, the third entry has key "2" and shows the abbreviation and
            // the number joined by a space.
            selectMenu.key = String.valueOf(i);
            selectMenu.value = list.get(i).getAccountAbbr() + " " + list.get(i).getAccountNumber();
            selectMenuList.add(selectMenu);
        }
        selectMenuFragment.setTitle(getString(R.string.wallet_account));
        selectMenuFragment.setSelectMenuList(selectMenuList);
        showDialogFragment(selectMenuFragment);
        // The listener reads list, which is captured as final here, so replacing userAccounts
        // later does not change the accounts this menu picks from.
        selectMenuFragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu selectMenu) {
                // Updates the same views and id as initView does for the initial account, so the
                // chosen account is the one that cashOut and the result pages receive.
                int i = Integer.parseInt(selectMenu.key);
                account = list.get(i);
                ImageLoaderUtils.displayPlaceholder(account.getAccountIcon(), mIcon, null);
                mBankName.setText(account.getAccountAbbr());
                mAccountLayout.setText(account.getAccountNumber());
                userAccountId = String.valueOf(account.getUserAccountId());
                if (account.getType() == ACCOUNT_BANK) {
                    withdrawDesc.setText(R.string.wallet_withdraw_desc);
                } else {
                    withdrawDesc.setText(R.string.account_paypal_withdraw_desc);
                }
            }
        });
    }

    @OnClick(R.id.withdraw_all)
    public void withdrawAll() {
        // Copies the balance string into the field unchanged; that edit runs the text watcher,
        // which updates the button state for the new amount.
        if (!TextUtils.isEmpty(balance)) {
            etWithdraw.setText(balance);
        }
    }

    @OnClick(R.id.btn_withdraw)
    public void withdraw() {
        InputMethodManager ma = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view in the activity has focus, because the window
        // token is taken from that view.
        if (getActivity().getCurrentFocus() != null) {
            ma.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), 0);
        }

        // An empty field opens no dialog; otherwise the text is stored in money first, so the
        // confirm callback and the success page use the same value.
        if (!TextUtils.isEmpty(etWithdraw.getText())) {
            money = etWithdraw.getText().toString();

            /** 提现确认窗口 */
            ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
            // The message is formatted with the amount and with the bank abbreviation and account
            // number exactly as they are currently shown in the views.
            choiceDialog.setDialogMessage(getResources().getString(R.string.wallet_withdraw_confirm, money, mBankName.getText().toString(), mAccountLayout.getText().toString()));
            choiceDialog.setDialogMessageVisibility(true);
            choiceDialog.setDialogTitleVisibility(false);

            choiceDialog.setDialogCoupleStyleSetting(getResources().getString(R.string.operation_yes), getResources().getString(R.string.operation_no), new ChoiceDialog.DialogStyleCoupleCallback() {
                @Override
                public boolean onPositiveButtonClick() {
                    showLoading();
                    // Sends an empty first argument, the amount, the currency code USD and the
                    // selected account id; the loading indicator stays up until onProxyResult
                    // hides it.
                    UserApi.cashOut(mApiProxy, "", money, "USD", userAccountId);
                    return false;
                }

                @Override
                public boolean onNegativeButtonClick() {
                    return false;
                }
            });
            showDialogFragment(choiceDialog);
        }
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Results that arrive after the fragment is detached are ignored, so no views or fragment
        // manager are touched then; the result data is cast to CtApiResponse without a type check.
        if (isAdded()) {
            CtApiResponse response = (CtApiResponse) result.getData();
            if (response.isResponseNormal()) {
                hideLoading();
                // Loading is hidden for any normal response, but only a getCash response posts
                // WithdrawEvent and moves to the success page with the confirmed amount and
                // account.
                if (response.getApiName().equals("getCash")) {
                    RxBus.getInstance().post(new WithdrawEvent());
                    FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                            SubmitSucFragment.newInstance(money, account), SubmitSucFragment.class.getName(), true);
                }
            } else {
                // Any abnormal response, whatever its API name, opens the failure page with the
                // account, the account list, the balance and the server message.
                hideLoading();
                String msg = response.msg;
                FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                        SubmitFailedFragment.newInstance(account, userAccounts, balance, msg), SubmitFailedFragment.class.getName(), true);
            }
        }
        // Returns false to the proxy in every case, including the ignored detached case.
        return false;
    }
}
