/*
 * Keeps a process-wide map from generated tags to the extras bundles passed between screens.
 * Wrapping stamps each bundle with a time-based tag and stores it under that tag. Removal reads
 * the tag back from a bundle, an intent or a tag string and drops the map entry.
 */
package com.lab.jumper;

import android.content.Intent;
import android.os.Bundle;

import com.lab.logtrack.LogTrack;

import java.util.HashMap;

/**
 * Description 中转信息管理中心
 */
public class BundleCenter {

    /**
     * Holds each wrapped bundle until one of the remove methods drops its tag.
     */
    private HashMap<String, Bundle> bundles = new HashMap<String, Bundle>();

    private static BundleCenter instance;

    public static BundleCenter getInstance() {
        if (instance == null) {
            instance = new BundleCenter();
        }
        return instance;
    }

    private BundleCenter() {

    }

    public Bundle wrapBundle(Bundle bundle, String dataTag) {
        if (bundle != null) {
            // Append time stamp for each time
            dataTag = buildDataTag(dataTag);
            // The tag travels inside the bundle so removeBundle can find the map key later.
            bundle.putString("bundle_center_data_tag", dataTag);
            bundles.put(dataTag, bundle);
            LogTrack.logDebug("Bundle Center wrapBundle dataTag,bundle = " + dataTag + "," + bundle);
        } else {
            bundle = null;
        }
        return bundle;
    }

    public void wrapIntent(Intent intent, String dataTag) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Puts the tagged bundle back into the intent, so removeIntentBundle can later
                // read the tag from the intent's extras.
                intent.putExtras(wrapBundle(bundle, dataTag));
            }
        }
    }

    public void removeBundleByTag(String dataTag) {
        if (dataTag != null) {
            Bundle remove = bundles.remove(dataTag);
            LogTrack.logDebug("Bundle Center removeBundle dataTag,bundle = " + dataTag + "," + remove);
        }

    }

    public void removeBundle(Bundle bundle) {
        if (bundle != null) {
            String dataTag = bundle.getString("bundle_center_data_tag");
            removeBundleByTag(dataTag);
        }
    }

    public void removeIntentBundle(Intent intent) {
        if (intent != null) {
            removeBundle(intent.getExtras());
        }
    }

    /**
     * A null tag yields just the millisecond time followed by a dash.
     */
    private String buildDataTag(String dataTag) {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis()).append("-");
        if (dataTag != null) {
            sb.append(dataTag);
        }
        return sb.toString();
    }
}
