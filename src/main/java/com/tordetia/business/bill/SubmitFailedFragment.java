/*
 * Failure screen for a withdrawal submission that shows the error message it was given.
 * newInstance packs the account, the account list, the balance and the message into the arguments
 * Bundle, and onCreateView unpacks them after inflating the layout. initView then binds the views
 * and shows the message. Its two buttons take different ways back: "try again" goes through the
 * host's normal back handling, while "return" unwinds the custom fragment stack to the withdraw
 * page entry.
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

import com.tordetia.business.bill.model.UserAccount;
import com.tordetia.business.bill.model.UserAccounts;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

/**
 * 提交失败页面
 */
public class SubmitFailedFragment extends CustomUiFragment {

    /**
     * Bundle keys shared by newInstance and onCreateView; changing one without the other makes
     * that value read back as null.
     */
    public static final String ACCOUNT_KEY = "account";
    public static final String ALL_ACCOUNTS_KEY = "accounts";
    public static final String BALANCE_KEY = "balance";
    public static final String MSG = "msg";

    @Bind(R.id.tv_msg)
    TextView mMsg;

    private UserAccount account;
    private UserAccounts userAccounts;
    private String balance;
    private String msg;

    public static SubmitFailedFragment newInstance(UserAccount account,
                                         UserAccounts accounts,String balance,String msg) {
        SubmitFailedFragment fragment = new SubmitFailedFragment();
        Bundle args = new Bundle();
        args.putSerializable(ACCOUNT_KEY, account);
        args.putSerializable(ALL_ACCOUNTS_KEY,accounts);
        args.putString(BALANCE_KEY,balance);
        args.putString(MSG,msg);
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
                R.layout.fragment_submit_fail);
        // A fragment created with its no-argument constructor rather than newInstance has no
        // arguments, so all four fields stay null.
        if (getArguments() != null) {
            account = (UserAccount) getArguments().getSerializable(ACCOUNT_KEY);
            balance = getArguments().getString(BALANCE_KEY);
            userAccounts = (UserAccounts)getArguments().getSerializable(ALL_ACCOUNTS_KEY);
            msg = getArguments().getString(MSG);
        }
        return ret;
    }

    @Override
    public void initView() {
        // Binding needs the view returned by onCreateView, so it happens here and not in the
        // constructor.
        ButterKnife.bind(this, getView());
        // A null msg (no arguments, or a null passed in) leaves the TextView empty instead of
        // throwing.
        mMsg.setText(msg);
    }

    @OnClick(R.id.try_again)
    public void tryAgain(){
        onBackPressed();
    }

    @OnClick(R.id.return_action)
    public void back() {
       // The stack is unwound by WithdrawPageFragment's class name with flag 1, so the result
       // depends on that page having been added under that name.
       getHostActivity().getCustomSelfFragmentManager().popBackStack(WithdrawPageFragment.class.getName(), 1);
    }

}
