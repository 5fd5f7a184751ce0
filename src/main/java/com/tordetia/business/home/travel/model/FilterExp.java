/*
 * Holds the sort options, filter categories and destination lists behind a travel filter popup,
 * together with which sort option is selected. The selected sort is found by index into the sort
 * list, and a shared default sort is used when no index has been chosen. Destination values keep
 * their own selected flags, and the abbreviations of the selected ones are collected when asked
 * for rather than stored.
 */
package com.tordetia.business.home.travel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterExp implements Serializable{

    /**
     * One sort option: a search key and a description. Equality compares only the search key, so
     * options with different descriptions can be equal, and a null key never equals any other
     * instance.
     */
    public static class SortInfo implements Serializable{
        public SortInfo(){}

        public SortInfo(String searchKey, String desc) {
            this.searchKey = searchKey;
            this.desc = desc;
        }

        private String searchKey;
        private String desc;

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o)
                return true;

            if(o == null || getClass() != o.getClass())
                return false;

            SortInfo that = (SortInfo)o;

            return searchKey != null ? searchKey.equals(that.searchKey) : false;
        }

    }

    /**
     * Public and non-final, so it can be reassigned; getDefaultSort rebuilds it if it has been set
     * to null.
     */
    public static SortInfo DEFAULT_SORT_KEY = new SortInfo("service_default_rank", "");
    public static SortInfo getDefaultSort(){
        if(DEFAULT_SORT_KEY == null){
            DEFAULT_SORT_KEY = new SortInfo("service_default_rank", "");
        }

        return DEFAULT_SORT_KEY;
    }

    /**
     * -1 means no sort has been chosen, and getSelectSort then returns the default sort instead of
     * indexing the list.
     */
    private int selectSortPosition = -1;

    public int getSelectSortPosition() {
        return selectSortPosition;
    }

    public void setSelectSortPosition(int selectSortPosition) {
        this.selectSortPosition = selectSortPosition;
    }

    public ArrayList<SortInfo> getSortExp() {
        return sortExp;
    }

    public void setSortExp(ArrayList<SortInfo> sortExp) {
        this.sortExp = sortExp;
    }

    /**
     * Requires sortExp to be non-null; setSortExp accepts any list, including null.
     */
    public int getSortListSize(){
        return sortExp.size();
    }

    public SortInfo getSort(int position) {
        return sortExp.get(position);
    }

    public SortInfo getSelectSort(){
        // Position 2 returns the third entry of sortExp. A position at or past the list size
        // throws IndexOutOfBoundsException.
        return selectSortPosition < 0 ? getDefaultSort() : sortExp.get(selectSortPosition);
    }

    public SortInfo getLikeDescSort(){
        // Built fresh on each call, so it can only be matched against other options through
        // equals, which compares the key "-like".
        return new SortInfo("-like", "");
    }

    private ArrayList<SortInfo> sortExp = new ArrayList<>();

    public ArrayList<FilterInfo> getFilterExp() {
        return filterExp;
    }

    public void setFilterExp(ArrayList<FilterInfo> filterExp) {
        this.filterExp = filterExp;
    }

    public ArrayList<Destination> getDestExp() {
        return destExp;
    }

    public void setDestExp(ArrayList<Destination> destExp) {
        this.destExp = destExp;
    }

    private ArrayList<FilterInfo> filterExp = new ArrayList<>();

    private ArrayList<Destination> destExp =new ArrayList<>();

    /**
     * Walks every destination and each of its values, and keeps the abbreviation of each selected
     * value in destination order. Returns an empty list when nothing is selected.
     */
    public List<String> getSelectedCityAbbr(){
        List<String> valueList = new ArrayList<>();
        for(Destination destination : destExp){
            List<Destination.Value> destinationValueList = destination.getList();
            for(Destination.Value value : destinationValueList){
                if(value.isSelected()){
                    valueList.add(value.getAbbr());
                }
            }
        }

        return valueList;
    }
}
