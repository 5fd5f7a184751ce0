/*
 * Builds a full-screen popup menu from a list of PopupMenuItem objects and shows it as a drop-down
 * below an anchor view. getInstance checks the input and stores the list and callback, then
 * internalInit inflates the layout, binds the list to a HolderViewAdapter that renders each row
 * with PopupMenuItemHolderView, and wraps the whole layout in a PopupWindow. Item clicks go to the
 * callback, whose return value decides whether the menu stays open. Closing through hide, a
 * backdrop tap or an item click ends in the window's dismiss listener, which reports the closed
 * state to the callback.
 */
package com.tordetia.component.popupmenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tordetia.app.font.ViewStyler;
import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.lab.adapter.HolderViewAdapter;

import java.util.List;

public class PopupMenu {

    public interface PopupMenuCallback {
        public void onPopupMenuStateChanged(boolean isShowing);

        public boolean onPopupMenuItemClick(int position, PopupMenuItem popupMenuItem);
    }

    private Context mContext;
    private List<PopupMenuItem> mPopupMenuItemList;
    private PopupMenuCallback mPopupMenuCallback;
    private PopupWindow mPopupWindow;

    private ViewGroup mRootView;
    private ViewGroup mPopupMenuRootView;
    private ListView mPopupMenuListView;

    private HolderViewAdapter mPopupMenuItemAdapter;


    /**
     * Returns null when the context is null or the list is null or empty. It also changes the
     * caller's own last item by clearing its bottom line, so a three-item list ends with only two
     * dividers.
     */
    public static PopupMenu getInstance(Context context, List<PopupMenuItem> popupMenuItemList, PopupMenuCallback popupMenuCallback) {

        PopupMenu popupMenu = null;

        if (context != null && popupMenuItemList != null && popupMenuItemList.size() > 0) {

            // Make sure that the last item is without bottom line
            int popopMenuListSize = popupMenuItemList.size();
            if (popopMenuListSize > 0) {
                PopupMenuItem lastPopupMenuItem = popupMenuItemList.get(popopMenuListSize - 1);
                if (lastPopupMenuItem != null) {
                    lastPopupMenuItem.setNeedBottomLine(false);
                }
            }

            popupMenu = new PopupMenu(context);
            popupMenu.setPopupMenuItemList(popupMenuItemList);
            popupMenu.setPopupMenuCallback(popupMenuCallback);
            // internalInit has to run after both setters, because the adapter and both click
            // listeners read mPopupMenuItemList and mPopupMenuCallback when they are created or
            // invoked.
            popupMenu.internalInit();

        }

        return popupMenu;
    }

    private PopupMenu(Context context) {
        mContext = context;
    }

    private void internalInit() {

        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popup_menu_layout, null, false);
        ViewStyler.applyFontWithListener(mRootView, true);
        mPopupMenuRootView = ViewUtils.findView(mRootView, R.id.popup_menu_root, ViewGroup.class);
        mPopupMenuListView = ViewUtils.findView(mRootView, R.id.popup_menu_list, ListView.class);

        // mPopupMenuRootView is the full-screen area around the list, so tapping anywhere outside
        // the rows closes the menu.
        mPopupMenuRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        mPopupMenuItemAdapter = new HolderViewAdapter(mContext, mPopupMenuItemList, PopupMenuItemHolderView.class);

        mPopupMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A callback that returns true keeps the menu open, for example to toggle a
                // selection in place. With no callback, every item click closes the menu.
                boolean holdPopupMenu = false;
                if (mPopupMenuCallback != null) {
                    holdPopupMenu = mPopupMenuCallback.onPopupMenuItemClick(position, mPopupMenuItemList.get(position));
                }

                if (!holdPopupMenu) {
                    hide();
                }
            }

        });

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the list spans the full width but is only
        // as tall as its rows.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPopupMenuListView.getLayoutParams();
        lp.width = -1;
        lp.height = -2;
        mPopupMenuListView.setLayoutParams(lp);

        mPopupMenuListView.setAdapter(mPopupMenuItemAdapter);

        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Together with focusable and outside-touchable, a non-null background lets touches
        // outside the window and the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Tell the callback when the popup window is dismissed
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupMenuCallback != null) {
                    mPopupMenuCallback.onPopupMenuStateChanged(false);
                }
            }
        });
    }

    /**
     * A null anchor is ignored and nothing is reported. The open state is reported only after the
     * window is shown; the matching closed state comes from the dismiss listener, not from hide.
     */
    public void show(View anchorView) {
        if (anchorView != null) {
            mPopupWindow.showAsDropDown(anchorView, 0, 0);
            if (mPopupMenuCallback != null) {
                mPopupMenuCallback.onPopupMenuStateChanged(true);
            }
        }
    }

    /**
     * dismiss fires the OnDismissListener set in internalInit, which is what tells the callback
     * the menu has closed.
     */
    public void hide() {
        mPopupWindow.dismiss();
    }

    private void setPopupMenuItemList(List<PopupMenuItem> popupMenuItemList) {
        mPopupMenuItemList = popupMenuItemList;
    }

    private void setPopupMenuCallback(PopupMenuCallback popupMenuCallback) {
        mPopupMenuCallback = popupMenuCallback;
    }

}
