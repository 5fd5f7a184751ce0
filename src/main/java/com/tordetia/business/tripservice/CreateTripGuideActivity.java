/*
 * Shows a four-page swipeable guide whose last page leads on to TripEditActivity. onCreate hands
 * the layout id to the base activity, and initView binds mVpGuide and attaches the inner
 * MyAdapter. MyAdapter inflates a fresh page per position, holding an image from mImageIds, two
 * text lines and a row of dots whose enabled state marks the current page. On the last page, the
 * dots are hidden and a join button is shown that opens the trip flow and finishes this activity.
 * PAGE_SIZE and mImageIds must stay the same length, because the page position indexes the array.
 */
package com.tordetia.business.tripservice;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.utils.ScreenUtils;

public class CreateTripGuideActivity extends CustomUiFragmentActivity {
    @Bind(R.id.vp_guide)
    ViewPager mVpGuide;
    /**
     * One image per page, indexed by position; it has exactly PAGE_SIZE entries, so positions 0 to
     * 3 stay in bounds.
     */
    private int[] mImageIds = {R.drawable.card_01, R.drawable.card_02, R.drawable.card_03, R.drawable.card_04};
    /**
     * Serves both as the page count returned by getCount and as the number of dots built on each
     * page.
     */
    public static final int PAGE_SIZE = 4;

    /*跳转到发布活动的引导页*/
    @Override protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's two-argument onCreate, which takes the layout resource for this
        // screen.
        super.onCreate(savedInstanceState, R.layout.create_trip_guide_activity);
    }


    @Override protected boolean appTheme() {
        return false;
    }

    @Override
    public void initView() {
        // Must come before setAdapter, since mVpGuide stays null until the generated binder
        // assigns it.
        ButterKnife.bind(this);

        MyAdapter myAdapter = new MyAdapter();
        mVpGuide.setAdapter(myAdapter);
    }

    @Override public boolean initCloseTopBar() {
        return true;
    }

    @Override public CustomUiConfig initCustomUiConfig() {
        return null;
    }

    /**
     * Creates page views on demand and removes them when the pager discards them; each page's view
     * doubles as its key object.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Each position gets a newly inflated view; nothing is reused between pages.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide_adapter, null);
            ImageView guidePic = (ImageView) view.findViewById(R.id.iv_guidePic);
            LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.container);
            TextView guideDesc1 = (TextView) view.findViewById(R.id.tv_guideDesc1);
            TextView guideDesc2 = (TextView) view.findViewById(R.id.tv_guideDesc2);
            TextView btnJoin = (TextView) view.findViewById(R.id.btn_join);
            guidePic.setImageResource(mImageIds[position]);

            // Builds one dot per page inside this page's own row. The first dot starts enabled and
            // the rest disabled, and every dot after the first gets an 8 dp left margin, giving
            // three 8 dp gaps for four dots.
            for (int i = 0; i < PAGE_SIZE; i++) {
                ImageView imageView = new ImageView(CreateTripGuideActivity.this);
                imageView.setImageResource(R.drawable.pointer_selector);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    params.leftMargin = ScreenUtils.dpToPx(8.0F);
                    imageView.setEnabled(false);
                }
                imageView.setLayoutParams(params);
                llContainer.addView(imageView);
            }

            // Pages 0 to 2 share one shape: they mark their dot, set their own title and
            // description, hide the join button and show the dot row. For position 2, setIcon
            // enables dot 2 and disables dots 0, 1 and 3.
            switch (position) {
                case 0:
                    setIcon(position, llContainer, PAGE_SIZE);
                    guideDesc1.setText(getString(R.string.insider_guide_title1));
                    guideDesc2.setText(getString(R.string.insider_guide_desc1));
                    btnJoin.setVisibility(View.GONE);
                    llContainer.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    setIcon(position, llContainer, PAGE_SIZE);
                    guideDesc1.setText(getString(R.string.insider_guide_title2));
                    guideDesc2.setText(getString(R.string.insider_guide_desc2));
                    btnJoin.setVisibility(View.GONE);
                    llContainer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    setIcon(position, llContainer, PAGE_SIZE);
                    guideDesc1.setText(getString(R.string.insider_guide_title3));
                    guideDesc2.setText(getString(R.string.insider_guide_desc3));
                    btnJoin.setVisibility(View.GONE);
                    llContainer.setVisibility(View.VISIBLE);
                    break;
                // The last page skips setIcon because its dot row is hidden; the join button is
                // shown in its place.
                case 3:
                    guideDesc1.setText(getString(R.string.insider_guide_title4));
                    guideDesc2.setText(getString(R.string.insider_guide_desc4));
                    llContainer.setVisibility(View.GONE);
                    btnJoin.setVisibility(View.VISIBLE);
                    break;
            }

            // The listener is attached on every page but can only be tapped on the last one, the
            // only page where btnJoin is visible. Calling finish afterwards closes the guide, so
            // Back does not return to it.
            btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TripEditActivity.navigate2CreateTripActivity(CreateTripGuideActivity.this,true);
                    finish();
                }
            });

            // PagerAdapter expects instantiateItem to add the page to container itself before
            // returning it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for a page leaving the pager's kept
            // range.
            container.removeView((View) object);
        }

        /**
         * Enables only the child at position and disables all others. It relies on ll already
         * holding at least size children, which the dot loop in instantiateItem guarantees.
         */
        private void setIcon(int position, LinearLayout ll, int size) {
            for (int i = 0; i < size; i++) {
                if (i == position)
                    ll.getChildAt(i).setEnabled(true);
                else
                    ll.getChildAt(i).setEnabled(false);
            }
        }
    }
}
