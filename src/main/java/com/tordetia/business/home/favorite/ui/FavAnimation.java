/*
 * Places an icon text view over the window's decor view and plays a grow-and-fade effect centered
 * on a tapped view. Call attach before show and detach when finished: show uses the view that
 * attach created, and detach removes it and clears the reference. Subclasses supply only the icon
 * text.
 */
package com.tordetia.business.home.favorite.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordetia.app.MainApplication;
import com.tordetia.util.ResHelper;

/**
 * 收藏动画: 在窗口顶层放一个图标, 收藏时从被点的视图处放大并淡出
 */
public abstract class FavAnimation {
    /**
     * Each run lasts 600 ms, and the icon grows to three times its size.
     */
    private static final long DURATION = 600;
    private static final float SCALE = 3f;

    private Window mWindow;
    private TextView mFavView;

    public FavAnimation(Window window) {
        mWindow = window;
    }

    /**
     * 动画用的图标文字
     */
    public abstract int getTextResource();

    public void attach() {
        ViewGroup decorView = (ViewGroup) mWindow.getDecorView();
        mFavView = new TextView(decorView.getContext());
        mFavView.setText(getTextResource());
        mFavView.setTypeface(MainApplication.getIconTypeface());
        mFavView.setTextColor(ResHelper.getThemeColor());
        // Kept hidden until show, so it does not cover content between runs.
        mFavView.setVisibility(View.INVISIBLE);
        decorView.addView(mFavView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void detach() {
        ((ViewGroup) mWindow.getDecorView()).removeView(mFavView);
        mFavView = null;
    }

    /**
     * 在 anchor 的位置播放动画
     */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centers the icon on the anchor; for example, an anchor at x 100 with width 80 and an
        // icon 20 wide gives 100 + (80 - 20) / 2 = 130. Both positions are window coordinates,
        // which match the decor view.
        mFavView.setX(location[0] + (anchor.getWidth() - mFavView.getWidth()) / 2f);
        mFavView.setY(location[1] + (anchor.getHeight() - mFavView.getHeight()) / 2f);
        // Scale and alpha are reset because the previous run left them at 3 and 0.
        mFavView.setScaleX(1f);
        mFavView.setScaleY(1f);
        mFavView.setAlpha(1f);
        mFavView.setVisibility(View.VISIBLE);
        // Held in a final local so the end action hides this view even if detach clears the field
        // first.
        final TextView favView = mFavView;
        favView.animate().scaleX(SCALE).scaleY(SCALE).alpha(0f).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        favView.setVisibility(View.INVISIBLE);
                    }
                });
    }
}
