/*
 * Wraps one level of areas, either countries or one country's cities, as AreaMode entries.
 */
package com.tordetia.business.location.model;

import java.util.List;

/**
 * 一级地区列表 (国家或某国的城市)
 */
public class LocationMode {

    private List<AreaMode> content;

    public List<AreaMode> getContent() {
        return content;
    }

    public void setContent(List<AreaMode> content) {
        this.content = content;
    }
}
