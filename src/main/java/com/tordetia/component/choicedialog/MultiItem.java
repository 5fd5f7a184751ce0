/*
 * Row data for the list style of ChoiceDialog: a title fixed at construction and a color that can
 * be changed later.
 */
package com.tordetia.component.choicedialog;

import com.lab.adapter.IAdapterData;

/**
 * ChoiceDialog 列表样式中的一项
 */
public class MultiItem implements IAdapterData {

    private String itemTitle;
    /**
     * Stays 0 until setColor is called.
     */
    private int color;

    public MultiItem(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
