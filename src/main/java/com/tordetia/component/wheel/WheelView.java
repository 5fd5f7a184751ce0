/*
 * Vertical LinearLayout wheel whose children are visibleItems rows centred on currentItem.
 * invalidateWheel builds them from the adapter each time the adapter, the row count or the current
 * item changes. While a drag is under way, onTouchEvent shifts the rows with scrollTo. Whenever
 * the accumulated offset passes a whole row height, it moves currentItem through setCurrentItem,
 * which clamps the index and notifies the changing listeners; on release it snaps to the nearest
 * row. Scroll listeners hear once when a drag starts and once when it ends. Row height is read
 * from the first child, and while that height is 0, drags move no item.
 */
package com.tordetia.component.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tordetia.component.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 显示当前项上下各 visibleItems/2 项, 上下拖动切换当前项, 松手后停在最近的一项
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;

    private boolean isScrolling;
    private float lastTouchedY;
    private int scrollingOffset;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel(true);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamped to the adapter range: with 10 items, 12 becomes 9 and -3 becomes 0. An index
        // equal to the current one fires no listener and keeps the rows.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidateWheel(false);
        }
    }

    /**
     * 重建可见的行; clearCaches 为 false 时复用现有的行 view
     */
    public void invalidateWheel(boolean clearCaches) {
        List<View> cached = new ArrayList<View>();
        // When clearCaches is false, the old children are gathered in order, so row i hands the
        // view that was row i to getItem. When it is true, the list stays empty and every row is
        // built new.
        for (int i = 0; !clearCaches && i < getChildCount(); i++) {
            cached.add(getChildAt(i));
        }
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Index of the top row: with visibleItems 5 and currentItem 1 it is -1, so the rows cover
        // -1 to 3 and only the first is empty. With no adapter or no items, the count > 0 test
        // adds no rows.
        int index = currentItem - visibleItems / 2;
        for (int i = 0; count > 0 && i < visibleItems; i++, index++) {
            boolean empty = index < 0 || index >= count;
            // 空行用第一项占位并隐藏, 保持行高一致
            View item = viewAdapter.getItem(empty ? 0 : index, i < cached.size() ? cached.get(i) : null, this);
            item.setVisibility(empty ? INVISIBLE : VISIBLE);
            addView(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollingOffset += (int) (event.getY() - lastTouchedY);
                lastTouchedY = event.getY();
                // Example: with rows 40 px high and the offset at 95, steps is 2, so currentItem
                // falls by 2 (dragging down brings earlier items) and 15 px stay in the offset.
                // scrollTo with the negated offset then draws the rows 15 px lower. The division
                // truncates toward zero, so the leftover stays under one row in either direction.
                int steps = itemHeight == 0 ? 0 : scrollingOffset / itemHeight;
                if (steps != 0) {
                    setCurrentItem(currentItem - steps);
                    scrollingOffset -= steps * itemHeight;
                }
                scrollTo(0, -scrollingOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nearest-row snap: more than half a row left over adds one step in the drag's
                // direction. With 40 px rows, an offset of 21 moves to the previous item while 20
                // stays put.
                if (Math.abs(scrollingOffset) * 2 > itemHeight) {
                    setCurrentItem(currentItem - Integer.signum(scrollingOffset));
                }
                scrollingOffset = 0;
                scrollTo(0, 0);
                if (isScrolling) {
                    isScrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
