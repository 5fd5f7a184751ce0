/*
 * Arranges the visible children into rows. Each child reserves one of three widths: a third, a
 * half or all of the content width. At layout time every child in a row is stretched to an equal
 * share of that row. onMeasure measures each child and uses chooseWidth to pick its reserved
 * width. It fills the shared currentLine and lines state, starting a new row when the width,
 * maxCountInLine or maxLines limit is reached. onLayout then places the lines from the last
 * measure pass through Line.layoutViews, so a measure pass must come first.
 */
package com.tordetia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lab.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup{
    /**
     * These 20 px defaults are replaced in every constructor by initSpacing, which sets both
     * spacings to 20 dp converted to pixels.
     */
    private int horizontalSpacing = 20;
    private int verticalSpacing = 20;    
    
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestRelayout();
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestRelayout();
        }
    }
    
    
    /**
     * Scratch state for onMeasure, reset by resetLines at the start of each pass.
     */
    private int currentLineWidth = 0;
    private Line currentLine = null;
    /**
     * Once moveToNextLine has committed this many lines, measuring stops, and any later children
     * get no line and no layout position.
     */
    private int maxLines = Integer.MAX_VALUE;
    private int maxCountInLine = Integer.MAX_VALUE;
    private void initSpacing(){
    	verticalSpacing = ScreenUtils.dpToPx(20);
    	horizontalSpacing = ScreenUtils.dpToPx(20);
    }
    public void setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            requestRelayout();
        }
    }
    
    /**
     * This setter does not request a layout, so the new limit applies from the next measure pass.
     */
    public void setMaxCountinLine(int max){
    	maxCountInLine = max;
    }
    private final List<Line> lines = new ArrayList<Line>();
    public FlowLayout(Context context) {
        super(context);
        initSpacing();
    }    
        
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpacing();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpacing();
    }
    
    private void requestRelayout() {
        requestLayout();       
    }
    
    /**
     * 按照比例计算出合适的宽度
     * 计算公式为：
     * int ONE_WIDTH = parentWidth;
     * int TWO_WIDTH = (parentWidth - ScreenUtils.dpToPx(20))/2;
     * int THREE_WIDTH = (parentWidth - ScreenUtils.dpToPx(20)*2)/3;
     */
    public int chooseWidth(int width,int parentWidth){
    	// Worked example with dpToPx(20) = 40 and parentWidth = 1000: THREE_WIDTH = 306 and
    	// TWO_WIDTH = 480. A 200 px child gets 306, a 400 px child gets 480 and a 500 px child
    	// gets 1000. The comparisons are strict, so a child exactly 306 wide gets 480.
    	int outWidth = parentWidth;
        int THREE_WIDTH = (parentWidth - ScreenUtils.dpToPx(20)*2)/3;
        int TWO_WIDTH = (parentWidth - ScreenUtils.dpToPx(20))/2;
        int ONE_WIDTH = parentWidth;
    	if(width < THREE_WIDTH){
    		outWidth =  THREE_WIDTH;
    	}else if(width < TWO_WIDTH){
    		outWidth = TWO_WIDTH;
    	}else{
    		outWidth = ONE_WIDTH;
    	}
    	return outWidth;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width available for rows, after padding is removed.
        int sizeWidth  = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth  = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);        
        
        resetLines();
        
        int count = getChildCount();
        for(int i=0; i<count; i++) {
            View child = getChildAt(i);
            if(child.getVisibility() == GONE) continue;
                        
            // An EXACTLY parent spec is turned into AT_MOST so children report their natural size
            // instead of filling the whole content width.
            child.measure(MeasureSpec.makeMeasureSpec(sizeWidth, modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth), 
                          MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight));
            
            if(currentLine == null) { currentLine = new Line(); }            
            int childWidth = child.getMeasuredWidth();
            int pendingWidth = chooseWidth(childWidth,sizeWidth);
            // Rows are counted in reserved widths, not measured widths, and a spacing is added
            // after each child. Example with content width 1000 and spacing 40: three children
            // reserving 306 each sum to 306+40+306+40+306 = 998, which fits. The trailing +40 then
            // gives 1038, which closes the row.
            currentLineWidth += pendingWidth;
            if(currentLineWidth <= sizeWidth) {
                currentLine.addView(child);
                currentLineWidth += horizontalSpacing;  
                if(currentLineWidth >= sizeWidth || currentLine.getViewCount() >= maxCountInLine){
                    if(!moveToNextLine()) { break; }
                }
            } else {                
                // An empty line takes the child on its own and is closed at once, so a child that
                // overflows cannot be pushed forward forever.
                if ( currentLine.getViewCount() == 0 ) {
                    // add the large view to the current line
                    currentLine.addView(child);                    
                    // moveon to next line
                   if(!moveToNextLine()) { break; }                    
                } else {
                    // The full line is closed and the child starts a fresh one. The width is
                    // counted the same way as in the branch where the child fits: reserved width
                    // plus a trailing spacing.
                    if(!moveToNextLine()) { break; }
                    currentLine.addView(child);
                    currentLineWidth += horizontalSpacing + pendingWidth;
                }
            }
        }
        // Commits the last, partly filled line. moveToNextLine may already have added it when
        // maxLines was reached, and otherwise the current line may be an empty new one, so both
        // cases are checked.
        if(currentLine != null && currentLine.getViewCount() > 0 && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }
        
        // The width is always the spec size. Only the height is resolved against the spec's mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int linesCount = lines.size();
        for (int i=0; i< linesCount; i++) {
            height +=  lines.get(i).height;
        }
        // Spacing is added only between lines, not after the last one.
        height += verticalSpacing * Math.max(0, linesCount - 1);
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));            
    }
    
    boolean needsLayout = true;    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While needsLayout is true, a call with changed false returns without placing anything.
        // The flag clears after the first pass that gets through, and nothing here sets it back.
        if(needsLayout && !changed) {
            return;
        }
        needsLayout = false;           
        
        int left = getPaddingLeft();
        int top = getPaddingTop();
        
        int linesCount = lines.size();
        for (int i=0; i< linesCount; i++) {
            Line oneLine = lines.get(i);
            oneLine.layoutViews(left, top);
            top += oneLine.height + verticalSpacing;
        }
    }    
    
    private void resetLines() {
        lines.clear();
        currentLine = new Line();
        currentLineWidth = 0;
    }
    
    /**
     * Returns false once maxLines lines exist. currentLine then still points at the line just
     * committed.
     */
    private boolean moveToNextLine() {
        lines.add(currentLine);        
        if(lines.size() >= maxLines) { return false; }
        currentLine = new Line();
        currentLineWidth = 0;       
        return true;
    }
    
    /**
     * One row, holding its views, the sum of their measured widths and the height of the tallest
     * view.
     */
    class Line {        
        int width = 0;
        int height = 0;
        List<View> views = new ArrayList<View>();
        public void addView(View aView) {
            views.add(aView);
            width += aView.getMeasuredWidth();
            int viewHeight = aView.getMeasuredHeight();
            height = height < viewHeight ? viewHeight : height;
        }
        
        public int getViewCount() {
            return views.size();
        }
        
        public void layoutViews(int left, int top) {
            int l = left;
            int t = top;
            
            int viewsCount = getViewCount();          
            // excewidth is the room left after the natural widths and the gaps. addWidth is the
            // content width minus the gaps, split equally. Example with content width 1000,
            // spacing 40 and three views: 920 / 3 = 306. The integer division runs before the
            // +0.5, so the result is truncated.
            int excewidth = (FlowLayout.this.getMeasuredWidth() - FlowLayout.this.getPaddingLeft() - FlowLayout.this.getPaddingRight()) - width - horizontalSpacing * (viewsCount - 1);
            int newExcewdith = (FlowLayout.this.getMeasuredWidth() - FlowLayout.this.getPaddingLeft() - FlowLayout.this.getPaddingRight()) - horizontalSpacing * (viewsCount - 1);
            int addWidth = (int)((newExcewdith / viewsCount) + 0.5);
            // When the natural widths fit, every view is set to addWidth in its layout params and
            // re-measured EXACTLY if that width differs.
            if (excewidth >= 0) {
                for (int i=0; i < viewsCount; i++) {
                    View aView = views.get(i);          
                    int viewWidth = aView.getMeasuredWidth();
                    int viewHeight = aView.getMeasuredHeight();        
                    // Centres the view vertically within the line height.
                    int topOffset = (int)((height - viewHeight) / 2.0 + 0.5);
                    topOffset = topOffset < 0 ? 0 : topOffset;
                    // every view in the line gets the same share of the available width
                    int realWidth = addWidth;
                    aView.getLayoutParams().width = realWidth;
                    if(realWidth != viewWidth){
                  	  int childWidthSpec = View.MeasureSpec.makeMeasureSpec(realWidth,  View.MeasureSpec.EXACTLY);
                  	  int childHeightSpec = View.MeasureSpec.makeMeasureSpec(viewHeight,  View.MeasureSpec.EXACTLY);
                  	  aView.measure(childWidthSpec, childHeightSpec);
                    }
                    aView.layout(l, t+topOffset, l + realWidth, t+topOffset + viewHeight);
                    l += horizontalSpacing + realWidth; 
                }
            }else if (viewsCount == 1){
          	  View aView = views.get(0);
	          aView.layout(l, t, l + aView.getMeasuredWidth(), t + aView.getMeasuredHeight()); 
            }
        }
    }
    
}
