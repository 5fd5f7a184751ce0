/*
 * Holds the public settings for a top bar: left, middle and right texts, bottom line options, bar
 * style and area styles. By default the bar is white, the left area shows an icon and the right
 * area shows text.
 */
package com.lab.app.customui;

public class CustomUiConfig {

    public String middleText;
    public String leftText;
    public String rightText;
    public boolean coverTopbar;
    public boolean middleEllipsize;
    /**
     * Starts at zero unless it is set.
     */
    public int bottomLineHeight = 0;
    public boolean hideBottomLine;
    public BarStyle barStyle = BarStyle.WHITE_STYLE;
    public AreaStyle leftAreaStyle = AreaStyle.ICON_STYLE;
    public AreaStyle rightAreaStyle = AreaStyle.TEXT_STYLE;

    public int code;

    public static enum BarStyle {
        ORANGE_STYLE, WHITE_STYLE
    }

    public static enum AreaStyle {
        ICON_STYLE, TEXT_STYLE
    }
}
