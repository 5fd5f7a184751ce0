/*
 * Supplies a ListView with rows for FilterInfo.ValueInfo entries. Each row shows the entry's key,
 * a check icon that is visible only while the ListView reports that row checked, and one of two
 * dividers depending on whether the row is last. Checked state lives in the ListView, not in the
 * adapter. In single-choice mode each row's click toggles its own checked state in the list.
 */
package com.tordetia.business.home.travel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordetia.business.home.travel.model.FilterInfo;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

import java.util.ArrayList;
import java.util.List;

public class TravelTripFilterAdapter extends BaseAdapter {

    private ListView listView;
    /**
     * The constructor replaces this empty default with the list it is given, and keeps that same
     * list rather than a copy; a null argument would make getCount fail.
     */
    private List<FilterInfo.ValueInfo> valueInfoList = new ArrayList<>();

    public TravelTripFilterAdapter(ListView listView,List<FilterInfo.ValueInfo> valueInfoList) {
        this.listView = listView;
        this.valueInfoList = valueInfoList;
    }

    /**
     * Holds the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        View divider1;
        TextView text;
        IconTextView icon;
        View divider2;
    }

    @Override
    public int getCount() {
        return valueInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it is stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_filter_list, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.text = (TextView) convertView.findViewById(R.id.text);
            viewHolder.icon = (IconTextView) convertView.findViewById(R.id.icon);
            viewHolder.divider1 = convertView.findViewById(R.id.divider1);
            viewHolder.divider2 = convertView.findViewById(R.id.divider2);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the last row swaps dividers; for example, with three items, position 2 hides
        // divider1 and shows divider2.
        if (position == getCount() - 1){
            viewHolder.divider1.setVisibility(View.GONE);
            viewHolder.divider2.setVisibility(View.VISIBLE);
        }else {
            viewHolder.divider1.setVisibility(View.VISIBLE);
            viewHolder.divider2.setVisibility(View.GONE);
        }

        viewHolder.text.setText(valueInfoList.get(position).getKey());
        // The icon reflects the checked state at bind time and changes only when the row is bound
        // again.
        updateSelectStatus(position, viewHolder.icon);
        // A new listener is made on each bind and captures this position, so a recycled row
        // toggles its current item. Clicking a checked row unchecks it.
        if (listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listView.setItemChecked(position, !listView.isItemChecked(position));
                }
            });
        }

        return convertView;
    }

    private void updateSelectStatus(int position, IconTextView icon) {
        icon.setVisibility(listView.isItemChecked(position) ? View.VISIBLE : View.GONE);
    }


}
