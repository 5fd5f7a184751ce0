/*
 * Hosts one of three forms in a single container, chosen by the KEY_TYPE extra: basic info, mobile
 * verification or ID verification. The static starters put the service info, the user info and the
 * type into the intent. onCreate copies these extras into fields before calling the base onCreate
 * with the page container layout. initView then builds the fragments from those fields and opens
 * the chosen one.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.service.R;
import com.lab.app.BaseFragment;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

public class CompleteBasicUserInfoActivity extends CustomUiFragmentActivity {

    public final static int TYPE_BASIC_INFO = 0;
    public final static int TYPE_MOBILE = 1;
    public final static int TYPE_ID = 2;

    private ServiceInfo mServiceInfo;
    private CtUserInfo mUserInfo;

    // 填写个人信息认证类型
    private int type;
    public final static String KEY_TYPE = "key_type";

    /**
     * The from argument becomes the KEY_TYPE extra and should be one of the TYPE_ constants. Both
     * objects are read back with getSerializableExtra, so they travel as Serializable extras.
     */
    public static void startActivity(Activity fromA, ServiceInfo serviceInfo, CtUserInfo userInfo, int from) {
        Intent intent = new Intent(fromA, CompleteBasicUserInfoActivity.class);
        intent.putExtra("service_info", serviceInfo);
        intent.putExtra("userinfo", userInfo);
        intent.putExtra(KEY_TYPE, from);
        fromA.startActivity(intent);

    }

    public static void startActivity(BaseFragment fromA, ServiceInfo serviceInfo, CtUserInfo userInfo, int from) {
        Intent intent = new Intent(fromA.getHostActivity(), CompleteBasicUserInfoActivity.class);
        intent.putExtra("service_info", serviceInfo);
        intent.putExtra("userinfo", userInfo);
        intent.putExtra(KEY_TYPE, from);
        fromA.startActivity(intent);
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() == null) {
            // With no intent the fields keep their defaults: both infos stay null and type stays
            // 0, so the basic info form opens.
            super.onCreate(savedInstanceState, R.layout.page_container_layout);
        }else {
            if (getIntent().hasExtra("service_info")) {
                mServiceInfo = (ServiceInfo) getIntent().getSerializableExtra("service_info");
            }

            if (getIntent().hasExtra("userinfo")) {
                mUserInfo = (CtUserInfo) getIntent().getSerializableExtra("userinfo");
            }

            if (getIntent().hasExtra(KEY_TYPE)) {
                // Without this extra, type stays at its field default of 0, which is
                // TYPE_BASIC_INFO.
                type = getIntent().getIntExtra(KEY_TYPE, -1);
            }

            super.onCreate(savedInstanceState, R.layout.page_container_layout);
        }
    }

    @Override
    public void initView() {
        // All three fragments are built on every call, but only the one matching type is opened.
        CompleteInsiderInfoFragment insiderInfoFragment = CompleteInsiderInfoFragment.newInstance(mServiceInfo, mUserInfo);
        VerifyUserMoblieFragment verifyUserMoblieFragment = VerifyUserMoblieFragment.newInstance(mServiceInfo, mUserInfo);
        VerifyIDFragment verifyIDFragment = VerifyIDFragment.newInstance(mServiceInfo, mUserInfo);

        switch (type) {
            case TYPE_BASIC_INFO :
                openFragment(insiderInfoFragment, R.id.container, CompleteInsiderInfoFragment.class.getName(), false);

                break;
            case TYPE_MOBILE :
                openFragment(verifyUserMoblieFragment, R.id.container, VerifyUserMoblieFragment.class.getName(), false);

                break;
            case TYPE_ID :
                openFragment(verifyIDFragment, R.id.container, VerifyIDFragment.class.getName(), false);

                break;
            // Any type outside the three constants falls back to the basic info form.
            default:
                openFragment(insiderInfoFragment, R.id.container, CompleteInsiderInfoFragment.class.getName(), false);

                break;
        }
    }

    @Override
    public void onBackPressed() {

    }
}
