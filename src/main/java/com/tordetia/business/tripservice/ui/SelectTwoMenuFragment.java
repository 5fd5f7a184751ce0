/*
 * Shows a dialog with two linked wheels, where the choices on the second wheel depend on what is
 * picked on the first, then reports both picks. A caller sets the data source, an optional title
 * and the result listener before the view is created. onCreateView fills the first list, then
 * fills the second list for index 0. The adapters hold these same list objects, so later changes
 * are made by clearing and refilling them in place. Moving the first wheel rebuilds the second one
 * through updateSecondMenu, and Confirm hands both current items to the result listener before
 * hiding the dialog.
 */
package com.tordetia.business.tripservice.ui;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.component.wheel.OnWheelChangedListener;
import com.tordetia.component.wheel.OnWheelScrollListener;
import com.tordetia.component.wheel.WheelView;
import com.tordetia.component.wheel.adapters.WheelViewAdapter;
import com.tordetia.service.R;
import com.lab.component.common.BaseDialogFragment;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTwoMenuFragment extends BaseDialogFragment implements View.OnClickListener{
    public void setOnDataSource(OnDataSource dataSource) {
        this.mOnDataSource = dataSource;
    }

    /**
     * Provides the first wheel's items and, for each first index and item, the second wheel's
     * items. It is read in onCreateView and again on every refresh of the second menu.
     */
    private OnDataSource mOnDataSource;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Applied only in onCreateView, so it must be set before the view is created; a null or empty
     * title leaves the layout's own text.
     */
    private String title;
    @Bind(R.id.wheel_view_1)
    WheelView firstWheelView;
    @Bind(R.id.wheel_view_2)
    WheelView secondWheelView;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.title)
    TextView titleView;

    private SelectWheelAdapter firstWheelAdapter;
    private SelectWheelAdapter secondWheelAdapter;
    /**
     * Set when the first wheel starts scrolling. While it is true, onChanged skips the refresh,
     * and the second menu is rebuilt once in onScrollingFinished instead of on every step.
     */
    private boolean firstWheelIsScroll = false;
    /**
     * These lists are shared by reference with the adapters built in onCreateView, so they must be
     * changed in place, never replaced.
     */
    private List<SelectMenu> firstSelectMenuList = new ArrayList<>();
    private List<SelectMenu> secondSelectMenuList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.contextMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.two_menu_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Both wheels show five rows at a time.
        firstWheelView.setVisibleItems(5);
        secondWheelView.setVisibleItems(5);
        // With no data source the dialog is asked to hide. With one, the second list is seeded
        // from the item at index 0 of the first list, matching the first wheel's starting
        // position.
        if(mOnDataSource == null) {
            hideDialogFragment(SelectTwoMenuFragment.this);
        }else {
            firstSelectMenuList.addAll(mOnDataSource.onFirstSource());
            secondSelectMenuList.addAll(mOnDataSource.onSecondSource(0, firstSelectMenuList.get(0)));
        }
        firstWheelAdapter = new SelectWheelAdapter(firstSelectMenuList);
        secondWheelAdapter = new SelectWheelAdapter(secondSelectMenuList);
        firstWheelView.setViewAdapter(firstWheelAdapter);
        secondWheelView.setViewAdapter(secondWheelAdapter);
        // Only the first wheel gets listeners; the second wheel's position is simply read when
        // Confirm is pressed.
        firstWheelView.addChangingListener(changedListener);
        firstWheelView.addScrollingListener(onWheelScrollListener);
        return view;
    }

    /**
     * Reads the first wheel's position and asks the data source for the matching second items. For
     * example, position 2 leads to onSecondSource(2, item at 2). It then refills the shared list,
     * redraws the second wheel and resets it to row 0, so its position stays inside a list that
     * may now be shorter.
     */
    private void updateSecondMenu() {
        int position = firstWheelView.getCurrentItem();
        List<SelectMenu> selectMenuList = mOnDataSource.onSecondSource(position,firstWheelAdapter.getCurrentItem(position));
        secondSelectMenuList.clear();
        secondSelectMenuList.addAll(selectMenuList);
        secondWheelView.invalidateWheel(true);
        secondWheelView.setCurrentItem(0);
    }

    OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Skipped while a scroll is in progress, so the data source is not queried for every
            // intermediate row.
            if(!firstWheelIsScroll) {
                updateSecondMenu();
            }
        }
    };
    OnWheelScrollListener onWheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            firstWheelIsScroll = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            updateSecondMenu();
        }
    };

    /**
     * Tapping the blank area closes the dialog without reporting any selection.
     */
    @OnClick(R.id.context_menu_blank)
    void onBlankClick() {
        hideDialogFragment(SelectTwoMenuFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                hideDialogFragment(SelectTwoMenuFragment.this);
                break;

            case R.id.btnConfirm :
                // Each wheel position is mapped to its item. getCurrentItem returns null for an
                // index it rejects, so the listener can receive null for either argument.
                int firstIndex = firstWheelView.getCurrentItem();
                int secondIndex = secondWheelView.getCurrentItem();
                SelectMenu firstSelectMenu = firstWheelAdapter.getCurrentItem(firstIndex);
                SelectMenu secondSelectMenu = secondWheelAdapter.getCurrentItem(secondIndex);
                mDataSendBackListenr.onSelect(firstSelectMenu,secondSelectMenu);
                hideDialogFragment(SelectTwoMenuFragment.this);
                break;
            default:
                break;
        }
    }

    /**
     * Both lists are copied into the fragment's own lists, so the lists returned here are not
     * kept.
     */
    public static interface OnDataSource {
        public List<SelectMenu> onFirstSource();
        public List<SelectMenu> onSecondSource(int firstIndex,SelectMenu selectMenu);
    }

    public static interface OnTwoDataSelectBackListener {
        void onSelect(SelectMenu selectMenu,SelectMenu selectMenu2);
    }

    /**
     * Reads the list it was given by reference, so refilling the fragment's list changes what this
     * adapter shows.
     */
    private class SelectWheelAdapter implements WheelViewAdapter{
        private List<SelectMenu> selectMenus = new ArrayList<SelectMenu>();
        public SelectWheelAdapter(List<SelectMenu> selectMenuList) {
            selectMenus = selectMenuList;
        }
        public SelectMenu getCurrentItem(int index) {
            // Returns null instead of throwing when ListUtils.isValidIndex rejects the index.
            return ListUtils.isValidIndex(index, selectMenus) ? selectMenus.get(index) : null;
        }
        @Override
        public int getItemsCount() {
            return selectMenus == null ? 0 : selectMenus.size();
        }
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in and inflates a new one otherwise. The
            // row's root is cast to TextView, so that layout's root must be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gender_show, parent, false);
            }
            ((TextView)convertView).setText(selectMenus.get(index).value);
            ((TextView)convertView).setTextSize(17);
            return convertView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        /**
         * Observers are not kept; list changes reach the wheel through invalidateWheel in
         * updateSecondMenu.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }
    }


    /**
     * Read when Confirm is pressed, so it must be set before then.
     */
    private OnTwoDataSelectBackListener mDataSendBackListenr;

    public void setResultListener(OnTwoDataSelectBackListener listener) {
        this.mDataSendBackListenr = listener;
    }

}
