/*
 * Holds a country or city entry; sorting compares the firstChar field.
 */
package com.tordetia.business.location.model;

/**
 * 国家或城市; hasChild 为1时还有下一级, firstChar 是名称的拼音, 用于排序
 */
public class AreaMode implements Comparable<AreaMode> {

    private String name;
    private String firstChar;
    private String abbr;
    private int hasChild;

    /**
     * Leaves every field null and hasChild at 0.
     */
    public AreaMode() {
    }

    public AreaMode(String name, String firstChar, String abbr) {
        this.name = name;
        this.firstChar = firstChar;
        this.abbr = abbr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    @Override
    public int compareTo(AreaMode another) {
        // Orders by firstChar ignoring case, so "a" sorts before "B". firstChar must be set on
        // both objects, which only the three-argument constructor or setFirstChar does.
        return firstChar.compareToIgnoreCase(another.firstChar);
    }
}
