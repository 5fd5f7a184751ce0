/*
 * Shows the confirmation screen after a phone number has been verified and leads on to ID
 * verification. newInstance stores the number in the arguments, and onCreateView inflates the
 * layout and reads the number back. initView binds views and colors the step markers, while
 * initData fills in the number. nextStep replaces this fragment with a VerifyIDFragment in the
 * host's container and adds the change to the back stack.
 */
package com.tordetia.business.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;

public class VerifyMobileSuccessFragment extends CustomUiFragment {
    /**
     * Argument key under which newInstance stores the phone number and onCreateView reads it back.
     */
    private static final String PHOTO_NUMBER = "photo_number";

    @Bind(R.id.v1)
    View mStep1;
    @Bind(R.id.v2)
    View mStep2;
    @Bind(R.id.v3)
    View mStep3;
    @Bind(R.id.tv_mobile_number)
    TextView mMobileNum;

    /**
     * Stays null when the fragment has no arguments, and initData then leaves the number view
     * unchanged.
     */
    private String photoNumber;
    public VerifyMobileSuccessFragment() {
    }

    /**
     * Passing the number through the arguments Bundle keeps it with the fragment, and the
     * no-argument constructor is kept public alongside.
     */
    public static VerifyMobileSuccessFragment newInstance(String phoneNumber){
        VerifyMobileSuccessFragment verifyMobileSuccessFragment = new VerifyMobileSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHOTO_NUMBER, phoneNumber);
        verifyMobileSuccessFragment.setArguments(bundle);
        return verifyMobileSuccessFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        // Returning false keeps the top bar, which initCustomUiConfig sets up with a back icon on
        // the left and a title in the middle.
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.trip_operation_profile_title_2);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_verified_phone_suc);
        // The null check covers a fragment created with the plain constructor, which has no
        // arguments.
        if ( getArguments() != null){
            photoNumber = getArguments().getString(PHOTO_NUMBER);
        }
        return view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
        // The first two step markers get the primary color and the third gets ganshi_ded8d7,
        // marking this as the second of three steps.
        mStep1.setBackgroundColor(ResHelper.getPrimaryColor());
        mStep2.setBackgroundColor(ResHelper.getPrimaryColor());
        mStep3.setBackgroundColor(ResHelper.getColor(R.color.ganshi_ded8d7));
    }

    @Override
    public void initData() {
        // Empty or null numbers are skipped, so the TextView keeps its layout text.
        if ( !TextUtils.isEmpty(photoNumber)){
            mMobileNum.setText(photoNumber);
        }
    }

    @OnClick(R.id.tv_btn_next)
    public void nextStep() {
        // Replaces the fragment in R.id.container with a VerifyIDFragment and adds it to the back
        // stack. It passes on whatever ServiceInfo the arguments hold under service_info, with
        // null as the second argument.
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                VerifyIDFragment.newInstance((ServiceInfo) getArguments().getSerializable("service_info"), null),
                VerifyIDFragment.class.getName(), true);
    }
}
