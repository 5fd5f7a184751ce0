/*
 * Finds the first IndexActivity among the live activities tracked by ActivityStack, scanning
 * oldest first. It returns null when none is tracked; the lazily created singleton holds no state.
 */
package com.lab.jumper;

import com.tordetia.business.home.IndexActivity;
import com.lab.app.BaseActivity;

import java.util.List;

/**
 * Description 专用找IndexActivity的Finder
 */
public class HomeActivityFinder {

    private static HomeActivityFinder instance;

    public static HomeActivityFinder getInstance() {
        if (instance == null) {
            instance = new HomeActivityFinder();
        }
        return instance;
    }

    private HomeActivityFinder() {
    }

    public IndexActivity findHomeActivity() {
        IndexActivity home = null;
        List<BaseActivity> list = ActivityStack.getInstance().getActivities();
        if (list != null) {
            for (BaseActivity activity : list) {
                // The earliest matching instance wins if several are open.
                if (activity != null && activity instanceof IndexActivity) {
                    home = (IndexActivity) activity;
                    break;
                }
            }
        }
        return home;
    }
}
