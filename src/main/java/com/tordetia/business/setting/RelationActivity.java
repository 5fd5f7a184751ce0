/*
 * Shows a contact page whose rows depend on the locale: a phone row and the mWechatView row for
 * Locale.CHINA, the mFacebookView row for any other locale, plus a mail row wired for every
 * locale. initView binds the views and builds a full-screen, untitled dialog holding an image.
 * initListener sets visibility and click actions; the mWechatView row shows that dialog, and a tap
 * on the image closes it. The top bar shows a back label and finishes the activity when pressed.
 */
package com.tordetia.business.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.DimenUtils;

import java.util.Locale;

public class RelationActivity extends CustomUiFragmentActivity {

    /**
     * Starts the page with a bare intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RelationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class rather than set here.
        super.onCreate(savedInstanceState, R.layout.ct_relation);
    }

    @Bind(R.id.ct_wechat)
    ItemLayout mWechatView;
    @Bind(R.id.contact_phone_num)
    ItemLayout mPhoneView;
    @Bind(R.id.ct_mail)
    ItemLayout mMailView;
    @Bind(R.id.ct_facebook)
    ItemLayout mFacebookView;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mWechatView.setleftText(Html.fromHtml("微信公众号：  <font color='" + ResHelper.getThemeColor() + "'red'>" + "travelmate" + "</font>"));

        // The dialog must exist before initImageView, which looks up its image view.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.page_image);
        initImageView();
    }

    @Override
    public void initListener() {
        // equals compares language and country, so only Chinese in China counts; other Chinese
        // locales such as zh_TW get the mFacebookView row instead.
        final boolean showWechat = LocaleUtil.getLocale().equals(Locale.CHINA);

        mPhoneView.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        mWechatView.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        mFacebookView.setVisibility(showWechat ? View.GONE : View.VISIBLE);
        mPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DimenUtils.dialPhone(RelationActivity.this, "+8610000000000");
            }
        });

        mMailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        mWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps a tap from failing if the dialog has not been created.
                if (dialog != null) {
                    dialog.show();
                }
            }
        });

        mFacebookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DimenUtils.openUrl(RelationActivity.this, AboutActivity.urlFacebook);
            }
        });
    }

    Dialog dialog;

    private void initImageView() {
        // Looked up in the dialog's content rather than the activity layout, since the image lives
        // in page_image.
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        image.setImageResource(R.drawable.we_public_num);

        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to email apps. If none is installed, the
     * exception is swallowed and the tap does nothing.
     */
    public void sendEmail() {

        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:service@travelmate.example"));
        try {
            startActivity(data);
        } catch (ActivityNotFoundException e) {
            // no email app installed
        }
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig mConfig = new CustomUiConfig();
        // Sets the top bar's title and the back label that onTopbarLeftPress responds to.
        mConfig.middleText = getString(R.string.setting_contact);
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
