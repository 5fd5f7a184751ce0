/*
 * Backs the list of nearby places shown while the user picks a point on the map. setResult swaps
 * in the POIs of a new search and refreshes the list. getView shows each POI's title and snippet
 * in the two-line platform row, and reuses rows through a ViewHolder kept in the view tag.
 */
package com.tordetia.business.location.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点: 地图中心附近的地点列表
 */
public class MapAdapter extends BaseAdapter {

    private List<PoiItem> mPoiItems = new ArrayList<>();

    public void setResult(PoiResult poiResult) {
        // Replaces the whole list rather than appending to it, so each search result fully
        // replaces the one before.
        mPoiItems = poiResult.getPois();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPoiItems.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return mPoiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay tied to one POI across setResult calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.snippet = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.poiItem = getItem(position);
        viewHolder.title.setText(viewHolder.poiItem.getTitle());
        viewHolder.snippet.setText(viewHolder.poiItem.getSnippet());
        return convertView;
    }

    public static class ViewHolder {
        /**
         * Public, so code holding a row can read the POI bound to it from the tag.
         */
        public PoiItem poiItem;
        TextView title;
        TextView snippet;
    }
}
