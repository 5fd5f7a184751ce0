/*
 * Holds the result of a service search or liked list: the matching trips, the facets the user can
 * filter by, and viewTotal, the total number of results.
 */
package com.tordetia.business.home.trip.model;

import com.tordetia.business.home.recommend.model.RecommendTravelTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务搜索/喜欢列表的结果: 服务, 可筛选的分面及结果总数
 */
public class RecommendOutData {

    /**
     * Both lists start empty, so they stay non-null until a setter replaces them.
     */
    private List<RecommendTravelTrip> lists = new ArrayList<>();
    private List<Facet> facetList = new ArrayList<>();
    private int viewTotal;

    public List<RecommendTravelTrip> getLists() {
        return lists;
    }

    public void setLists(List<RecommendTravelTrip> lists) {
        this.lists = lists;
    }

    public List<Facet> getFacetList() {
        return facetList;
    }

    public void setFacetList(List<Facet> facetList) {
        this.facetList = facetList;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }
}
