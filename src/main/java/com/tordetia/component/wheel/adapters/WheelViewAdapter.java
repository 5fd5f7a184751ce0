/*
 * Supplies views to a wheel widget: an item count, a view per index with a convertView for reuse,
 * a view for empty positions, and observer registration for data changes.
 */
package com.tordetia.component.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {

	View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 获取View 显示的时候调用
     */
    View getItem(int index, View convertView, ViewGroup parent);
	
	/**
     * 显示项数量
     */
    int getItemsCount();
    
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
