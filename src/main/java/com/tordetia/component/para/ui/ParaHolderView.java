/*
 * A list item view that shows one paragraph model at a time. The constructor inflates the standard
 * paragraph layout, initView fills the bound fields, and an adapter then calls bindData for each
 * position. bindData picks which of the icon, title, content and tick views are shown from the
 * model's concrete type, then sets text and colors. The line flags are only read inside bindData,
 * so setShowTopLine and setShowBottomLine must be called before it to take effect.
 */
package com.tordetia.component.para.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.component.para.model.ExistStylePara;
import com.tordetia.component.para.model.FullStylePara;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.model.TimPara;
import com.tordetia.service.R;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;

/**
 * 对于通用段落显示控件的封装，具有通用性,通过Adapter实现Item展示
 */
public class ParaHolderView extends BaseHolderView {

    @Bind(R.id.para_text) protected TextView mTextTitle;

    @Bind(R.id.circle_icon) protected IconTextView mCircleIcon;

    @Bind(R.id.para_content) protected TextView mTextContent;

    @Bind(R.id.para_tick) protected IconTextView mParaTick;

    @Bind(R.id.top_line) protected View topLine;

    @Bind(R.id.bottom_line) protected View bottomLine;

    /**
     * Created and added only by addRightLine.
     */
    private View rightLine;

    /** 控制视图中topLine的显示与隐藏 **/
    private boolean showTopLine;

    /**
     * Read by bindData. When false, bottomLine becomes INVISIBLE and keeps its space, while a
     * hidden topLine is GONE and takes none.
     */
    private boolean showBottomLine;

    public ParaHolderView(Context context) {
        super(context, R.layout.para_textview_standard);
    }

    /**
     * Adds a divider 1 px wide and full height, pinned to the right edge by FrameLayout gravity,
     * using the ganshi_ded8d7 color.
     */
    private void addRightLine() {
        rightLine = new View(mContext);
        rightLine.setBackgroundColor(getResources().getColor(R.color.ganshi_ded8d7));
        FrameLayout.LayoutParams rightLineLayoutParams = new FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.MATCH_PARENT);
        rightLineLayoutParams.gravity = Gravity.RIGHT;
        rightLine.setLayoutParams(rightLineLayoutParams);
        addView(rightLine);
    }

    @Override
    public void initView(View view) {
        setClickable(true);
        // Fills the @Bind fields through the generated binder; the setters below dereference these
        // fields, so they need this step to have run first.
        ButterKnife.bind(this);
    }

    /**
     * The plain float overload uses TextView's default unit, scaled pixels; the overload below
     * takes its unit as a TypedValue constant.
     */
    public void setCircleIconSize(float circleSize) {
        mCircleIcon.setTextSize(circleSize);
    }

    public void setCircleIconSize(int typedValue, float circleSize) {
        mCircleIcon.setTextSize(typedValue, circleSize);
    }

    public void setCircleIconColor(int color) {
        mCircleIcon.setTextColor(color);
    }

    public void setTextColor(int color) {
        mTextTitle.setTextColor(color);
    }


    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    @Override
    public void bindData(IAdapterData data, int position) {
        // Data that is not a Para leaves all text views unchanged but still gets the line
        // visibility below.
        if (data instanceof Para) {
            // Order matters: the three subclasses are tested before the plain Para branch, so a
            // subtype of one of them takes that subclass's branch.
            if (data instanceof TimPara) {
                // INVISIBLE keeps the icon's space, so the content stays indented like rows that
                // show the icon.
                mCircleIcon.setVisibility(INVISIBLE);
                mTextTitle.setVisibility(GONE);
                mTextContent.setVisibility(VISIBLE);
                // 15 sp, smaller than the 17 sp used for FullStylePara content.
                mTextContent.setTextSize(15);
                mParaTick.setVisibility(GONE);
                TimPara timPara = (TimPara) data;
                mTextContent.setText(timPara.getText());
            } else if (data instanceof ExistStylePara) {
                mCircleIcon.setVisibility(VISIBLE);
                mTextTitle.setVisibility(VISIBLE);
                mTextContent.setVisibility(GONE);
                ExistStylePara existStylePara = (ExistStylePara) data;
                // Colors are resource ids; zero or below, including the default -1, keeps whatever
                // color the view already has.
                if (existStylePara.getHeadColor() > 0) {
                    mTextTitle.setTextColor(getResources().getColor(existStylePara.getHeadColor()));
                }
                if (existStylePara.getCotentColor() > 0) {
                    mTextContent.setTextColor(getResources().getColor(existStylePara.getCotentColor()));
                }
                // For example, the text "Wifi" shows as "Wifi:", and the tick appears only when
                // isExist returns true.
                mTextTitle.setText(existStylePara.getText() + ":");
                if (existStylePara.isExist()) {
                    mParaTick.setVisibility(VISIBLE);
                } else {
                    mParaTick.setVisibility(GONE);
                }
            } else if (data instanceof FullStylePara) {
                mCircleIcon.setVisibility(VISIBLE);
                mTextTitle.setVisibility(VISIBLE);
                mTextContent.setVisibility(VISIBLE);
                // The head and content are both shown: the head ends with ':' and the content sits
                // in its own view at 17 sp.
                mTextContent.setTextSize(17);
                mParaTick.setVisibility(GONE);
                FullStylePara fullStylePara = (FullStylePara) data;
                if (fullStylePara.getHeadColor() > 0) {
                    mTextTitle.setTextColor(getResources().getColor(fullStylePara.getHeadColor()));
                }
                if (fullStylePara.getContentColor() > 0) {
                    mTextContent.setTextColor(getResources().getColor(fullStylePara.getContentColor()));
                }
                mTextTitle.setText(fullStylePara.getText() + ":");
                mTextContent.setText(fullStylePara.getContent());
            } else {
                // Fallback for any other Para: icon and title only, with the text shown as is and
                // no ':' added.
                Para para = (Para) data;
                mCircleIcon.setVisibility(VISIBLE);
                mTextTitle.setVisibility(VISIBLE);
                mTextContent.setVisibility(GONE);
                mParaTick.setVisibility(GONE);
                mTextTitle.setText(para.getText());
            }
        }

        // Applied on every bind, so a recycled view follows the current flags rather than those it
        // had for an earlier item.
        if (showTopLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.INVISIBLE);
    }
}
