/*
 * Swaps the fragment shown in a container and can record the swap on the back stack. The second
 * method first instantiates the new fragment from its class name and arguments, then hands it to
 * the first. Both methods log failures as warnings instead of throwing them.
 */
package com.lab.jumper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lab.app.BaseFragment;
import com.lab.logtrack.LogTrack;

import java.util.ConcurrentModificationException;

public class FragmentReplacer {


    public static final void replaceFragment(FragmentManager fm, int containerViewId, Fragment fragment, String tag, boolean addToStack) {
        try {
            // When the container already holds a BaseFragment, the new fragment gets it as target
            // with request code RESULT_OK, so it can report back to the fragment it replaces.
            Fragment preFragment = fm.findFragmentById(containerViewId);
            if (preFragment != null) {
                try {
                    if (preFragment instanceof BaseFragment) {
                        fragment.setTargetFragment(preFragment, Activity.RESULT_OK);
                    }
                } catch (ConcurrentModificationException e) {
                    LogTrack.logError(e.getMessage());
                }
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerViewId, fragment, tag);
            if (addToStack) {
                // The tag doubles as the name of the back stack entry.
                ft.addToBackStack(tag);
            }
            ft.commit();
        } catch (Exception e) {
            LogTrack.logWarning(e.getMessage());
        }

    }

    public static final void instantiateAndReplaceFragment(FragmentManager fm, Context context, int containerViewId, Class<? extends Fragment> clz,
                                                           Bundle args, String tag, boolean addToStack) {
        try {
            // Creates the fragment by class name with args as its arguments; a bad class or
            // construction error is logged and no replacement happens.
            Fragment fragment = Fragment.instantiate(context, clz.getName(), args);
            replaceFragment(fm, containerViewId, fragment, tag, addToStack);
        } catch (Exception e) {
            LogTrack.logWarning(e.getMessage());
        }

    }
}
