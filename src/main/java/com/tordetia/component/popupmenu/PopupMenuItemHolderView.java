/*
 * Renders one popup-menu row: initView looks up the title, divider and selection icon once, and
 * bindData fills them from a PopupMenuItem each time the adapter binds a position. Because the
 * same view can be reused for different items, bindData sets the text, divider visibility and both
 * colours on every call.
 */
package com.tordetia.component.popupmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ViewUtils;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;

public class PopupMenuItemHolderView extends BaseHolderView {

    private PopupMenuItem mPopupMenuItem;
    private View mRootView;
    private TextView mTvPopupMenuTitle;
    private IconTextView selectIcon;
    private View mPopupMenuBottomLine;

    public PopupMenuItemHolderView(Context context) {
        super(context, R.layout.popup_menu_list_item);
    }

    @Override
    public void initView(View rootView) {
        mRootView = rootView;
        mTvPopupMenuTitle = ViewUtils.findView(rootView, R.id.popup_menu_title, TextView.class);
        mPopupMenuBottomLine = ViewUtils.findView(rootView, R.id.popup_menu_bottom_line, View.class);
        selectIcon = ViewUtils.findView(rootView, R.id.popup_menu_item_select, IconTextView.class);
    }

    @Override
    public void bindData(IAdapterData datum, int position) {
        if (datum != null) {
            // The adapter is built with a list of PopupMenuItem objects, so every datum is
            // expected to be that type; any other type would fail this cast.
            mPopupMenuItem = (PopupMenuItem)datum;
            if (!TextUtils.isEmpty(mPopupMenuItem.getTitle())) {
                mTvPopupMenuTitle.setText(mPopupMenuItem.getTitle());
            } else {
                mTvPopupMenuTitle.setText("");
            }

            if (mPopupMenuItem.isNeedBottomLine()) {
                mPopupMenuBottomLine.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the
                // same height as the others.
                mPopupMenuBottomLine.setVisibility(View.INVISIBLE);
            }

            // Selected rows use the theme colour for both icon and title. Unselected rows use
            // white for the icon, which hides it on a light row, and black for the title.
            if(mPopupMenuItem.isSelected()){
                selectIcon.setTextColor(ResHelper.getThemeColor());
                mTvPopupMenuTitle.setTextColor(ResHelper.getThemeColor());
            }else{
                selectIcon.setTextColor(getResources().getColor(R.color.ct_white));
                mTvPopupMenuTitle.setTextColor(getResources().getColor(R.color.ct_black));
            }
        }
    }

}
