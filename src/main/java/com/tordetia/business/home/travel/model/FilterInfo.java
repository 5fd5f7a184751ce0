/*
 * Models one filter category shown in a popup: a title, the search key it filters on, and its
 * values, each with selected and shown flags. A static registry maps three search keys to
 * FilterType constants. Each constant turns the category's selected values into the single string
 * sent for that key. getSelectedValueList feeds those conversions, and getShowValues supplies what
 * the popup displays.
 */
package com.tordetia.business.home.travel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lab.adapter.IAdapterData;
import com.lab.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterInfo implements PopupFilterCategory<FilterInfo.ValueInfo>, IAdapterData, Serializable {
    public static final String CATEGORY_KEY = "p_cate";
    public static final String GENDER_KEY = "gender";
    public static final String LANGUAGE_KEY = "language";
    /**
     * Filled by the static block at the end of the class. A lookup for any other key returns null,
     * so callers check containsType first.
     */
    private static HashMap<String, FilterType> filterTypeMap = new HashMap<>();


    public String desc;
    public String searchKey;
    public ArrayList<ValueInfo> values;

    public static boolean containsType(String type){
        return filterTypeMap.containsKey(type);
    }

    public static FilterType getFilterType(String type){
        return filterTypeMap.get(type);
    }

    // gender allows a single choice, everything else multiple
    public int getChoiceMode(){
        // The constant is compared first, so a null searchKey yields 2 instead of throwing.
        return GENDER_KEY.equals(searchKey) ? 1 : 2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getCategoryTitle() {
        return desc;
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public ArrayList<ValueInfo> getList() {
        return values;
    }

    public ArrayList<ValueInfo> getValues() {
        return values;
    }

    public void setValues(ArrayList<ValueInfo> values) {
        this.values = values;
    }

    /**
     * Keeps list order. Requires values to be non-null, as getShowValues does too.
     */
    public List<ValueInfo> getSelectedValueList(){
        List<ValueInfo> selectedValueList = new ArrayList<>();
        for(ValueInfo valueInfo: values){
            if(valueInfo.isSelected()){
                selectedValueList.add(valueInfo);
            }
        }

        return selectedValueList;
    }

    public List<ValueInfo> getShowValues(){
        List<ValueInfo> shownValueInfoList = new ArrayList<>();
        for(ValueInfo valueInfo: values){
            if(valueInfo.isShow()){
                shownValueInfoList.add(valueInfo);
            }
        }

        return shownValueInfoList;
    }

    /**
     * A non-static inner class, so each value holds a reference to its enclosing FilterInfo. The
     * JSON names v and k map the short fields in parsed data onto value and key.
     */
    public class ValueInfo implements PopupFilterItem, Serializable{

        @JSONField(name = "v")
        private String value;

        @JSONField(name = "k")
        private String key;
        private boolean isSelected;
        /**
         * Values start visible; SelectInfo hides the ones its facet does not list as valid.
         */
        private boolean isShow = true;

        @Override
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public boolean equals(Object o) {
            if(o == null){
                return false;
            }else if(this == o){
                return true;
            }else if(o instanceof ValueInfo){
                ValueInfo n = (ValueInfo)o;
                // Equality rests on key alone and requires this value's key to be non-null.
                return key.equals(n.key);
            }

            return false;
        }

        @Override
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    public enum FilterType {
        /**
         * Only the first selected value counts. With no selection the result is an empty string,
         * which toFilterJSON leaves out.
         */
        GENDER("gender"){
            @Override
            public String getOutPutValue(FilterInfo filterInfo) {
                List<FilterInfo.ValueInfo> selectedValueList = filterInfo.getSelectedValueList();
                return !ListUtils.isEmpty(selectedValueList) ? selectedValueList.get(0).getValue() : "";
            }
        },CATEGORY("p_cate"){
            @Override
            public String getOutPutValue(FilterInfo filterInfo) {
                List<FilterInfo.ValueInfo> selectedValueList = filterInfo.getSelectedValueList();
                // Joins the selected values with commas: a and b give "a,b", and no selection
                // gives an empty string.
                StringBuilder cateBuilder = new StringBuilder();
                for(FilterInfo.ValueInfo valueInfo : selectedValueList){
                    if(cateBuilder.length() > 0){
                        cateBuilder.append(",");
                    }
                    cateBuilder.append(valueInfo.getValue());
                }

                return cateBuilder.toString();
            }
        }, LANGUAGE("language"){
            @Override
            public String getOutPutValue(FilterInfo filterInfo) {
                List<FilterInfo.ValueInfo> selectedValueList = filterInfo.getSelectedValueList();
                // Adds the selected values as integers, so 1 and 4 give "5". A zero total, or any
                // value that does not parse, returns null, and the key is then dropped from the
                // output.
                int code = 0;
                try {
                    for (FilterInfo.ValueInfo valueInfo : selectedValueList) {
                        code += Integer.parseInt(valueInfo.getValue());
                    }

                    if(code != 0){
                        return String.valueOf(code);
                    }
                }catch (Exception e){}

                return null;
            }

        };

        /**
         * The key this type's output is written under in the filter JSON.
         */
        String key;
        FilterType(String key){
            this.key = key;
        }

        public abstract String getOutPutValue(FilterInfo filterInfo);
    }

    static {
        // Runs at class load, so containsType and getFilterType see all three entries before any
        // instance exists.
        filterTypeMap.put(GENDER_KEY,  FilterType.GENDER);
        filterTypeMap.put(CATEGORY_KEY,  FilterType.CATEGORY);
        filterTypeMap.put(LANGUAGE_KEY, FilterType.LANGUAGE);
    }
}
