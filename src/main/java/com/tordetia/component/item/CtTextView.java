/*
 * Text view whose size, color and background are chosen by three integer style attributes. The
 * constructor chain reads them from XML, with CtTextView_Default as the fallback style.
 * bindViewData then applies each one through a switch that maps the constants below to a dp size,
 * a color resource or a drawable. A value that matches no constant, including the -1 used when an
 * attribute is missing, changes nothing. The public size and color setters can restyle the view
 * later.
 */
package com.tordetia.component.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tordetia.service.R;

public class CtTextView extends TextView {


    /**
     * Text color choices understood by setCtTextColorStyle.
     */
    public static final int COLOR_THEME_TRAVELER = 0;
    public static final int COLOR_THEME_INSIDER = 1;
    public static final int COLOR_TITLE = 2;
    public static final int COLOR_TEXT = 3;
    public static final int COLOR_WHITE = 4;

    /**
     * Text size choices for setCtTextSizeStyle, giving 19, 17 and 15dp.
     */
    public static final int SIZE_TITLE = 0;
    public static final int SIZE_NORMAL = 1;
    public static final int SIZE_OTHER = 2;


    /**
     * Background choices for setCtBackgroundStyle.
     */
    public static final int BACKGROUND_ORANGE = 0;
    public static final int BACKGROUND_BLUE = 1;
    public static final int BACKGROUND_WHITE = 2;
    public static final int BACKGROUND_GREEN = 3;

    private Context mContext;
    private int ctTextSizeStyle;
    private int ctTextColorStyle;
    private int ctBackgroundStyle;

    public CtTextView(Context context) {
        this(context, null);
    }

    public CtTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInternal(context, attrs, defStyle);
    }

    private void initInternal(Context context, AttributeSet attrs, int defStyle) {
        // Values are read by position in the CtTextView styleable array: index 0 is taken as size,
        // 1 as color and 2 as background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CtTextView, defStyle, R.style.CtTextView_Default);
        ctTextSizeStyle = typedArray.getInt(0, -1);
        ctTextColorStyle = typedArray.getInt(1, -1);
        ctBackgroundStyle = typedArray.getInt(2, -1);
        typedArray.recycle();
        // mContext has to be set before bindViewData, because setCtTextColorStyle resolves colors
        // through it.
        mContext = context;

        bindViewData();
    }

    private void bindViewData() {
        setCtTextSizeStyle(ctTextSizeStyle);
        setCtTextColorStyle(ctTextColorStyle);
        setCtBackgroundStyle(ctBackgroundStyle);
    }

    /**
     * Unlike size and color, the background can only be chosen at construction, because this
     * method is private.
     */
    private void setCtBackgroundStyle(int backgroundStyle) {
        switch (backgroundStyle) {
            case BACKGROUND_ORANGE:
                setBackgroundResource(R.drawable.shape_orange_rec_corner);
                break;
            case BACKGROUND_BLUE:
                setBackgroundResource(R.drawable.shape_blue_rec_corner);
                break;
            case BACKGROUND_WHITE:
                setBackgroundResource(R.drawable.shape_white_corner_orange_line);
                break;
            case BACKGROUND_GREEN:
                setBackgroundResource(R.drawable.select_green_rec_corner);
                break;
        }
    }

    public void setCtTextSizeStyle(int textSizeStyle) {
        switch (textSizeStyle) {
            case SIZE_TITLE:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                break;
            case SIZE_NORMAL:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                break;
            case SIZE_OTHER:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
        }
    }

    /**
     * Each case resolves a color resource through the stored context; an unknown value keeps the
     * current text color.
     */
    public void setCtTextColorStyle(int textColorStyle) {
        switch (textColorStyle) {
            case COLOR_THEME_TRAVELER:
                setTextColor(mContext.getResources().getColor(R.color.orange_ff6855));
                break;
            case COLOR_THEME_INSIDER:
                setTextColor(mContext.getResources().getColor(R.color.sky_blue_00d4ff));
                break;
            case COLOR_TITLE:
                setTextColor(mContext.getResources().getColor(R.color.ct_black));
                break;
            case COLOR_TEXT:
                setTextColor(mContext.getResources().getColor(R.color.qiaomai_7c706e));
                break;
            case COLOR_WHITE:
                setTextColor(mContext.getResources().getColor(R.color.ct_white));
                break;
        }
    }

}
