/*
 * Starts and finishes activities with optional transition animations, logging any failure instead
 * of throwing it. Each start first tags the intent's extras through BundleCenter under the
 * caller's class name. If the start throws, that tagged bundle is removed again so the registry
 * does not keep it. The no-animation variants pass 0 for both ids. That skips the transition step,
 * which only runs when either id is positive.
 */
package com.lab.jumper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lab.logtrack.LogTrack;

import java.lang.reflect.Method;

public class ActivityJumper {


    public static void startActivity(final Context context, Intent discoveryIntent) {
        startActivityWithAnim(context, discoveryIntent, 0, 0);
    }

    public static void startActivityWithAnim(final Context context, Intent discoveryIntent, int inAnim, int outAnim) {
        if (context != null && discoveryIntent != null) {
            try {
                // The caller's simple class name becomes the tag suffix, so a caller of class
                // MainActivity yields a key ending in "-MainActivity".
                BundleCenter.getInstance().wrapIntent(discoveryIntent, context.getClass().getSimpleName());
                // Starting an activity from a non-Activity context such as the Application needs
                // FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
                if (context instanceof Application) {
                    discoveryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(discoveryIntent);
            } catch (Exception e) {
                BundleCenter.getInstance().removeIntentBundle(discoveryIntent);
                LogTrack.logWarning(e.getMessage());
            }
            // This block runs whether or not the start above threw. It is limited to Activity
            // contexts because only an Activity has a pending transition to override.
            try {
                if ((inAnim > 0 || outAnim > 0) && context instanceof Activity) {
                    // overridePendingTransition is looked up and called by reflection; any lookup
                    // or invocation error is logged as a warning and ignored.
                    Method method = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
                    method.invoke(context, inAnim, outAnim);
                }
            } catch (Exception e) {
                LogTrack.logWarning(e.getMessage());
            }
        }
    }

    public static void startActivityForResult(final Activity activity, Intent discoveryIntent, int requestCode) {
        startActivityForResultWithAnim(activity, discoveryIntent, requestCode, 0, 0);
    }

    /**
     * Same flow as startActivityWithAnim but for results; no NEW_TASK flag is added since the
     * caller is always an Activity.
     */
    public static void startActivityForResultWithAnim(final Activity activity, Intent discoveryIntent, int requestCode, int inAnim, int outAnim) {
        if (activity != null && discoveryIntent != null) {
            try {
                BundleCenter.getInstance().wrapIntent(discoveryIntent, activity.getClass().getSimpleName());
                activity.startActivityForResult(discoveryIntent, requestCode);
            } catch (Exception e) {
                BundleCenter.getInstance().removeIntentBundle(discoveryIntent);
                LogTrack.logWarning(e.getMessage());
            }

            if (inAnim > 0 || outAnim > 0) {
                try {
                    Method method = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
                    method.invoke(activity, inAnim, outAnim);
                } catch (Exception e) {
                    LogTrack.logWarning(e.getMessage());
                }
            }
        }
    }

    public static void finishActivity(final Activity activity) {
        finishActivityWithAnim(activity, 0, 0);
    }

    public static void finishActivityWithAnim(final Activity activity, int inAnim, int outAnim) {
        if (activity != null) {
            try {
                activity.finish();
            } catch (Exception e) {
                LogTrack.logWarning(e.getMessage());
            }
            // The transition override follows finish so it applies to the closing animation; with
            // both ids at 0 it is skipped.
            if (inAnim > 0 || outAnim > 0) {
                try {
                    Method method = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
                    method.invoke(activity, inAnim, outAnim);
                } catch (Exception e) {
                    LogTrack.logWarning(e.getMessage());
                }
            }
        }
    }
}
