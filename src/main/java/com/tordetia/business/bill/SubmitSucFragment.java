/*
 * Success screen for a withdrawal. It takes the amount string and the target account through its
 * arguments Bundle and shows the formatted amount, an account type label and the masked account
 * number. Values are read in onCreateView and written to the views in initView after binding. The
 * return button unwinds the custom fragment stack to the withdraw page, the same way the failure
 * screen does.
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
import butterknife.OnClick;

import com.tordetia.business.bill.model.UserAccount;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.utils.NumberUtils;

/**
 * 提交成功页面
 */
public class SubmitSucFragment extends CustomUiFragment {

    public static final String KEY_MONEY = "money";
    /**
     * Account type codes compared against UserAccount.getType(); only ACCOUNT_BANK is checked
     * explicitly.
     */
    public static final int ACCOUNT_PAYPAL = 0;
    public static final int ACCOUNT_BANK = 1;

    @Bind(R.id.withdraw_amount)
    TextView withdrawAmount;

    @Bind(R.id.account_no)
    TextView accountNo;

    @Bind(R.id.account_type)
    TextView accountType;

    private String withdrawMoney;
    private UserAccount account;

    public static SubmitSucFragment newInstance(String money,  UserAccount account) {
        SubmitSucFragment fragment = new SubmitSucFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MONEY, money);
        // The literal key must match the one read in onCreateView; it is not held in a constant
        // like KEY_MONEY.
        args.putSerializable("account_key", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState,
                R.layout.fragment_submit_suc);
        if (getArguments() != null) {
            withdrawMoney = getArguments().getString(KEY_MONEY);
            account = (UserAccount)getArguments().getSerializable("account_key");
        }
        return ret;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
        // isEmpty is true for both null and "", so the amount view keeps its layout text when no
        // amount was given.
        if (!TextUtils.isEmpty(withdrawMoney)) {
            // The formatted value gets a "$ " prefix, e.g. a formatted "12.50" is shown as "$
            // 12.50".
            withdrawAmount.setText("$ "+ NumberUtils.formatPrice(withdrawMoney));
        }

        if (account != null){

            int type = account.getType();

            // Any type other than 1 gets the PayPal label, including 0 and unknown codes such as
            // 2.
            if (ACCOUNT_BANK == type){
                accountType.setText(getString(R.string.wallet_withdraw_debit_card));
            }else{
                accountType.setText(getString(R.string.wallet_account_type_paypal));
            }
            // The abbreviation and number are joined as abbr(number), e.g. "Visa" and "1234"
            // become "Visa(1234)".
            accountNo.setText(account.getAccountAbbr()+"("+account.getAccountNumber()+")");
        }
    }

    @OnClick(R.id.return_action)
    public void back() {
        getHostActivity().getCustomSelfFragmentManager().popBackStack(WithdrawPageFragment.class.getName(), 1);
    }

}
