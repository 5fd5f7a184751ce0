/*
 * Builds one row view by inflating item_layout into this FrameLayout: a left icon and title, a
 * right text and right icon, plus 1px line views added as extra children. The constructor reads
 * ten styled attributes into fields, binds the inflated children with ButterKnife, then calls
 * bindDataView to push those fields onto the views. invalidateView reruns that pass, while the
 * public setters change single views directly; only setShowRightIcon also updates its field, so a
 * later invalidateView restores the attribute values for the rest.
 */
package com.tordetia.component.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.MainApplication;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.utils.ScreenUtils;

public class ItemLayout extends FrameLayout {

    @Bind(R.id.content_layout)
    View                   mContentLayout;
    @Bind(R.id.left_icon)
    IconTextView           mLeftIcon;
    @Bind(R.id.left_title)
    TextView               mLeftTitle;
    @Bind(R.id.right_text)
    TextView               mRightText;
    @Bind(R.id.right_icon)
    TextView mRightIcon;
    /**
     * Created anew by each bindDataView pass and added as a child only when showRightLine is true.
     */
    View rightLine;

    private Context        mContext;
    private boolean        isShowLeftIcon;
    private int            leftIconColor;
    private
    @StringRes
    int leftIconRes;
    private
    @StringRes
    int leftTitleRes;
    private int            rightTextColor;
    private
    @StringRes
    int rightTextRes;
    private boolean        showRightIcon;
    private boolean showRightLine;
    private String         rightText;
    /**
     * NONE and ICON share 1, and FULL and TEXT share 0, so each style field is checked against its
     * own pair; any other value, including the -1 default, gives a full-width divider and leaves
     * the right text typeface alone.
     */
    public static final int NONE = 1;
    public static final int FULL = 0;
    public static final int ICON = 1;
    public static final int CONTENT = 2;
    private int bottomLineStyle;
    private int rightTextStyle;
    public static final int TEXT = 0;

    View bottomDivideLine;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInternal(attrs, context, defStyleAttr);
    }

    private void initInternal(AttributeSet attrs, Context context, int defStyle) {
        // Attributes are read by index in the ItemLayout styleable, with ItemLayout_Default as the
        // fallback style; getResourceId returns -1 for an absent string, which bindDataView treats
        // as keeping the inflated text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout, defStyle,
                R.style.ItemLayout_Default);

        isShowLeftIcon = typedArray.getBoolean(1, false);
        leftIconColor = typedArray.getColor(2, ResHelper.getColor2(R.color
                .qiaomai_7c706e));
        leftIconRes = typedArray.getResourceId(0, -1);
        leftTitleRes = typedArray.getResourceId(3, -1);

        rightTextColor = typedArray.getColor(4, ResHelper.getColor2(R.color
                .qiaomai_7c706e));
        rightTextRes = typedArray.getResourceId(5, -1);
        showRightIcon = typedArray.getBoolean(6, false);

        showRightLine = typedArray.getBoolean(7, true);
        bottomLineStyle = typedArray.getInt(8, -1);
        rightTextStyle = typedArray.getInt(9, -1);

        typedArray.recycle();

        mContext = context;
        // Inflating with this as root attaches the layout's views straight under the FrameLayout,
        // so the line views added afterwards are drawn on top of them.
        LayoutInflater.from(mContext).inflate(R.layout.item_layout, this);
        ButterKnife.bind(this);
        bindDataView();
    }

    /**
     * Text set through setleftText or setmRightText is overwritten here whenever the matching
     * resource id is not -1.
     */
    public void invalidateView() {
        bindDataView();
    }

    /**
     * Each call creates new divider and right-line views, so bottomDivideLine and rightLine always
     * refer to those from the latest pass.
     */
    private void bindDataView() {

        if(isShowLeftIcon) {
            mLeftIcon.setVisibility(View.VISIBLE);
            mLeftIcon.setTextColor(leftIconColor);
            if(leftIconRes != -1) {
                mLeftIcon.setText(getResources().getString(leftIconRes));
            }
        } else {
            mLeftIcon.setVisibility(View.GONE);
        }



        if(leftTitleRes != -1) {
            mLeftTitle.setText(getResources().getString(leftTitleRes));
        }



        mRightText.setTextColor(rightTextColor);

        if(rightTextRes != -1) {
            mRightText.setText(getResources().getString(rightTextRes));
        }

        if(showRightIcon) {
            mRightIcon.setVisibility(View.VISIBLE);
        } else {
            mRightIcon.setVisibility(View.GONE);
        }

        // The divider is 1px high and pinned to the bottom; CONTENT insets it 16dp on each side,
        // so a 360dp-wide row gets a 328dp line.
        bottomDivideLine = new View(mContext);
        bottomDivideLine.setBackgroundColor(getResources().getColor(R.color.ganshi_ded8d7));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        layoutParams.gravity = Gravity.BOTTOM;
        if (bottomLineStyle == CONTENT) {
            layoutParams.setMargins(ScreenUtils.dpToPx(16.0F), 0, ScreenUtils.dpToPx(16.0F), 0);
        }
        // Layout params are attached only when the line is added, so with NONE the divider view
        // carries none.
        if(bottomLineStyle != NONE) {
            bottomDivideLine.setLayoutParams(layoutParams);
            addView(bottomDivideLine);
        }

        // Only ICON switches the right text to the application's typeface.
        if(rightTextStyle == ICON){
            mRightText.setTypeface(MainApplication.getInstance().getTypeface());
        }

        rightLine = new View(mContext);
        rightLine.setBackgroundColor(getResources().getColor(R.color.ganshi_ded8d7));
        LayoutParams rightLineLayoutParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        rightLineLayoutParams.gravity = Gravity.RIGHT;

        if(showRightLine) {
            rightLine.setLayoutParams(rightLineLayoutParams);
            addView(rightLine);
        }

    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
        mRightIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
    }

    public void setmRightText(CharSequence titleText) {
        mRightText.setText(titleText);
    }

    public void setleftText(CharSequence titleText) {
        mLeftTitle.setText(titleText);
    }

    public CharSequence getmLeftText() {
        return mLeftTitle.getText();
    }

    /**
     * Adjusts the divider from the last bindDataView without storing the style; only NONE changes
     * visibility, so moving from NONE to FULL or CONTENT leaves the line hidden.
     */
    public void setBottomLineStyle(int bottomLineStyle) {
        if(bottomLineStyle == NONE) {
            bottomDivideLine.setVisibility(GONE);
        } else if(bottomLineStyle == CONTENT) {
            LayoutParams layoutParams = (LayoutParams) bottomDivideLine.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.dpToPx(16.0F), 0, ScreenUtils.dpToPx(16.0F), 0);
            bottomDivideLine.setLayoutParams(layoutParams);
        } else if (bottomLineStyle == FULL){
            LayoutParams layoutParams = (LayoutParams) bottomDivideLine.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            bottomDivideLine.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes a color resource id and resolves it, unlike setRightColor, which takes an already
     * resolved ARGB value.
     */
    public void setRightTextColor(@ColorRes int rightTextColor) {
        mRightText.setTextColor(getResources().getColor(rightTextColor));
    }

    public void setRightColor(int rightTextColor) {
        mRightText.setTextColor(rightTextColor);
    }

    public void setLeftIconColor(int leftIconColor) {
        mLeftIcon.setTextColor(leftIconColor);
    }

    public TextView getmRightTextView() {
        return mRightText;
    }

    public CharSequence getmRightText() {
        return mRightText.getText();
    }

    public void setRightTextSize(float size){
        mRightText.setTextSize(size);
    }

}
