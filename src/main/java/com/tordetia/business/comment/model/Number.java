/*
 * Adapter item that wraps one int, set once in the constructor and never changed.
 */
package com.tordetia.business.comment.model;

import com.lab.adapter.IAdapterData;

/**
 * NPS 打分刻度上的一个数字
 */
public class Number implements IAdapterData {

    private int number;

    public Number(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
