/*
 * Drives a bar of three condition buttons (sort, destination and filter), each opening its own
 * popup and highlighting its label and arrow while that popup is open. The constructor binds the
 * views, and clicks route to showSortList, showDestinationList or showFilterList, which read their
 * options from the FilterExp of the shared SelectInfo. mMode records which popup is open: each
 * popup's state callback sets it on show and resets it to DEFAULT_MODE on hide. Before opening,
 * each button's method hides the destination or filter panel if that panel is open. The owner
 * hears about sort changes through OnSortChangedListener and can close open panels through
 * backPress or leaveCurrentMode.
 */
package com.tordetia.business.home.travel.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.home.travel.model.FilterExp;
import com.tordetia.business.home.travel.model.SelectInfo;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.component.popupmenu.PopupMenu;
import com.tordetia.component.popupmenu.PopupMenuItem;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;

import java.util.ArrayList;
import java.util.List;

public class ConditionViewHolder {

    /**
     * Applied to every view of a collection through ButterKnife.apply: true paints the text in the
     * theme color, and false paints it in a fixed color resource. The index argument is ignored.
     */
    static final ButterKnife.Setter<TextView, Boolean> SELECTED = new ButterKnife.Setter<TextView, Boolean>() {
        @Override public void set(TextView view, Boolean value, int index) {
            if (value){
                view.setTextColor(ResHelper.getThemeColor());
            }else{
                view.setTextColor(ResHelper.getColor(R.color.qiaomai_7c706e));
            }
        }
    };

    @Bind(R.id.sort_text_item)
    TextView sortText;
    @Bind(R.id.sort_arrow_item)
    IconTextView sortArrowIcon;
    @Bind(R.id.destination_arrow_item)
    IconTextView destinationArrowIcon;
    @Bind(R.id.filter_arrow_item)
    IconTextView filterArrowIcon;
    @Bind(R.id.sort_layout)
    View sortLayout;

    @Bind(R.id.filter_layout)
    View filterLayout;

    @Bind(R.id.destination_stub)
    ViewStub mDestinationStub;

    @Bind(R.id.filter_stub)
    ViewStub mFilterStub;


    /**
     * A label and its arrow sit in one list so that SELECTED recolors both together.
     */
    @Bind({R.id.sort_text_item,R.id.sort_arrow_item})
    List<TextView> sortTextCollection;
    @Bind({R.id.destination_text_item,R.id.destination_arrow_item})
    List<TextView> destinationTextCollection;
    @Bind({R.id.filter_text_item,R.id.filter_arrow_item})
    List<TextView> filterTextCollection;

    /**
     * Holds one of the four mode constants below, and only setMode changes it, from inside popup
     * state callbacks.
     */
    private int mMode = DEFAULT_MODE;
    public static final int DEFAULT_MODE = 0;
    public static final int DESTINATION_MODE = 1;
    public static final int SORT_MODE = 2;
    public static final int FILTER_MODE = 3;

    private OnSortChangedListener mOnSortChangedListener;

    private void setMode(int mode){
        mMode = mode;
    }

    public void setOnSortChangedListener(OnSortChangedListener onSortChangedListener) {
        mOnSortChangedListener = onSortChangedListener;
    }

    View inflatedView;
    private SelectInfo mSelectInfo;

    private TravelTripListView travelTripListView;
    public ConditionViewHolder(View inflatedView, TravelTripListView travelTripListView, SelectInfo selectInfo) {
        this.inflatedView = inflatedView;
        this.mSelectInfo = selectInfo;
        this.travelTripListView = travelTripListView;
        // Binding comes after the fields are assigned; a missing view id makes construction fail
        // here.
        ButterKnife.bind(this, this.inflatedView);
    }

    @OnClick(R.id.sort_layout)
    void showSortList(){

        // Only an open destination or filter panel is closed first. The sort popup is a separate
        // PopupMenu and needs no leaveMode call.
        if (mMode == FILTER_MODE || mMode == DESTINATION_MODE){
            leaveMode(mMode);
        }

        List<PopupMenuItem> popupMenuItemList = new ArrayList<>();
        final FilterExp filterExp = mSelectInfo.getFilterExp();
        // Menu rows follow the sort list's order, so a clicked row position is also a sort index.
        // For example, with three sorts and selected position 1, only the second row starts
        // marked.
        for (int i = 0 ;i < filterExp.getSortListSize() ; i++){
            PopupMenuItem popupMenuItem = new PopupMenuItem(filterExp.getSort(i).getDesc());
            popupMenuItemList.add(popupMenuItem);
            if (i == filterExp.getSelectSortPosition()){
                popupMenuItem.setSelected(true);
            }
        }

        final PopupMenu popupMenu = PopupMenu.getInstance(travelTripListView.getContext(), popupMenuItemList, new PopupMenu.PopupMenuCallback() {
            @Override
            public boolean onPopupMenuItemClick(int position, PopupMenuItem popupMenuItem) {
                // The position is stored before the listener is notified, so getSelectSort already
                // returns the new choice.
                filterExp.setSelectSortPosition(position);
                if (mOnSortChangedListener != null){
                    mOnSortChangedListener.onChanged(filterExp.getSelectSort());
                }
                return false;
            }

            @Override
            public void onPopupMenuStateChanged(boolean bShow) {
                // On open, the arrow turns 180 degrees, the background blurs, the label and arrow
                // are highlighted and the mode becomes SORT_MODE; closing reverses each step and
                // returns to DEFAULT_MODE.
                if (bShow) {
                    sortArrowIcon.animate().rotation(180f);
                    travelTripListView.showBlurBackground();
                    ButterKnife.apply(sortTextCollection,SELECTED,true);
                    setMode(SORT_MODE);
                } else {
                    sortArrowIcon.animate().rotation(0f);
                    travelTripListView.hideBlurBackground();
                    ButterKnife.apply(sortTextCollection,SELECTED,false);
                    setMode(DEFAULT_MODE);
                }
            }

        });
        // getInstance can return null, and in that case nothing is shown and mMode stays
        // unchanged.
        if (popupMenu != null)
            popupMenu.show(sortLayout);
    }

    View mDestinationView;

    @OnClick(R.id.destination_layout)
    void showDestinationList(){
        // Only the filter panel is closed here. If the destination panel is already open, the
        // toggle below handles it instead.
        if (mMode == FILTER_MODE){
            leaveMode(mMode);
        }
        // The stub is inflated only on the first click and the result is kept, because a ViewStub
        // can be inflated just once.
        if (mDestinationView == null){
            mDestinationView = mDestinationStub.inflate();
            mDestinationView.setVisibility(View.VISIBLE);
        }

        final FilterExp filterExp = mSelectInfo.getFilterExp();
        // The first click creates the holder and shows it; later clicks toggle it between shown
        // and hidden.
        if (mDestinationViewHolder == null) {
            mDestinationViewHolder = new PopupFilterViewHolder<>(travelTripListView.getContext(), PopupFilterViewHolder.DESTINATION_TYPE, filterExp.getDestExp(), mDestinationView, new PopupFilterViewHolder.PopupMenuCallback() {
                @Override
                public boolean onPopupMenuItemClick(int position, Object item) {
                    return false;
                }

                @Override
                public void onPopupMenuStateChanged(boolean bShow) {
                    if (bShow) {
                        destinationArrowIcon.animate().rotation(180f);
                        travelTripListView.showRightButton();
                        ButterKnife.apply(destinationTextCollection, SELECTED, true);
                        setMode(DESTINATION_MODE);
                    } else {
                        destinationArrowIcon.animate().rotation(0f);
                        travelTripListView.hideRightButton();
                        ButterKnife.apply(destinationTextCollection, SELECTED, false);
                        setMode(DEFAULT_MODE);
                    }
                }
            });
            mDestinationViewHolder.show();
        } else {
            if (mDestinationViewHolder.isShow()) {
                mDestinationViewHolder.hide();
            } else {
                mDestinationViewHolder.show();
            }
        }
    }

    View mFilterView;
    @OnClick(R.id.filter_layout)
    void showFilterList(){
        // This mirrors showDestinationList: an open destination panel is closed before the filter
        // panel is opened.
        if (mMode == DESTINATION_MODE){
            leaveMode(mMode);
        }
        // The inflated filter view is cached for the same reason as mDestinationView, since the
        // stub can be inflated only once.
        if (mFilterView == null){
            mFilterView = mFilterStub.inflate();
            mFilterStub.setVisibility(View.VISIBLE);
        }
        // First click builds and shows the holder, and later clicks toggle it, just as for the
        // destination panel.
        if (mFilterViewHolder == null){
            FilterExp filterExp = mSelectInfo.getFilterExp();
            ButterKnife.apply(destinationTextCollection,SELECTED,false);
            mFilterViewHolder = new PopupFilterViewHolder<>(travelTripListView.getContext(), PopupFilterViewHolder.CATEGORY_TYPE, filterExp.getFilterExp(), mFilterView, new PopupFilterViewHolder.PopupMenuCallback() {
                @Override
                public boolean onPopupMenuItemClick(int position, Object item) {
                    return false;
                }

                @Override
                public void onPopupMenuStateChanged(boolean bShow) {
                    if (bShow){
                        filterArrowIcon.animate().rotation(180f);
                        travelTripListView.showRightButton();
                        ButterKnife.apply(filterTextCollection,SELECTED,true);
                        setMode(FILTER_MODE);
                    }else{
                        filterArrowIcon.animate().rotation(0f);
                        travelTripListView.hideRightButton();
                        ButterKnife.apply(filterTextCollection,SELECTED,false);
                        setMode(DEFAULT_MODE);
                    }
                }
            });
            mFilterViewHolder.show();
        }else {
            if (mFilterViewHolder.isShow()){
                mFilterViewHolder.hide();
            }else{
                mFilterViewHolder.show();
            }
        }
    }

    private PopupFilterViewHolder mFilterViewHolder;
    private PopupFilterViewHolder mDestinationViewHolder;

    /**
     * SORT_MODE and DEFAULT_MODE do nothing. For FILTER_MODE or DESTINATION_MODE the matching
     * holder must already exist, and it does whenever mMode came from that holder's own callback.
     */
    private void leaveMode(int oldMode){
        if (oldMode == FILTER_MODE) {
            mFilterViewHolder.hide();
        }else if (oldMode == DESTINATION_MODE){
            mDestinationViewHolder.hide();
        }
    }

    /**
     * Lets the owner close whichever panel is open; it does nothing while the sort popup or no
     * popup is showing.
     */
    public void leaveCurrentMode(){
        leaveMode(mMode);
    }


    /**
     * Call this last: afterwards travelTripListView is null, and any button method that uses it
     * would fail.
     */
    public void destroy() {
        mOnSortChangedListener = null;
        travelTripListView = null;
        ButterKnife.unbind(this);
    }

    /**
     * Returns true only when a destination or filter panel was open and has been asked to hide, so
     * the caller knows the back press was consumed. The sort popup is not handled here.
     */
    public boolean backPress() {
        boolean hasHandle = false;
        if (mMode == FILTER_MODE || mMode == DESTINATION_MODE){
            leaveMode(mMode);
            hasHandle = true;
        }

        return hasHandle;
    }
}
