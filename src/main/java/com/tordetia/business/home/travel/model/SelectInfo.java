/*
 * Collects the state of a travel search: its source, keyword, city, facets, the popup's FilterExp
 * and free-form search parameters. Parameters arrive as JSON text through copySearchParams, which
 * pulls out the city and keyword and keeps everything else in search. setFilterExp needs type,
 * from, cityAbbr and the facets to be set first, because it uses them to prune categories and to
 * hide or select values. toFilterJSON then merges the selected filter values with the stored
 * parameters into one JSON string.
 */
package com.tordetia.business.home.travel.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.business.home.recommend.model.HomeCardType;
import com.tordetia.business.home.trip.model.Facet;
import com.lab.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectInfo implements Serializable {
    private int type;
    private String title;
    private String keyWords;
    private String from;
    private String cityAbbr;
    public List<Facet> facetList = new ArrayList<>();
    public List<FilterInfo> filterInfoList = new ArrayList<>();
    private FilterExp filterExp = new FilterExp();

    /**
     * Extra parameters from the incoming search other than city and keyword. toFilterJSON passes
     * them through unchanged.
     */
    private JSONObject search = new JSONObject();

    public List<FilterInfo> getFilterInfoList() {
        return filterInfoList;
    }

    public void setFilterInfoList(List<FilterInfo> filterInfoList) {
        this.filterInfoList = filterInfoList;
    }

    public static final String KEY = "KEY_SELECT_INFO";
    public static final String MALE = "1";
    public static final String FEMAIL = "2";
    public static final String DEFAULT_GENDER = "-1";

    public static final String LANGUAGE_KEY = "language";



    public static final String CITY_KEY = "cityAbbr";
    public static final String KEY_WORD_KEY = "keyWord";
    public static final String FROM_HOME_CARD = "app_card";
    public static final String FROM_SEARCH = "search";
    public static final String KEY_TYPE = "type";
    public static final String KEY_FROM = "from";
    public static final String TITLE_KEY = "title";
    public static final String SEARCH_PARAMS_KEY = "search_params";


    public void copySearchParams(String searchParamsText) {
        try {
            // A parse failure is swallowed, and the fields keep their current values.
            JSONObject searchObject = JSONObject.parseObject(searchParamsText);
            copySearchExtras(searchObject);
        } catch (Exception e) {
            
        }
    }

    private void copySearchExtras(JSONObject jsonObject) {
        if (jsonObject != null) {
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                // Key names match case-insensitively, while the value is read with the constant's
                // exact spelling.
                if (CITY_KEY.equalsIgnoreCase(key)) {
                    cityAbbr = jsonObject.getString(CITY_KEY);
                } else if (KEY_WORD_KEY.equalsIgnoreCase(key)) {
                    keyWords = jsonObject.getString(KEY_WORD_KEY);
                } else {
                    // Every other key goes into search and overwrites an earlier value for the
                    // same key.
                    search.put(key, entry.getValue());
                }
            }
        }
    }

    public String getSearchStringExtra(String key) {
        return search.getString(key);
    }

    public boolean isEmpty() {
        // Counts categories with at least one selected value. The info is empty only when that
        // count is zero and there are no extra parameters; cityAbbr and keyWords are not checked.
        int existParam = 0;
        List<FilterInfo> list = filterExp.getFilterExp();
        if(!ListUtils.isEmpty(list)){
            for (FilterInfo filterInfo : list) {
                if (!filterInfo.getSelectedValueList().isEmpty()) {
                    existParam++;
                }
            }
        }

        return existParam == 0 && search.isEmpty();
    }

    public String toFilterJSON() {
        JSONObject jsonObject = new JSONObject();
        List<FilterInfo> list = filterExp.getFilterExp();
        if(!ListUtils.isEmpty(list)){
            for (FilterInfo filterInfo : list) {
                // Only categories registered in FilterInfo produce output. Each one writes under
                // its FilterType key, and null or empty results are skipped.
                if (FilterInfo.containsType(filterInfo.getSearchKey())) {
                    FilterInfo.FilterType filterType = FilterInfo.getFilterType(filterInfo.getSearchKey());
                    String value = filterType.getOutPutValue(filterInfo);
                    if(!TextUtils.isEmpty(value)){
                        jsonObject.put(filterType.key, value);
                    }
                }
            }
        }

        // Extra parameters are written after the filters, so one sharing a filter's key, such as
        // gender, replaces the filter's value.
        for(Map.Entry<String, Object> entry : search.entrySet()){
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        
        return jsonObject.toJSONString();
    }

    public boolean hasSearchStringExtra(String key) {
        return search.containsKey(key);
    }

    public Facet retrieveFacetFrom(String key){
        Facet facet = null;
        // Linear search that returns the first facet with an equal key, or null. Requires every
        // facet key to be non-null.
        for (Facet face : facetList) {
            if (face.getKey().equals(key)) {
                facet = face;
                break;
            }
        }
        return facet;
    }

    public JSONObject getSearch() {
        return search;
    }

    public void setSearch(JSONObject search) {
        this.search = search;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getCityAbbr() {
        String cityAbbrString = cityAbbr;
        // Selected destinations take precedence over the stored cityAbbr. If destinations A and B
        // are selected, the result is "A,B"; otherwise the stored value is returned.
        List<String> valueList = filterExp.getSelectedCityAbbr();
        if(!ListUtils.isEmpty(valueList)){
            cityAbbrString = TextUtils.join(",", valueList);
        }
        return cityAbbrString;
    }

    public void setCityAbbr(String cityAbbr) {
        this.cityAbbr = cityAbbr;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FilterExp getFilterExp() {
        return filterExp;
    }

    public void setFilterExp(FilterExp filterExp) {
        this.filterExp = filterExp;
        // Order matters: both steps read the new filterExp and rely on type, from, facetList and
        // cityAbbr already being set.
        handleFilterInfoList();
        handleDestination();
    }

    private void handleFilterInfoList(){
        ArrayList<FilterInfo> originList = filterExp.getFilterExp();
        ArrayList<FilterInfo> mHandledList = new ArrayList<>();
        for(FilterInfo filterInfo : originList){
            //去掉分类
            if((type == HomeCardType.SUBJECT_SEARCH.value || FROM_SEARCH.equalsIgnoreCase(from)) && FilterInfo.CATEGORY_KEY.equals(filterInfo.getSearchKey())){
                // Applies when type is the subject-search card value, or when from equals search,
                // ignoring case.
                continue;
            }

            final Facet facet = retrieveFacetFrom(filterInfo.searchKey);
            final ArrayList<FilterInfo.ValueInfo> values = filterInfo.getValues();
            // A category with a null or empty value list is left out of the rebuilt list.
            if(!ListUtils.isEmpty(values)){
                List<String> validCateKeyList = null;
                if (facet != null) {
                    validCateKeyList = facet.getValidCateItemKeyList();
                }

                for(FilterInfo.ValueInfo valueInfo : values){
                    // With no matching facet, every value stays visible. With a facet, values
                    // whose value string is not among its valid keys are hidden but kept, so their
                    // selection state is preserved.
                    if (validCateKeyList != null && !validCateKeyList.contains(valueInfo.getValue())) {
                        valueInfo.setShow(false);
                    }
                }

                mHandledList.add(filterInfo);
            }
        }

        // Installs a new list, so the list passed in keeps its full contents, although its values'
        // show flags may have changed.
        filterExp.setFilterExp(mHandledList);
    }

    private void handleDestination(){
        if(!TextUtils.isEmpty(cityAbbr)){
            ArrayList<Destination> destinationList = filterExp.getDestExp();
            for(Destination destination : destinationList){
                List<Destination.Value> destinationValueList = destination.getList();
                for(Destination.Value value : destinationValueList){
                    // Marks each destination value whose abbreviation matches cityAbbr, ignoring
                    // case, and clears no existing selection. Requires each abbreviation to be
                    // non-null.
                    if(value.getAbbr().equalsIgnoreCase(cityAbbr)){
                        value.setSelected(true);
                    }
                }
            }
        }
    }

    public void addFacetList(List<Facet> facetList){
        // Appends, so repeated calls accumulate facets, and retrieveFacetFrom returns the earliest
        // one added for a key.
        this.facetList.addAll(facetList);
    }
}
