/*
 * Checks the first screen after a fresh backend: the manifest's launcher is IndexActivity, and a
 * RecommendFragment fills its container. The texts shown are printed but never asserted.
 */
package com.tordetia.business.home;

import android.app.Activity;

import com.tordetia.app.AppDriver;
import com.tordetia.business.home.recommend.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The start: the launcher opens the home, which shows the recommend tab to a traveller. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithRecommendTab() throws Exception {
        AppDriver.startBackend();
        Activity home = AppDriver.launch();
        assertTrue(home instanceof IndexActivity);
        assertTrue(((IndexActivity) home).getSupportFragmentManager()
                .findFragmentById(com.tordetia.service.R.id.container) instanceof RecommendFragment);
        List<String> texts = AppDriver.texts(home);
        // Only for reading in the test log; a change in these texts fails nothing.
        System.out.println("First screen: " + home.getClass().getSimpleName() + " " + texts);
    }
}
