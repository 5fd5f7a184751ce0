/*
 * Models a destination group, such as a country or region, and its cities for a popup filter.
 * Destination supplies the category title, search key and city list. Each Value answers the filter
 * item contract with its name as key and its abbr as value, and carries a mutable selected flag.
 */
package com.tordetia.business.home.travel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目的地分组 (如国家/地区) 及其下的城市
 */
public class Destination implements PopupFilterCategory<Destination.Value>, Serializable {

    private String categoryTitle;
    private String searchKey;
    /**
     * Starts empty, so getList returns a non-null list until setList replaces it.
     */
    private ArrayList<Value> list = new ArrayList<>();

    @Override
    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public ArrayList<Value> getList() {
        return list;
    }

    public void setList(ArrayList<Value> list) {
        this.list = list;
    }

    /**
     * 一个城市: 显示名 name, 搜索用的 abbr
     */
    public static class Value implements PopupFilterItem, Serializable {

        private String name;
        private String abbr;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbbr() {
            return abbr;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }

        /**
         * The filter value is the abbr used for searching, while getKey returns the display name.
         */
        @Override
        public String getValue() {
            return abbr;
        }

        @Override
        public String getKey() {
            return name;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean select) {
            selected = select;
        }

        /**
         * Every city is always shown; no city is filtered out at this level.
         */
        @Override
        public boolean isShow() {
            return true;
        }
    }
}
