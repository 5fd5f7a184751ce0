/*
 * Hosts InviteCodeFragment. startActivity launches this screen from any activity with an explicit
 * intent. onCreate inflates the container layout and opens the fragment into R.id.container,
 * tagged with the fragment's class name. initCloseTopBar returns true for this host.
 */
package com.tordetia.business.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

public class InviteCodeActivity extends CustomUiFragmentActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, InviteCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.page_container_layout);
        openFragment(new InviteCodeFragment(), R.id.container, InviteCodeFragment.class.getName());

    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }
}
