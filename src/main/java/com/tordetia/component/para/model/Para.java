/*
 * Holds one paragraph's text as a CharSequence, so spanned text is kept as given, and is typed as
 * IAdapterData.
 */
package com.tordetia.component.para.model;

import com.lab.adapter.IAdapterData;

/**
 * 一条段落文本
 */
public class Para implements IAdapterData {

    private CharSequence text;

    public Para(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
