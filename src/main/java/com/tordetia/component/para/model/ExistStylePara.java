/*
 * A paragraph model that adds optional head and content color resource ids, both defaulting to -1,
 * and an existence flag. ParaHolderView shows its text followed by ':' and shows the tick only
 * when the flag is true.
 */
package com.tordetia.component.para.model;

/**
 * 包含了‘:’和尾端对号‘√’
 */
public class ExistStylePara extends Para {

    /** Per Head's text color. **/
    private int headColor = -1;
    /** Per Content's text color. **/
    private int cotentColor = -1;
    /** 是否存在 **/
    private boolean isExist;

    public ExistStylePara(CharSequence text) {
        super(text);
    }

    public int getHeadColor() {
        return headColor;
    }

    public int getCotentColor() {
        return cotentColor;
    }

    /**
     * Takes a color resource id; the view applies it only when the value is above zero, so the
     * default -1 keeps the view's current color.
     */
    public void setHeadColor(int headColor) {
        this.headColor = headColor;
    }

    public void setCotentColor(int cotentColor) {
        this.cotentColor = cotentColor;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }
}
