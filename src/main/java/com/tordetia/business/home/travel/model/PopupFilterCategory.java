/*
 * Contract a popup uses to show one category of choices: its title, search key and items.
 */
package com.tordetia.business.home.travel.model;

import com.lab.adapter.IAdapterData;

import java.util.ArrayList;

/**
 * 可筛选项目分类 (排序,搜索,筛选,城市)
 */
public interface PopupFilterCategory<T extends PopupFilterItem> extends IAdapterData {
    String getCategoryTitle();

    String getSearchKey();

    ArrayList<T> getList();
}
