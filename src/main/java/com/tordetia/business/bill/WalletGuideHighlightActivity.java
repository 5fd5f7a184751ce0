/*
 * One-time wallet guide overlay. When its views are ready it records in the "wallet" preferences
 * that the guide has been shown, and a tap anywhere on the root layout closes the activity. The
 * click listener uses the bound layout field, so initListener depends on initView having bound the
 * views first.
 */
package com.tordetia.business.bill;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

/**
 * Wallet user guide screen
 */
public class WalletGuideHighlightActivity extends CustomUiFragmentActivity {
    @Bind(R.id.layout)
    LinearLayout layout;

    @Override
    protected boolean appTheme() {
        return false;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_wallet_highlight);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The guide is marked as seen as soon as it is shown, not when it is dismissed, so closing
        // it by any route still counts.
        SharedPreferences sp = getSharedPreferences("wallet", MODE_PRIVATE);
        // commit writes to disk synchronously and returns once the value is stored, so a later
        // check of "isShow" already sees false.
        sp.edit().putBoolean("isShow", false).commit();
    }

    @Override
    public void initListener() {
        // The whole root layout is the dismiss target, so any tap on the overlay closes it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
