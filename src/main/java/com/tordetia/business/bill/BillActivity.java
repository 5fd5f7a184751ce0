/*
 * Hosts the wallet screens. onCreate places WalletMainFragment in the container layout. While the
 * wallet_guide preference isShow is absent or true, it also launches WalletHintActivity on top.
 */
package com.tordetia.business.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

public class BillActivity extends CustomUiFragmentActivity {
    public static final String TAG = "BaseVerticalListActivity";


    public static void start(Context context) {
        // A null context is ignored and nothing is started.
        if (context != null) {

            Intent intent = new Intent(context, BillActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.page_container_layout);
        openFragment(new WalletMainFragment(), R.id.container, WalletMainFragment.class.getName());

        // Defaults to true, so the hint appears on first launch until isShow is stored as false.
        boolean isShow = getSharedPreferences("wallet_guide", MODE_PRIVATE).getBoolean("isShow", true);
        if (isShow) {
            startActivity(new Intent(this, WalletHintActivity.class));
        }
    }

    /**
     * Reports the activity's own top bar as closed; the fragments it hosts each supply their own
     * CustomUiConfig.
     */
    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }


    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }
}
