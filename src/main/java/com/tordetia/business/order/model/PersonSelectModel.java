/*
 * Adapter item for one selectable person count. It carries the number shown and two flags: whether
 * the entry is enabled, which PersonNumberHolderView uses to hide it when false, and whether it is
 * currently selected.
 */
package com.tordetia.business.order.model;

import com.lab.adapter.IAdapterData;

public class PersonSelectModel implements IAdapterData {
    private int personNum;
    private boolean selected;

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Declared below its accessors; it is set only through the constructor or setEnabled.
     */
    private boolean isEnabled;

    public PersonSelectModel(int personNum, boolean isEnabled, boolean selected){
        this.personNum = personNum;
        this.selected = selected;
        this.isEnabled = isEnabled;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
