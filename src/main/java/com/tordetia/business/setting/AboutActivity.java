/*
 * Shows the about screen. onCreate inflates ct_about under a top bar titled and labelled by
 * initCustomUiConfig, binds the item rows, shows either the WeChat row or the other social rows
 * depending on locale, and attaches link handlers. initView fills the version label and wires a
 * hidden logo gesture: the click listener counts quick taps in shared fields, and the long-click
 * listener reads that count to open DebugLauncher.
 */
package com.tordetia.business.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.MainApplication;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.DebugLauncher;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.DimenUtils;

import java.util.Locale;

public class AboutActivity extends CustomUiFragmentActivity {

    @Bind(R.id.itemWebSite)
    ItemLayout itemWebsite;
    @Bind(R.id.itemWechat)
    ItemLayout itemWechat;
    @Bind(R.id.itemFacebook)
    ItemLayout itemFacebook;
    @Bind(R.id.itemInstagram)
    ItemLayout itemInstagram;
    @Bind(R.id.itemTumblr)
    ItemLayout itemTumblr;

    private ImageView logoView;

    /**
     * Taps counted by the logo click listener. It is reset to 0 after a slow tap or after the
     * launcher opens.
     */
    private int mLogoClickTimes = 0;
    /**
     * Time in milliseconds of the latest logo tap, not only the first. Starting at 0 makes the
     * very first tap count as slow.
     */
    private long mLogoClickFirstTime = 0L;
    public final static long mLogoClickInterval = 10 * 1000;

    public static final String urlFacebook = "https://www.facebook.com/wanderhub";
    public static final String urlTumblr = "http://tumblr.wanderhub.example/";
    public static final String urlInstagram = "https://www.instagram.com/wanderhub/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.ct_about);
        ButterKnife.bind(this);

        // Only a locale exactly equal to Locale.CHINA (zh_CN) shows the WeChat row and hides
        // Facebook, Tumblr and Instagram. Any other locale, including other Chinese ones, does the
        // reverse, and the website row is visible either way.
        final boolean showWechat = LocaleUtil.getLocale().equals(Locale.CHINA);
        itemWechat.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        itemFacebook.setVisibility(showWechat ? View.GONE : View.VISIBLE);
        itemTumblr.setVisibility(showWechat ? View.GONE : View.VISIBLE);
        itemInstagram.setVisibility(showWechat ? View.GONE : View.VISIBLE);

        // The theme color is embedded in an HTML font tag, so the account name is drawn in that
        // color.
        itemWechat.setleftText(Html.fromHtml("微信公众号：  <font color='" + ResHelper.getThemeColor() + "'>travelmate</font>"));
        itemWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DimenUtils.openUrl(AboutActivity.this, getString(R.string.website_tripinsider));
            }
        });
        itemFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DimenUtils.openAppOrUrl(AboutActivity.this, "fb://page/0000000000000000", "com.facebook.katana", urlFacebook);
            }
        });
        itemInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DimenUtils.openAppOrUrl(AboutActivity.this, "instagram://user?username=wanderhub", "com.instagram.android", urlInstagram);
            }
        });
        itemTumblr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DimenUtils.openUrl(AboutActivity.this, "https://wordpress.wanderhub.example/");
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.ct_version)).setText(new StringBuilder().append("V").append(MainApplication.getInstance().getVersionName()).toString());
        logoView = (ImageView) findViewById(R.id.logo);
        // Counts logo taps that follow each other within the interval
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long secondTime = System.currentTimeMillis();
                // Example: taps at 0, 3, 6, 9 and 12 s give counts 0, 1, 2, 3 and 4, where the
                // first tap resets the count because the previous time is 0. Any gap longer than
                // 10 s returns the count to 0.
                if (secondTime - mLogoClickFirstTime <= mLogoClickInterval) {
                    mLogoClickTimes++;
                } else {
                    mLogoClickTimes = 0;
                }

                mLogoClickFirstTime = secondTime;
            }
        });
        // A long press after enough quick taps opens the hidden launcher
        logoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Needs at least four counted taps, which means five taps each within 10 s of the
                // one before, followed by a long press. Returning true consumes the long press
                // whether or not it opened the launcher.
                if (mLogoClickTimes > 3) {
                    mLogoClickTimes = 0;
                    DebugLauncher.launch(AboutActivity.this);
                }
                return true;
            }
        });
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig mConfig = new CustomUiConfig();
        mConfig.middleText = getString(R.string.setting_about);
        mConfig.leftText = getString(R.string.back_icon);
        return mConfig;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

}
