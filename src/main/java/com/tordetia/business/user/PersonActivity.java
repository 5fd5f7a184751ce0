/*
 * Shows one user's profile page. The static launcher puts the user id and display name into the
 * intent, and onCreate reads them back before the base class builds the container layout. initView
 * then places a PersonalFragment for that id into the layout. The top-bar title depends on whether
 * the id matches the logged-in user's id. A result for the edit request code makes the fragment
 * reload its data.
 */
package com.tordetia.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;

public class PersonActivity extends CustomUiFragmentActivity {
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_NAME_KEY = "user_name";
    /**
     * Only results carrying this request code cause onActivityResult to refresh the fragment.
     */
    private static final int REQUEST_CODE_EDIT_SELF_INFO = 21;

    private String uid;
    private String name;
    private PersonalFragment personalFragment;

    public static void jumpPersonActivity(Context context, String name, String uid) {
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra(USER_ID_KEY, uid);
        intent.putExtra(USER_NAME_KEY, name);
        ActivityJumper.startActivity(context,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so uid and name are already set when the base
        // class's creation runs.
        if (getIntent().hasExtra(USER_ID_KEY)) {
            uid = getIntent().getStringExtra(USER_ID_KEY);
        } else {
            finish();
        }
        // The name is optional; without it the title for another user's profile is left null.
        if (getIntent().hasExtra(USER_NAME_KEY)) {
            name = getIntent().getStringExtra(USER_NAME_KEY);
        }

        super.onCreate(savedInstanceState, R.layout.page_container_layout);
    }

    @Override
    public void initView() {

        personalFragment = new PersonalFragment();
        personalFragment.setUid(uid);
        openFragment(personalFragment, R.id.container, PersonalFragment.class.getName());
    }


    @Override
    public void onTopbarLeftPress() {
        // The left top-bar item shows the back icon string set in initCustomUiConfig, so pressing
        // it simply closes this screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_SELF_INFO) {
            personalFragment.refreshUserInfo();
        }
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        if (isSelf()) {
            config.middleText =getString(R.string.user_group_about);
        } else {
            config.middleText = name;
        }
        config.leftText =getString(R.string.back_icon);
        return config;
    }

    private boolean isSelf() {
        // Returns false when nobody is logged in; otherwise it is true only when uid equals the
        // logged-in user's uid, e.g. both "42" gives the about title instead of the passed name.
        return !LoginInstance.getInstance().isLogin()?false:uid.equals(LoginInstance.getInstance().getUserInfo().getUid());
    }

}
