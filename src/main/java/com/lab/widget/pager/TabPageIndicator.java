/*
 * Only hosts ITabView, which lets an adapter store and report a tab index.
 */
package com.lab.widget.pager;

/**
 * ViewPager标签指示
 */
public class TabPageIndicator {

    /**
     * 记录当前标签位置的页面Adapter
     */
    public interface ITabView {

        int getIndex();

        void setIndex(int index);
    }
}
