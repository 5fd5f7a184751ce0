/*
 * List adapter that shows each area's name from a LocationMode in a single-line text row and
 * answers index lookups from a letter-to-position map. setData swaps both at once and refreshes
 * the list; until it is called, the adapter reports zero items.
 */
package com.tordetia.business.user.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordetia.business.location.model.AreaMode;
import com.tordetia.business.location.model.LocationMode;
import com.tordetia.business.user.Indexer;

import java.util.HashMap;

/**
 * 国家/城市列表, 按拼音首字母索引
 */
public class CityChooseAdapter extends BaseAdapter implements Indexer {
    private LocationMode mLocationMode;
    /**
     * Maps each section letter to the position of its first row; the caller supplies it and
     * nothing here computes it.
     */
    private HashMap<String, Integer> mSectionMap;

    /**
     * @param sectionMap 首字母 -> 该字母下第一项的位置
     */
    public void setData(LocationMode locationMode, HashMap<String, Integer> sectionMap) {
        mLocationMode = locationMode;
        mSectionMap = sectionMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null mode or null content both count as empty, so the list can be shown before data
        // arrives.
        return mLocationMode == null || mLocationMode.getContent() == null ? 0 : mLocationMode.getContent().size();
    }

    @Override
    public AreaMode getItem(int position) {
        // Indexes the content directly, so it is valid only for positions below getCount.
        return mLocationMode.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform simple_list_item_1 layout has a TextView as its root, which is why the
            // view is cast to TextView to set the name.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public int getStartPositionOfSection(String section) {
        // Relies on setData having been called. A section with no entry in the map returns -1
        // instead of a position.
        Integer position = mSectionMap.get(section);
        return position == null ? -1 : position;
    }
}
