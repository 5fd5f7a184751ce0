/*
 * Shows the detail of a single reward or penalty transaction inside a generic fragment host.
 * startFragment packs the amount, currency label, time and type into arguments and opens the
 * fragment through SimpleEmptyFragmentActivity. onCreateView binds the views with ButterKnife and
 * fills them from those arguments. The top bar shows a back label and a title, and pressing its
 * left side finishes the host activity.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.page.SimpleEmptyFragmentActivity;
import com.tordetia.service.R;
import com.tordetia.util.time.DateUtils;
import com.lab.app.BaseActivity;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.utils.NumberUtils;

public class RewardFragment extends CustomUiFragment {

    private static final String KEY_MONEY = "KEY_MONEY";
    private static final String KEY_MONEY_TYPE = "KEY_MONEY_TYPE";
    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_TYPE = "KEY_TYPE";

    @Bind(R.id.layoutTripType)
    ItemLayout layoutTripType;
    @Bind(R.id.layoutUserNick)
    ItemLayout layoutUserNick;
    @Bind(R.id.layoutTime)
    ItemLayout layoutTime;
    @Bind(R.id.moneyType)
    TextView tvMoneyType;
    @Bind(R.id.moneyCount)
    TextView tvMoneyCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_reward_detail);
        // The @Bind fields are set here and stay null before this call, so it must come before any
        // of them is used below.
        ButterKnife.bind(this, rootView);

        String money = getArguments().getString(KEY_MONEY);
        String moneyType = getArguments().getString(KEY_MONEY_TYPE);
        String time = getArguments().getString(KEY_TIME);
        // getInt returns 0 when KEY_TYPE is absent, in which case neither label branch runs.
        int type = getArguments().getInt(KEY_TYPE);

        // Type 3 labels the row as a reward and type 4 as a penalty. Any other value leaves the
        // row's right text as the layout set it.
        if (type== 3) {
            layoutTripType.setmRightText(getString(R.string.transaction_attribute_type_reward));
        } else if (type == 4) {
            layoutTripType.setmRightText(getString(R.string.wallet_transaction_type_penalty));
        }
        tvMoneyType.setText(moneyType);
        // The amount stays a string until it is passed through NumberUtils.formatPrice for
        // display.
        tvMoneyCount.setText(NumberUtils.formatPrice(money));
        // The user row always shows the app's own name, whatever the arguments hold.
        layoutUserNick.setmRightText(getString(R.string.app_name));
        // Parses the time argument into a timestamp, then formats it with minute-precision output.
        layoutTime.setmRightText(DateUtils.format(com.tordetia.util.time.TimeStamp.parse(time), com.tordetia.util.time.OutputTime.create(com.tordetia.util.time.OutputTime.OutputType.Type_Minute)));

        return rootView;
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
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.middleText = getString(R.string.transaction_detail);
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.barStyle = CustomUiConfig.BarStyle.WHITE_STYLE;
        return customUiConfig;
    }

    /**
     * The four keys written here are the ones onCreateView reads back. A type of 3 or 4 is needed
     * for the transaction row to get a label.
     */
    public static void startFragment(BaseActivity activity, String money, String moneyType, String time, int type) {
        Bundle args = new Bundle();
        args.putString(KEY_MONEY, money);
        args.putString(KEY_MONEY_TYPE, moneyType);
        args.putString(KEY_TIME, time);
        args.putInt(KEY_TYPE, type);
        SimpleEmptyFragmentActivity.startFragmentActivity(activity, RewardFragment.class, args);
    }
}
