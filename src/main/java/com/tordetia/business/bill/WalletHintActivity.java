/*
 * Shows a four-page swipeable wallet introduction and finishes the activity when the user skips,
 * presses back or confirms the last page. Once the view is set up, initView binds the pager,
 * attaches the adapter and records in the "wallet_guide" preferences that the guide no longer
 * needs showing. The inner adapter builds each page on demand: it inflates a page layout, adds a
 * row of indicator dots, highlights the dot for that page, and sets colours and texts by position.
 * The page's button moves the pager forward, and on the last page it closes the activity.
 */
package com.tordetia.business.bill;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.ScreenUtils;

public class WalletHintActivity extends CustomUiFragmentActivity {

    @Bind(R.id.vp_wallet)
    ViewPager mViewPager;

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
        // The layout id goes to the base class's two-argument onCreate instead of being set here.
        super.onCreate(savedInstanceState, R.layout.acitivity_wallet_hint);
    }

    @Override
    protected boolean appTheme() {
        return false;
    }

    @Override
    public void initView() {
        // Binding must run before mViewPager is used on the next lines, or the field is still
        // null.
        ButterKnife.bind(this);
        final MyAdapter myAdapter = new MyAdapter();
        mViewPager.setAdapter(myAdapter);
        // The flag is written as soon as the view is set up, so the guide counts as seen even if
        // the user leaves on the first page; commit() writes it synchronously.
        SharedPreferences sp = getSharedPreferences(
                "wallet_guide", MODE_PRIVATE);
        sp.edit().putBoolean(
                "isShow", false).commit();
    }

    @Override
    public void initListener() {

    }

    /**
     * Serves a fixed number of pages, and each page carries its own copy of the indicator dots.
     */
    public class MyAdapter extends PagerAdapter {
        private static final int PAGE_SIZE = 4;

        @Override
        public int getCount() {
            return PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough to match a view to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      final int position) {
            // Inflated without a parent so it can be attached to the container explicitly before
            // it is returned.
            View view = LayoutInflater.from(
                    getApplicationContext())
                    .inflate(R.layout.item_viewpager_wallet,
                            null);

            LinearLayout pagerLayout = (LinearLayout) view.findViewById(R.id.ll_container);

            FrameLayout flTips = (FrameLayout) view.findViewById(R.id.fl_container);

            LinearLayout llContainerPointer = (LinearLayout) view.findViewById(R.id.container);
            TextView tv_desc = (TextView) view.findViewById(R.id.desc);
            TextView tv_title = (TextView) view.findViewById(R.id.title);
            TextView tv_btn = (TextView) view.findViewById(R.id.btn_next);
            TextView tv_skip = (TextView) view.findViewById(R.id.skip);

            // add pointers
            for (int i = 0; i < PAGE_SIZE; i++) {

                ImageView point = new ImageView(WalletHintActivity.this);
                point.setImageResource(R.drawable.pointer_white_selector);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first dot gets no left margin, so the row starts flush, and it is the only
                // dot enabled by default; each later dot is spaced 16dp from the previous one and
                // starts disabled.
                if (i > 0) {
                    params.leftMargin = ScreenUtils.dpToPx(16.0F);
                    point.setEnabled(false);
                }
                point.setLayoutParams(params);
                llContainerPointer.addView(point);

            }

            // Only positions 0 to 3 occur because getCount returns PAGE_SIZE; the last page labels
            // its button differently because that button closes the activity instead of advancing.
            switch (position) {
                case 0:
                    pagerLayout.setBackgroundResource(R.drawable.ct_rounded_rec_big_blue);
                    flTips.setBackgroundResource(R.drawable.shape_circle_blue);
                    setIcon(position, llContainerPointer, PAGE_SIZE);
                    tv_desc.setText(getString(R.string.wallet_intro_desc_1));
                    tv_title.setText(getString(R.string.wallet));
                    tv_btn.setText(getString(R.string.operation_continue));
                    break;
                case 1:
                    pagerLayout.setBackgroundResource(R.drawable.ct_rounded_rec_big_orange);
                    flTips.setBackgroundResource(R.drawable.shape_circle_orange);
                    setIcon(position, llContainerPointer, PAGE_SIZE);
                    tv_desc.setText(getString(R.string.wallet_intro_desc_2));
                    tv_title.setText(getString(R.string.wallet_intro_title_2));
                    tv_btn.setText(getString(R.string.operation_continue));
                    break;
                case 2:
                    pagerLayout.setBackgroundResource(R.drawable.ct_rounded_rec_big_mango);
                    flTips.setBackgroundResource(R.drawable.shape_circle_mango);
                    setIcon(position, llContainerPointer, PAGE_SIZE);
                    tv_desc.setText(getString(R.string.wallet_intro_desc_3));
                    tv_title.setText(getString(R.string.transaction));
                    tv_btn.setText(getString(R.string.operation_continue));
                    break;
                case 3:
                    pagerLayout.setBackgroundResource(R.drawable.ct_rounded_rec_purple);
                    flTips.setBackgroundResource(R.drawable.shape_circle_purple);
                    setIcon(position, llContainerPointer, PAGE_SIZE);
                    tv_desc.setText(getString(R.string.wallet_intro_desc_4));
                    tv_title.setText(getString(R.string.withdraw));
                    tv_btn.setText(getString(R.string.operation_got_it));
                    break;
            }

            // Skip closes the whole activity from any page.
            tv_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured when the page was built, so page 0
                    // goes to 1, 1 to 2, 2 to 3, and page 3 finishes the activity.
                    switch (position) {
                        case 0:
                            mViewPager.setCurrentItem(1);
                            break;
                        case 1:
                            mViewPager.setCurrentItem(2);
                            break;
                        case 2:
                            mViewPager.setCurrentItem(3);
                            break;
                        case 3:
                            finish();
                            break;
                    }

                }
            });

            // The pager expects instantiateItem to attach the page itself, and destroyItem later
            // removes this same view.
            container.addView(view);

            return view;
        }


        /**
         * Enables only the child at position and disables all others, so for position 2 and size 4
         * children 0, 1 and 3 are disabled and child 2 is enabled; the dots' selector drawable
         * shows that state.
         */
        private void setIcon(int position, LinearLayout container, int size) {
            for (int i = 0; i < size; i++) {

                if (i == position) {

                    container.getChildAt(i)
                            .setEnabled(true);

                } else {
                    container.getChildAt(i)
                            .setEnabled(false);

                }

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // object is the view returned by instantiateItem, so it can be cast back and removed.
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the guide at once instead of going to the previous page.
        finish();
    }
}
