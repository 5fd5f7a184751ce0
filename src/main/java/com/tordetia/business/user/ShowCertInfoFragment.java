/*
 * Shows the user's email address or phone number, lets them verify it, and lets them change it.
 * initCustomUiConfig reads the kind from the arguments, picks a CertType and loads that type's
 * title, button label and icon. onCreateView then either shows the current value or, if it is not
 * verified yet, launches the matching verification activity at once. onActivityResult shows the
 * returned value and clears canChange, so the button then closes the screen; cancelling
 * verification closes it immediately.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

public class ShowCertInfoFragment extends CustomUiFragment {

    /**
     * Extra name under which the verification activities hand back the new value; onActivityResult
     * reads it.
     */
    public static final String RESULT_DATA = "RESULT_DATA";
    /**
     * Request code shared by both verification launches; results carrying other codes are ignored.
     */
    public static final int REQUEST_CODE_CERT = 3;
    /**
     * Argument key holding SHOW_CERT_EMAIL or SHOW_CERT_PHONE, which getType maps to a CertType
     * constant.
     */
    public static final String SHOW_CERT_KEY = "SHOW_CERT_KEY";
    public static final int SHOW_CERT_EMAIL = 1;
    public static final int SHOW_CERT_PHONE = 2;

    /**
     * True until a verification succeeds; it decides whether clickButton relaunches verification
     * or closes the activity.
     */
    private boolean canChange;
    /**
     * Assigned only in initCustomUiConfig, so that method must run before onCreateView reads it.
     */
    CertType certType;
    @Bind(R.id.value) TextView valueView;
    @Bind(R.id.image) ImageView image;
    @Bind(R.id.button) Button button;

    @Override
    public void onTopbarLeftPress() {
        // getActivity returns null once the fragment is detached, hence the check.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_show_cert_info);
        ButterKnife.bind(this, view);
        // For a phone with no number, value is null, so the check below sends that case straight
        // to verification. Email is judged by isEmailValidated instead, so a stored but unverified
        // address still opens verification.
        String value = certType.getValue(getActivity());
        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
        // Not yet verified: go straight to the verification screen
        if ((certType == CertType.phone && TextUtils.isEmpty(value)) || (certType == CertType.email && !ctUserInfo.isEmailValidated())) {
            // valueView stays empty here; onActivityResult fills it when verification returns.
            Intent intent = certType.getCertIntent(this);
            startActivityForResult(intent, REQUEST_CODE_CERT);
        } else {
            valueView.setText(value);
        }
        // The label was loaded by init for this type, for example the change-email text.
        button.setText(certType.button);
        button.setTextColor(ResHelper.getThemeColor());
        image.setImageResource(certType.drawable);
        return view;
    }

    /**
     * While canChange is true, a tap opens verification again so the user can replace the value;
     * after a successful result the same tap just closes the activity.
     */
    @OnClick(R.id.button)
    void clickButton() {
        if (canChange) {
            Intent intent = certType.getCertIntent(this);
            startActivityForResult(intent, REQUEST_CODE_CERT);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CERT) {
            // Cancelling closes the whole activity, including when verification was launched
            // automatically from onCreateView.
            if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().finish();
            } else {
                // Any result other than cancel counts as success and is expected to carry
                // RESULT_DATA. The button then switches to the OK label and canChange goes false,
                // so the next tap finishes the activity.
                String value = data.getStringExtra(RESULT_DATA);
                valueView.setText(value);
                canChange = false;
                button.setText(R.string.operation_ok_2);
            }
        }
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        Bundle arguments = getArguments();
        // A missing key reads as 0, which getType maps to null, so the arguments must carry one of
        // the two SHOW_CERT values.
        int type = arguments.getInt(SHOW_CERT_KEY);
        certType = CertType.getType(type);
        // Enum constants are single shared instances, so init rewrites the title, label and icon
        // on the constant itself. It must run before certType.title is read just below.
        certType.init(getActivity());
        // Each new configuration starts in change mode.
        canChange = true;
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = certType.title;
        return customUiConfig;
    }

    /**
     * Each constant supplies its texts and icon through init, its current value through getValue,
     * and its verification screen through getCertIntent.
     */
    enum CertType {
        email {
            @Override
            public void init(Context context) {
                title = context.getResources().getString(R.string.mail_verify);
                button = context.getResources().getString(R.string.mail_change);
                drawable = R.drawable.mail_ok;
            }

            @Override
            public String getValue(FragmentActivity activity) {
                // Any exception during the lookup is printed and leaves the result null.
                String email = null;
                try {
                    email = LoginInstance.getInstance().getUserInfo().getEmail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return email;
            }

            @Override
            public Intent getCertIntent(Fragment fragment) {
                ScreenTracker.trackScreen("/user/verification/email/set/address");
                Intent intent = new android.content.Intent(fragment.getActivity(), CertEmailActivity.class);
                // The email screen receives the current address under KEY_VALUE; the phone intent
                // below carries no extra.
                String value = getValue(fragment.getActivity());
                intent.putExtra("KEY_VALUE", value);
                return intent;
            }
        },
        phone {
            @Override
            public void init(Context context) {
                title = context.getResources().getString(R.string.phone_verify);
                button = context.getResources().getString(R.string.phone_change);
                drawable = R.drawable.phone_ok;
            }

            @Override
            public String getValue(FragmentActivity activity) {
                String phone = null;
                try {
                    CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
                    // An empty mobile number yields null, which onCreateView treats as not
                    // verified.
                    if (TextUtils.isEmpty(ctUserInfo.getMobile())) {
                        return null;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // When a country code is present it is prefixed with a plus and followed by a
                    // space: code 81 and mobile 12345 give "+81 12345", while no code gives just
                    // "12345".
                    if (!TextUtils.isEmpty(ctUserInfo.getCountryCode())) {
                        stringBuilder.append("+").append(ctUserInfo.getCountryCode()).append(" ");
                    }
                    stringBuilder.append(ctUserInfo.getMobile());
                    phone = stringBuilder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return phone;
            }

            @Override
            public Intent getCertIntent(Fragment fragment) {
                ScreenTracker.trackScreen("/user/verification/phone/set/number");
                Intent intent = new android.content.Intent(fragment.getActivity(), CertPhoneActivity.class);
                return intent;
            }
        };
        public abstract void init(Context context);

        public abstract String getValue(FragmentActivity activity);

        public abstract Intent getCertIntent(Fragment fragment);

        /**
         * Maps 1 (SHOW_CERT_EMAIL) to email and 2 (SHOW_CERT_PHONE) to phone; any other value
         * returns null.
         */
        public static CertType getType(int state) {
            CertType result = null;
            switch (state) {
                case SHOW_CERT_EMAIL:
                    result = email;
                    break;
                case SHOW_CERT_PHONE:
                    result = phone;
                    break;
            }
            return result;
        }

        /**
         * These fields are filled by init and stay unset until it runs. They are not final, so the
         * last init call on a constant decides their values.
         */
        public String title;
        public int drawable;
        public String button;
    }
}
