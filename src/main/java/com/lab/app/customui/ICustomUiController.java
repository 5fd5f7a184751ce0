/*
 * Declares the top bar contract: show or hide it, supply its initial config, handle presses on its
 * three areas and apply updates.
 */
package com.lab.app.customui;

public interface ICustomUiController {

    void showTopBar();

    void hideTopBar();

    boolean initCloseTopBar();

    CustomUiConfig initCustomUiConfig();

    void onTopbarLeftPress();

    void onTopbarRightPress();

    void onTopbarMiddlePress();

    void update(CustomUiUpdateParam customUiUpdateParam);

    void update(CustomUiConfig customUiConfig);
}
