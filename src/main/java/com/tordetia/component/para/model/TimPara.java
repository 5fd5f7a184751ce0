/*
 * A paragraph that ParaHolderView shows as one content line, without title or tick.
 */
package com.tordetia.component.para.model;

/**
 * 单行数据类型
 */
public class TimPara extends Para {

    public TimPara(CharSequence text) {
        super(text);
    }

}
