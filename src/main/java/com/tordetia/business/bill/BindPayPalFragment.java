/*
 * Collects a PayPal account from a single input, validates it and asks for confirmation in a
 * ChoiceDialog. On confirmation it stores the account through PayPalAccountSaver and sends an
 * add-account request through apiProxy. The fragment is its own proxy callback, so the server
 * reply comes back to onProxyResult. On failure that method shows the server message; on a
 * successful addUserAccount reply it posts an AccountAddEvent on the RxBus and leaves the screen.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.PayPalAccountSaver;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ToastUtils;
import com.lab.utils.DimenUtils;

public class BindPayPalFragment extends CustomUiFragment implements IProxyCallback {
	private ApiProxy apiProxy = new ApiProxy(this);
	/**
	 * Sent as the account type argument of every addUserAccount request made here.
	 */
	private String type = "2";//账户类型 paypal

	public BindPayPalFragment() {
	}

	public static BindPayPalFragment newInstance() {
		BindPayPalFragment fragment = new BindPayPalFragment();
		Bundle args = new Bundle();

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public CustomUiConfig initCustomUiConfig() {
		CustomUiConfig customUiConfig = new CustomUiConfig();
		customUiConfig.middleText = getString(R.string.account_paypal);
		customUiConfig.leftText = getString(R.string.back_icon);
		return customUiConfig;
	}

	@Override
	public boolean initCloseTopBar() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_bind_paypal);
	}

	@Override
	public void initView() {
		// Binding needs the view inflated by onCreateView, so the bound fields below stay null
		// until this runs.
		ButterKnife.bind(this,getView());
	}

	/**
	 * True only when the input is non-empty and its trimmed text passes isValidAccount. Empty
	 * input is marked on the field with no toast; rejected text shows a toast instead.
	 */
	private boolean isValid(){

		if (TextUtils.isEmpty(editMInput1.getText())){

			DimenUtils.markInvalid(editMInput1);
		}else {
			String accout = editMInput1.getText().toString().trim();
			if (DimenUtils.isValidAccount(accout)) {
				return true;
			}else {
				ToastUtils.showToast(getHostActivity(), getString(R.string.wallet_account_error), 0);
			}
		}
		return false;
	}

	@Override
	public void onTopbarLeftPress() {
		onBackPressed();
	}

	@OnClick(R.id.submit)
	public void submit() {
		// The trimmed value is both what the confirmation message shows and what gets saved and
		// sent.
		String accout = editMInput1.getText().toString().trim();
		if (isValid()){
			ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
			choiceDialog.setDialogTitle(getResources().getString(R.string.account_paypal));
			choiceDialog.setDialogTitleDividerVisibility(false);
			choiceDialog.setDialogMessage(getResources().getString(R.string.account_paypal_set_confirm, accout));
			final String result = accout;
				choiceDialog.setDialogCoupleStyleSetting(getResources().getString(R.string.operation_yes)
						, getResources().getString(R.string.operation_cancel),
						new ChoiceDialog.DialogStyleCoupleCallback() {
							@Override
							public boolean onPositiveButtonClick() {
								// The account is stored before the request is sent, so it stays
								// stored even if the server rejects it.
								PayPalAccountSaver.save(result);
								ApiRequests.addUserAccount(apiProxy,type,result,"","");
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
	public boolean onProxyResult(ProxyResult<?> result) {
		// Replies arriving after the fragment is detached are dropped, since the toast and back
		// navigation need a host.
		if (!isAdded()) return false;
		// The cast assumes every reply through apiProxy carries a CtApiResponse.
		CtApiResponse response = (CtApiResponse) result.getData();
		if (!response.isResponseNormal()) {
			ToastUtils.showToast(getContext(), response.msg, 0);
		} else {
			// Successful replies to any other API name are ignored.
			if (response.getApiName().equals("addUserAccount")) {
				RxBus.getInstance().post(new AccountAddEvent());
				onBackPressed();
			}
		}
		return false;
	}

	@Bind(R.id.editMInput1)
	EditText editMInput1;
	@Bind(R.id.submit)
	TextView submit;
	@Bind(R.id.ll)
	LinearLayout llLayout;

}
