/*
 * Declares a custom-UI activity whose initCustomUiConfig returns null and whose initCloseTopBar
 * returns false.
 */
package com.tordetia.business.user;

import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

public class CompleteBasicUserInfo extends CustomUiFragmentActivity {
    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }
}
