/*
 * Abstract fragment base that wraps subclass content in a shared page layout with a left, middle
 * and right top bar, styled from the CustomUiConfig returned by initCustomUiConfig. Each
 * onCreateView variant first builds this shell in internalInit, then places any subclass content
 * in mLayoutContent and hands the shell to BaseFragment with fonts applied. Once the activity
 * exists, initView, initListener and initData run in that order. Taps on the three bar items reach
 * the onTopbar press hooks, and the two update methods change bar text and the bottom line
 * afterwards.
 */
package com.lab.app.customui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordetia.app.MainApplication;
import com.tordetia.app.font.ViewStyler;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ViewUtils;
import com.lab.app.AppContextHolder;
import com.lab.app.BaseFragment;
import com.lab.app.workflow.IUIWorkFlow;

import java.util.List;

public abstract class CustomUiFragment extends BaseFragment implements
        ICustomUiController, IUIWorkFlow {

    /**
     * Root view from internalInit, either the cover or the plain layout; this shell, not the
     * subclass content, is what BaseFragment receives and onCreateView returns.
     */
    protected View mBaseView;

    /**
     * The bar and all its parts are looked up inside mTopbar by internalInit and stay null until
     * an onCreateView variant has run, so nothing may touch them earlier.
     */
    protected View mTopbar;
    protected ViewGroup mLayoutTopbarLeftArea;
    protected ViewGroup mLayoutTopbarMiddleArea;
    protected ViewGroup mLayoutTopbarRightArea;
    protected TextView mTopbarLeftArea;
    protected TextView mTopbarMiddleArea;
    protected TextView mTopbarRightArea;
    protected View mTopbarBottomLine;
    /**
     * Frame that holds the subclass's own content view; it exists only after internalInit.
     */
    protected FrameLayout mLayoutContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adds no content, so the page shows the bar over an empty frame unless the subclass fills
        // mLayoutContent itself.
        internalInit();
        return ViewStyler.applyFont(super.onCreateView(inflater, container,
                savedInstanceState, mBaseView));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState,
                             int layoutId) {
        internalInit();
        // internalInit must come first because mLayoutContent is null until it runs; inflating
        // with a null parent means the content root's layout attributes are not applied against
        // the frame.
        mLayoutContent.addView(LayoutInflater.from(getActivity()).inflate(layoutId, null));
        return ViewStyler.applyFont(super.onCreateView(inflater, container,
                savedInstanceState, mBaseView));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState,
                             View view) {
        internalInit();
        mLayoutContent.addView(view);
        return ViewStyler.applyFont(super.onCreateView(inflater, container,
                savedInstanceState, mBaseView));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The hooks run only here, after onCreateView has built every bar field, so overrides may
        // use all of them.
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * Picks the layout, finds the bar parts, applies the bottom-line flag, wires clicks, styles
     * the bar and finally hides it if asked; a null config gives the plain layout with the
     * layout's default look.
     */
    private void internalInit() {
        CustomUiConfig customUiConfig = initCustomUiConfig();
        boolean isTopbarCoverStyle = false;
        if (customUiConfig != null && customUiConfig.coverTopbar) {
            isTopbarCoverStyle = true;
        }

        // Both layouts must hold the same ids, because the lookups below are the same for either
        // choice.
        if (isTopbarCoverStyle) {
            mBaseView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.ct_custom_cover_layout, null);
        } else {
            mBaseView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.ct_custom_layout, null);
        }
        mTopbar = ViewUtils.findView(mBaseView, R.id.top_bar, View.class);

        mLayoutTopbarLeftArea = ViewUtils.findView(mTopbar, R.id.layout_left_area, ViewGroup.class);
        mLayoutTopbarMiddleArea = ViewUtils.findView(mTopbar, R.id.layout_middle_area, ViewGroup.class);
        mLayoutTopbarRightArea = ViewUtils.findView(mTopbar, R.id.layout_right_area, ViewGroup.class);
        mTopbarLeftArea = ViewUtils.findView(mTopbar, R.id.bar_left_item, TextView.class);
        mTopbarMiddleArea = ViewUtils.findView(mTopbar, R.id.bar_middle_item, TextView.class);
        mTopbarRightArea = ViewUtils.findView(mTopbar, R.id.bar_right_item, TextView.class);
        mTopbarBottomLine = ViewUtils.findView(mTopbar, R.id.bar_bottom_line, View.class);

        mLayoutContent = ViewUtils.findView(mBaseView, R.id.layout_custom_content, FrameLayout.class);

        // INVISIBLE keeps the line's space in the bar, whereas GONE would release it.
        if (customUiConfig != null && customUiConfig.hideBottomLine) {
            mTopbarBottomLine.setVisibility(View.INVISIBLE);
        }

        // One listener serves all three items and tells them apart by view id.
        ViewUtils.setClickListeners(mOnClickListener, mTopbarLeftArea, mTopbarRightArea, mTopbarMiddleArea);

        performCustomUiConfig();

        // Hiding comes last, so a bar that starts hidden is already styled when showTopBar later
        // reveals it.
        if (initCloseTopBar()) {
            hideTopBar();
        }
    }

    /**
     * Reads the config again instead of taking it from internalInit, so initCustomUiConfig should
     * give the same settings on both calls; any setting left null or false keeps the layout's own
     * look.
     */
    private void performCustomUiConfig() {
        CustomUiConfig customUiConfig = initCustomUiConfig();
        if (customUiConfig != null) {
            CustomUiConfig.BarStyle barStyle = customUiConfig.barStyle;
            if (barStyle != null) {
                // ORANGE_STYLE gives a theme-colored bar with white text; WHITE_STYLE gives a
                // white bar, theme-colored side items and a black title.
                if (barStyle == CustomUiConfig.BarStyle.ORANGE_STYLE) {
                    mTopbar.setBackgroundColor(ResHelper.getThemeColor());
                    mTopbarLeftArea.setTextColor(getResources().getColor(R.color.ct_white));
                    mTopbarMiddleArea.setTextColor(getResources().getColor(R.color.ct_white));
                    mTopbarRightArea.setTextColor(getResources().getColor(R.color.ct_white));
                } else if (barStyle == CustomUiConfig.BarStyle.WHITE_STYLE) {
                    mTopbar.setBackgroundColor(getResources().getColor(R.color.ct_white));
                    mTopbarLeftArea.setTextColor(ResHelper.getThemeColor());
                    mTopbarMiddleArea.setTextColor(getResources().getColor(R.color.ct_black));
                    mTopbarRightArea.setTextColor(ResHelper.getThemeColor());
                }
            }

            CustomUiConfig.AreaStyle leftAreaStyle = customUiConfig.leftAreaStyle;
            if (leftAreaStyle == CustomUiConfig.AreaStyle.ICON_STYLE) {
                // Icon items use the icon typeface at 21sp and text items the default typeface at
                // 17sp; setTextSize with a bare number is in sp.
                mTopbarLeftArea.setTextSize(21);
                mTopbarLeftArea.setTypeface(MainApplication.getIconTypeface());
                ViewStyler.setTextViewTypeface(mTopbarLeftArea, MainApplication.getIconTypeface());
            } else if (leftAreaStyle == CustomUiConfig.AreaStyle.TEXT_STYLE) {
                mTopbarLeftArea.setTextSize(17);
                ViewStyler.setTextViewTypeface(mTopbarLeftArea, ViewStyler.getInstance().getDefaultTypeface());
            }

            CustomUiConfig.AreaStyle rightAreaStyle = customUiConfig.rightAreaStyle;
            if (rightAreaStyle == CustomUiConfig.AreaStyle.ICON_STYLE) {
                mTopbarRightArea.setTextSize(21);
                ViewStyler.setTextViewTypeface(mTopbarRightArea, MainApplication.getIconTypeface());
                mTopbarRightArea.setTypeface(MainApplication.getIconTypeface());
            } else if (rightAreaStyle == CustomUiConfig.AreaStyle.TEXT_STYLE) {
                mTopbarRightArea.setTextSize(17);
                ViewStyler.setTextViewTypeface(mTopbarRightArea, ViewStyler.getInstance().getDefaultTypeface());
            }

            if (customUiConfig.middleText != null) {
                mTopbarMiddleArea.setText(customUiConfig.middleText);
                ViewStyler.setTextViewTypeface(mTopbarMiddleArea, ViewStyler.getInstance().getDefaultTypeface());
            }
            if (customUiConfig.leftText != null) {
                // A label longer than eight characters drops to 13sp and overrides the 21 or 17
                // set above; a nine-letter label ends at 13sp in either style.
                if (customUiConfig.leftText.length() > 8) {
                    mTopbarLeftArea.setTextSize(13);
                }
                mTopbarLeftArea.setText(customUiConfig.leftText);
            }
            if (customUiConfig.rightText != null) {
                if (customUiConfig.rightText.length() > 8) {
                    mTopbarRightArea.setTextSize(13);
                }
                mTopbarRightArea.setText(customUiConfig.rightText);
            }

            if (customUiConfig.middleEllipsize) {
                mTopbarMiddleArea.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        // Runs even with a null config, so the side areas are balanced after the first layout
        // pass.
        updateTopbarAreaSize();
    }

    // Gives the left and right areas the same width so the middle area stays centered.
    private void updateTopbarAreaSize() {
        // post defers the reading until the bar's queue runs, after the areas are measured, so the
        // widths are not the zero of an unmeasured view. Example: left 120px and right 80px both
        // get a minimum of 120px. A measured width already respects any earlier minimum, so
        // repeated calls never shrink an area, even after shorter text.
        mTopbar.post(new Runnable() {
            @Override
            public void run() {
                int layoutTopbarLeftAreaRealWidth = mLayoutTopbarLeftArea.getMeasuredWidth();
                int layoutTopbarRightAreaRealWidth = mLayoutTopbarRightArea.getMeasuredWidth();
                int minWidth = Math.max(layoutTopbarLeftAreaRealWidth, layoutTopbarRightAreaRealWidth);
                mLayoutTopbarLeftArea.setMinimumWidth(minWidth);
                mLayoutTopbarRightArea.setMinimumWidth(minWidth);
            }
        });
    }

    @Override
    public void showTopBar() {
        mTopbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopBar() {
        // GONE frees the bar's space for the content below it.
        mTopbar.setVisibility(View.GONE);
    }

    /**
     * Empty hooks for subclasses to override; mOnClickListener calls them on the main thread.
     */
    @Override
    public void onTopbarLeftPress() {
    }

    @Override
    public void onTopbarRightPress() {
    }

    @Override
    public void onTopbarMiddlePress() {

    }

    /**
     * Matches by id rather than by view reference, so each bar item needs its own distinct id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int id = v.getId();
            if (id == mTopbarLeftArea.getId()) {
                onTopbarLeftPress();
            } else if (id == mTopbarRightArea.getId()) {
                onTopbarRightPress();
            } else if (id == mTopbarMiddleArea.getId()) {
                onTopbarMiddlePress();
            }
        }
    };

    /**
     * Applies params in list order, so a later param of the same kind wins; a null text clears
     * that area and other param kinds are skipped. A null param or list changes nothing, and the
     * width resync is skipped too.
     */
    @Override
    public void update(CustomUiUpdateParam customUiUpdateParam) {
        if (customUiUpdateParam != null) {
            List<CustomUiUpdateParam.IUpdateParam> updateParams = customUiUpdateParam.getUpdateParams();
            if (updateParams != null) {
                for (CustomUiUpdateParam.IUpdateParam updateParam : updateParams) {
                    if (updateParam instanceof CustomUiUpdateParam.TitleParam) {
                        CustomUiUpdateParam.TitleParam updateParamTitle = (CustomUiUpdateParam.TitleParam) updateParam;
                        String middleText = updateParamTitle.text;
                        if (middleText == null) {
                            mTopbarMiddleArea.setText("");
                        } else {
                            mTopbarMiddleArea.setText(middleText);
                        }
                    } else if (updateParam instanceof CustomUiUpdateParam.LeftAreaParam) {
                        CustomUiUpdateParam.LeftAreaParam updateParamLeftArea = (CustomUiUpdateParam.LeftAreaParam) updateParam;
                        String leftText = updateParamLeftArea.text;
                        if (leftText == null) {
                            mTopbarLeftArea.setText("");
                        } else {
                            mTopbarLeftArea.setText(leftText);
                        }
                    } else if (updateParam instanceof CustomUiUpdateParam.RightAreaParam) {
                        CustomUiUpdateParam.RightAreaParam updateParamRightArea = (CustomUiUpdateParam.RightAreaParam) updateParam;
                        String rightText = updateParamRightArea.text;
                        if (rightText == null) {
                            mTopbarRightArea.setText("");
                        } else {
                            mTopbarRightArea.setText(rightText);
                        }
                    }
                }
                // Resync after the text changes, since new text can widen one side.
                updateTopbarAreaSize();
            }
        }
    }

    /**
     * Only shows or resizes the line: with a null config, a height of 0 or hideBottomLine set,
     * nothing changes, and a visible line stays visible.
     */
    @Override
    public void update(CustomUiConfig customUiConfig) {
        if (customUiConfig != null && customUiConfig.bottomLineHeight > 0 && !customUiConfig.hideBottomLine) {
            mTopbarBottomLine.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mTopbarBottomLine.getLayoutParams();
            layoutParams.height = customUiConfig.bottomLineHeight;
            mTopbarBottomLine.setLayoutParams(layoutParams);
        }
    }
}
