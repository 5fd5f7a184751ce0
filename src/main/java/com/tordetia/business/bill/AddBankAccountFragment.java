/*
 * Form for adding a bank account. initData shows a blocking dialog and requests the bank list.
 * Once onProxyResult stores that list, tapping the bank row offers the bank names and records the
 * chosen bankId. submit validates the bank, account number and beneficiary name, then sends
 * addUserAccount with type "1". On success it posts AccountAddEvent, which makes AccountsFragment
 * reload its list, and calls onBackPressed.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.bill.model.BankInfo;
import com.tordetia.business.bill.model.BankInfoList;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WalletHelpDocProxy;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.DimenUtils;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行账号
 */
public class AddBankAccountFragment extends CustomUiFragment implements IProxyCallback {

    @Bind(R.id.bank_name)
    ItemLayout bankNameLayout;
    @Bind(R.id.account_no)
    EditText etAccountNo;
    @Bind(R.id.beneficiary_name)
    EditText etBenefName;

    private ApiProxy apiProxy = new ApiProxy(this);
    /**
     * Account type sent with every add request; it matches ACCOUNT_BANK in AccountsFragment.
     */
    private String type = "1";
    /**
     * Null until getBankList succeeds; selectBankName does nothing while it is null.
     */
    private List<BankInfo> bankInfoList;
    /**
     * -1 means no bank has been chosen; submit refuses to send until a menu selection replaces it.
     */
    private int bankId = -1;


    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        // The right icon opens the wallet help page in onTopbarRightPress.
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.wallet_account_operate_add);
        config.rightText = getString(R.string.query_icon);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_add_bank_account);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
    }

    @Override
    public void initData() {
        showNoCancelDialog();
        ApiRequests.getBankList(apiProxy);
    }

    @OnClick(R.id.bank_name)
    public void selectBankName() {
        if (bankInfoList != null) {
            SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
            final List<SelectMenu> selectMenuList = new ArrayList<>();
            // Each menu key is the list index, so the key parsed in onSelect indexes both
            // selectMenuList and bankInfoList, which share the same order. For example, picking
            // the third bank gives key "2".
            for (int i = 0; i < bankInfoList.size(); i++) {
                SelectMenu selectMenu = new SelectMenu();
                selectMenu.key = String.valueOf(i);
                selectMenu.value = bankInfoList.get(i).getName();
                selectMenuList.add(selectMenu);
            }
            selectMenuFragment.setTitle(getString(R.string.wallet_account_bank));
            selectMenuFragment.setSelectMenuList(selectMenuList);
            showDialogFragment(selectMenuFragment);

            selectMenuFragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
                @Override
                public void onSelect(SelectMenu bean) {
                    int index = Integer.parseInt(bean.key);
                    // Shows the chosen name on the row and stores that bank's id for submit.
                    bankNameLayout.setmRightText(selectMenuList.get(index).value);
                    bankId = bankInfoList.get(index).getBankId();
                }
            });
        }

    }

    @OnClick(R.id.submit)
    public void submit() {
        // Checks run in order and stop at the first failure. No bank shows a toast. An empty
        // account number, or one shorter than 12 characters such as 11 digits, is marked invalid.
        // Then an empty beneficiary name is marked invalid. The request is sent only when all
        // checks pass.
        if (bankId == -1) {
            ToastUtils.showToast(getHostActivity(), getString(R.string.wallet_account_select_account_alert), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(etAccountNo.getText()) || etAccountNo.getText().length() < 12) {
            DimenUtils.markInvalid(etAccountNo);
        } else {
            String accountNo = etAccountNo.getText().toString();
            if (TextUtils.isEmpty(etBenefName.getText())) {
                DimenUtils.markInvalid(etBenefName);
            } else {
                String benefName = etBenefName.getText().toString();
                // No progress dialog is shown for this request; its result is handled in
                // onProxyResult under the name addUserAccount.
                ApiRequests.addUserAccount(apiProxy, type, accountNo, benefName, String.valueOf(bankId));
            }
        }

    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        if (isAdded()) {
            CtApiResponse ctApiResponse = (CtApiResponse) proxyResult.getData();
            if (ctApiResponse.isResponseNormal()) {
                if (ctApiResponse.getApiName().equals("getBankList")) {
                    if (ctApiResponse.result instanceof BankInfoList) {
                        BankInfoList banks = (BankInfoList) ctApiResponse.result;
                        bankInfoList = banks.getList();
                        // The dialog from initData is hidden only when the result is a
                        // BankInfoList.
                        hideNoCancelDialog();
                    }
                } else if (ctApiResponse.getApiName().equals("addUserAccount")) {
                    // The event is posted before leaving the screen; AccountsFragment's RxBus
                    // subscription receives it and refetches the accounts.
                    RxBus.getInstance().post(new AccountAddEvent());
                    onBackPressed();
                }
            } else {
                // Any failure hides the dialog and shows the server message as a short toast.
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
    public void onTopbarRightPress() {
        // Opens the wallet create-account help page in the web view.
        WebViewProxy.getInstance().browseWeb(getHostActivity(), WalletHelpDocProxy.formatUrl(H5UrlMaker.getWalletCreateAccount()), false);
    }
}
