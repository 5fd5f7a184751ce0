/*
 * Dialog that shows SelectMenu entries on a wheel and reports the confirmed entry to a listener.
 * Callers set the title, the list and the result listener on the instance. onCreateView then
 * builds the wheel over that list, and each finished scroll records the wheel's current index. The
 * confirm button looks that index up in the same list, calls the listener and dismisses the
 * dialog. Cancel dismisses without a callback, and a tap on the blank area goes to the base
 * class's hideDialogFragment.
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
import com.tordetia.component.wheel.OnWheelScrollListener;
import com.tordetia.component.wheel.WheelView;
import com.tordetia.component.wheel.adapters.WheelViewAdapter;
import com.tordetia.service.R;
import com.lab.component.common.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectMenuFragment extends BaseDialogFragment implements View.OnClickListener {
    private OnDataSelectBackListener mDataSendBackListenr;
    @Bind(R.id.wheel_view)
    WheelView genderWheelView;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.title)
    TextView titleView;
    private SelectWheelAdapter genderWheelAdapter;
    /**
     * setSelectMenuList replaces this reference without copying it, and the adapter shares the
     * same list. The list should therefore be set before the view is created.
     */
    private List<SelectMenu> selectMenuList = new ArrayList<SelectMenu>();
    /**
     * Index that confirm picks. It stays 0 until a scroll finishes, so confirming without
     * scrolling returns the first entry.
     */
    private int position;
    private String title;


    public void setSelectMenuList(List<SelectMenu> selectMenuList) {
        this.selectMenuList = selectMenuList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the no-title style and the
        // contextMenu theme to take effect.
        int style = STYLE_NO_TITLE, theme = R.style.contextMenu;
        setStyle(style, theme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_menu_list,
                container, false);
        ButterKnife.bind(this, view);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // With no title set, the title view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The wheel shows five rows at a time.
        genderWheelView.setVisibleItems(5);
        genderWheelAdapter = new SelectWheelAdapter(selectMenuList);
        genderWheelView.setViewAdapter(genderWheelAdapter);
        genderWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Updated only when a scroll stops, not at each step of scrolling.
                position = genderWheelView.getCurrentItem();
            }
        });
        return view;
    }

    @OnClick(R.id.context_menu_blank)
    void onBlankClick() {
        hideDialogFragment(SelectMenuFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                // The list must be non-empty and the listener set. An empty list makes get(0)
                // throw IndexOutOfBoundsException, and a missing listener causes a
                // NullPointerException.
                SelectMenu selectMenu = selectMenuList.get(position);
                mDataSendBackListenr.onSelect(selectMenu);
                dismiss();
                break;
        }
    }

    public void setResultListener(OnDataSelectBackListener listener) {
        this.mDataSendBackListenr = listener;
    }

    public static interface OnDataSelectBackListener {
        public void onSelect(SelectMenu data);
    }

    /**
     * Serves the shared menu list to the wheel. Its observer methods do nothing, so later changes
     * to the list are not reported to a wheel already showing it.
     */
    private class SelectWheelAdapter implements WheelViewAdapter {
        private List<SelectMenu> selectMenus = new ArrayList<>();

        public SelectWheelAdapter(List<SelectMenu> selectMenuList) {
            this.selectMenus = selectMenuList;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. The item_gender_show layout root must be a
            // TextView for the casts below, and the size 17 is in scaled pixels.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gender_show, parent, false);
            }
            ((TextView) convertView).setText(selectMenus.get(index).value);
            ((TextView) convertView).setTextSize(17);
            return convertView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public int getItemsCount() {
            // A null list reports zero items.
            return selectMenus == null ? 0 : selectMenus.size();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }
    }


}
