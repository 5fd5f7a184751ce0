/*
 * Data item holding the text of one hot search word, usable by adapters through IAdapterData.
 */
package com.tordetia.business.search.model;

import com.lab.adapter.IAdapterData;

public class HotWord implements IAdapterData {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
