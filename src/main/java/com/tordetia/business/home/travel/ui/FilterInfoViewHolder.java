/*
 * Renders one filter group: its description as the title, and its visible values in a list view
 * whose choice mode comes from the group. Each value's selected flag becomes the row's checked
 * state, which the fragment later reads back from mFilterListView.
 */
package com.tordetia.business.home.travel.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lab.component.list.holder.BaseViewHolder;
import com.tordetia.business.home.travel.model.FilterInfo;
import com.tordetia.component.AutoMatchListView;
import com.tordetia.service.R;

import java.util.List;

public class FilterInfoViewHolder extends BaseViewHolder<FilterInfo> {
    /**
     * Layout that FilterAdapter.newViewHolder inflates for each row.
     */
    public static int RES = R.layout.filter_item;
    @Bind(R.id.filter_title)
    public TextView mFilterTitle;
    @Bind(R.id.filter_list)
    public AutoMatchListView mFilterListView;
    FilterInfo filterInfo;

    public FilterInfoViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor makes both views available before the first render.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void render(FilterInfo filterInfo, int position) {
        this.filterInfo = filterInfo;
        mFilterTitle.setText(filterInfo.getDesc());
        doMultiSelect(mFilterListView, null, filterInfo, null);
    }


    private void doMultiSelect(final AutoMatchListView listView, String[] selectIds, FilterInfo filterInfo,String[] selectedValues) {

        List<FilterInfo.ValueInfo> valueInfoList = filterInfo.getShowValues();
        // A new adapter is made on every render, so a recycled holder shows only the new group's
        // values.
        final TravelTripFilterAdapter adapter = new TravelTripFilterAdapter(listView,valueInfoList);
        listView.setAdapter(adapter);
        // The choice mode is set before the loop because setItemChecked records nothing in
        // CHOICE_MODE_NONE. The checks also come after setAdapter, which clears check states.
        listView.setChoiceMode(filterInfo.getChoiceMode());
        for(int i=0;i<valueInfoList.size();i++){
            FilterInfo.ValueInfo valueInfo = valueInfoList.get(i);
            listView.setItemChecked(i,valueInfo.isSelected());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView toggles the checked state itself on click. Notifying the adapter
                // redraws the rows so they show the new state.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
