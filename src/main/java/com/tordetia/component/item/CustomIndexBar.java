/*
 * Vertical index strip that draws each character of indexText in its own fixed-size cell and
 * scrolls a linked ListView when a cell is touched. setData links the list, whose adapter must
 * implement Indexer, and requests layout because the wrap-content height depends on the character
 * count. onTouchEvent turns the touch y into a cell index and stores it in mChoose so onDraw can
 * highlight that cell. It then asks the Indexer for the first list position of that character's
 * section.
 */
package com.tordetia.component.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.tordetia.business.user.Indexer;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.utils.ScreenUtils;

/**
 * 自定义IndexBar
 */
public class CustomIndexBar extends View {
    private int cellHight;
    private int cellWidth;
    private Paint mPaint; //画笔
    private String indexText;
    /**
     * Index of the highlighted cell, or -1 when no touch is in progress.
     */
    private int mChoose = -1;     //判断滑动哪个字母
    private ListView mListView;
    private RecyclerView mRecyclerView;
    private Indexer indexer;  //索引接口
    private Context context;
    private float indexTextSize;
    private int indexTextColor;
    private Rect mBounds;


    public CustomIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomIndexBar, defStyle, 0);
        indexText = mTypedArray.getString(0);
        // getDimension returns pixels, so the default of 17 is 17px, not dp; the default color is
        // opaque black.
        indexTextSize = mTypedArray.getDimension(1, 17.0f);
        indexTextColor = mTypedArray.getColor(2, 0XFF000000);
        mTypedArray.recycle();
        init();
    }

    public CustomIndexBar(Context context) {
        this(context, null);
    }

    public CustomIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化数据和工具
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setTextSize(indexTextSize);
        mPaint.setColor(indexTextColor);
        mPaint.setAntiAlias(true);
        mBounds = new Rect();
        // A missing attribute yields null; the empty string keeps the length() calls in measuring,
        // drawing and touch handling from throwing.
        if (indexText == null) {
            indexText = "";
        }
        mPaint.getTextBounds(indexText, 0, indexText.length(), mBounds);
        cellHight = (int) (indexTextSize + ScreenUtils.dpToPx(3));
        cellWidth = (int) (indexTextSize + ScreenUtils.dpToPx(3));
    }

    /**
     * @param mListView 与IndexBar相关联得自定义的ListView
     */
    public void setData(String indexText, ListView mListView) {
        this.mListView = mListView;
        Adapter adapter = this.mListView.getAdapter();
        // Throws a RuntimeException if the list has no adapter or its adapter does not implement
        // Indexer.
        if (adapter == null || !(adapter instanceof Indexer)) {
            throw new RuntimeException("ListView must set Adapter or Adapter must implements Indexer interface");
        }
        indexer = (Indexer) adapter;
        this.indexText = indexText;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //匹配状态
        int desireWidth = 0;
        int desireHeight = 0;
        //根据长宽判断
        if (widthMode == MeasureSpec.EXACTLY) {
            desireWidth = widthSize;
        } else {
            desireWidth = cellWidth + getPaddingRight() + getPaddingLeft();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            desireHeight = heightSize;
        } else {
            // Wrap-content height stacks one cell per character; for example, 23px cells and 26
            // characters give 598px plus vertical padding.
            desireHeight = cellHight * indexText.length() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(desireWidth, desireHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < indexText.length(); i++) {
            //使字体颜色变化
            if (i == mChoose) {
                mPaint.setColor(ResHelper.getColor(R.color.ganshi_ded8d7));
            } else {
                // Every cell is recolored on each pass, so only the chosen cell gets the highlight
                // color and the rest use the theme color.
                mPaint.setColor(ResHelper.getThemeColor());
            }
            // Each character is centred horizontally; its baseline is the cell's middle plus half
            // the glyph's measured width, which stands in for half its height.
            char ch = indexText.charAt(i);
            String text = String.valueOf(ch);
            //居中显示
            canvas.drawText(text, getMeasuredWidth() / 2 - mPaint.measureText(text) / 2,
                    cellHight / 2 + cellHight * i + mPaint.measureText(text) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //选中部分字母的颜色变化
        int index = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int startY = (int) event.getY();
                // Integer division maps y to a cell: y=100 with 23px cells gives index 4. The
                // result is clamped to the last and first cells; with an empty indexText the clamp
                // yields -1, which skips the lookup below.
                index = startY / cellHight;
                if (index >= indexText.length()) {
                    index = indexText.length() - 1;
                } else if (index < 0) {
                    index = 0;
                }
                mChoose = index;
                break;
            case MotionEvent.ACTION_UP:
                mChoose = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                break;
        }
        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                && indexer != null) {
            if (indexer != null && index != -1) {
                int selectPos = indexer.getStartPositionOfSection(String.valueOf(indexText.charAt(index)));
                // If the Indexer returns -1 for a character, the list stays where it is and the
                // method returns before invalidate.
                if (selectPos == -1) {
                    return true;
                }
                mListView.setSelection(selectPos);
            }
        }
        invalidate();
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }


}
