/*
 * One selectable popup choice with key, value, selection and visibility.
 */
package com.tordetia.business.home.travel.model;

public interface PopupFilterItem{

    String getValue();

    String getKey();

    boolean isSelected();

    void setSelected(boolean select);

    boolean isShow();
}
