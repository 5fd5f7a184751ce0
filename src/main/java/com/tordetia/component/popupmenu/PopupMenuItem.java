/*
 * Holds one menu entry's title, an optional id, and two display flags that PopupMenuItemHolderView
 * reads when it binds the row.
 */
package com.tordetia.component.popupmenu;

import com.lab.adapter.IAdapterData;

public class PopupMenuItem implements IAdapterData {

    private String id;
    private String mTitle;
    /**
     * Defaults to true. PopupMenu.getInstance clears it on the last item so that no divider
     * appears below the final row.
     */
    private boolean mNeedBottomLine = true;
    private boolean mSelected = false;

    public PopupMenuItem(String title) {
        mTitle = title;
    }

    public PopupMenuItem(String id, String title) {
        this.id = id;
        mTitle = title;
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isNeedBottomLine() {
        return mNeedBottomLine;
    }

    public void setNeedBottomLine(boolean needBottomLine) {
        mNeedBottomLine = needBottomLine;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
