/*
 * Shows one of three explanation panels on a screen whose background image is built from the
 * calling activity. startActivityBy builds a bitmap from the caller with ShareImageBuilder and
 * attaches it as an extra, either with a code or on an intent the caller prepared. onCreate reads
 * the code, the optional bitmap and an optional "notice" list, then puts the matching fragment
 * into the frameLayout container. The same enter and exit animation pair plays when the screen
 * opens and when it closes.
 */
package com.tordetia.business.bill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordetia.business.notice.model.FeeDescription;
import com.tordetia.business.pay.PayOrderFeeDescriptionFragment;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.image.process.ShareImageBuilder;

import java.util.ArrayList;

public class ExplainActivity extends BaseActivity {

    /**
     * These are the values for KEY_CODE, and onCreate picks the fragment by them. Any other value,
     * including the -1 used when the extra is missing, leaves the container empty.
     */
    public static final int SHOW_INFO_ABOUT_BALANCE = 1;
    public static final int SHOW_INFO_ABOUT_RATING = 2;
    public static final int SHOW_INFO_ABOUT_FEE_DESCRIPTION = 3;
    public static final String KEY_CODE = "KEY_CODE";
    public static final String BACKGROUND_CODE = "BACKGROUND_CODE";

    TextView titleView;
    TextView closeView;
    ImageView mBackgroundImageView;
    /**
     * Fee descriptions read from the "notice" extra. Only the fee-description case passes them on,
     * and they stay null when the extra is absent.
     */
    private ArrayList<FeeDescription> notice;

    public static void startActivityBy(Activity activity, int code) {
        Intent intent = new Intent(activity, ExplainActivity.class);
        intent.putExtra(KEY_CODE, code);

        // The bitmap is added only when the builder returns one; otherwise the screen opens
        // without a background image.
        Bitmap bmp = ShareImageBuilder.build(activity);
        if (bmp != null) {
            intent.putExtra(BACKGROUND_CODE, bmp);
        }

        activity.startActivity(intent);
    }

    /**
     * Serves callers that build their own intent, for example one carrying KEY_CODE 3 plus the
     * "notice" list. Only the background bitmap is added here.
     */
    public static void startActivityBy(Activity activity, Intent intent) {
        Bitmap bmp = ShareImageBuilder.build(activity);
        if (bmp != null) {
            intent.putExtra(BACKGROUND_CODE, bmp);
        }
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        overridePendingTransition(R.anim.context_menu_enter, R.anim.context_menu_exit);
        titleView = (TextView) findViewById(R.id.title);
        closeView = (TextView) findViewById(R.id.close);
        mBackgroundImageView = (ImageView) findViewById(R.id.background);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is followed by overridePendingTransition so that closing uses the same
                // animation pair as opening.
                finish();
                overridePendingTransition(R.anim.context_menu_enter, R.anim.context_menu_exit);
            }
        });

        if (getIntent() != null) {
            notice = getIntent().getParcelableArrayListExtra("notice");
        }
        if (getIntent().hasExtra(BACKGROUND_CODE)) {
            Bitmap bitmap = getIntent().getParcelableExtra(BACKGROUND_CODE);
            mBackgroundImageView.setImageBitmap(bitmap);
        }

        switch (getIntent().getIntExtra(KEY_CODE, -1)) {
            case SHOW_INFO_ABOUT_BALANCE:
                showTitle(getString(R.string.transaction_attribute_balance));
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new BalanceInfoFragment()).commit();
                break;
            case SHOW_INFO_ABOUT_RATING:
                // The rating panel hides the title instead of setting one. The fee-description
                // case leaves the title view as the layout defines it.
                titleView.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new RatingTodayFragment()).commit();
                break;
            case SHOW_INFO_ABOUT_FEE_DESCRIPTION:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frameLayout, PayOrderFeeDescriptionFragment.newInstance(notice))
                        .commit();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the balance case. It forces the title visible before setting the text, because the
     * view may be in a hidden state.
     */
    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }


    /**
     * Static so the fragment manager can create it without an enclosing activity instance. It only
     * inflates a fixed balance explanation layout.
     */
    public static class BalanceInfoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_balance_info, container, false);
        }
    }
}
