/*
 * Wraps findViewById on an Activity or a View in typed helpers, and attaches one click listener to
 * a group of views. Each finder delegates to one of the two generic findView overloads. Those two
 * differ only in whether the root is an Activity or a View. A finder returns the found view, or
 * null, and logs any exception through LogTrack instead of letting it reach the caller.
 */
package com.tordetia.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.lab.logtrack.LogTrack;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewUtils {

    public static ImageView findImageView(Activity view, int id) {
        return findView(view, id, ImageView.class);
    }

    public static IconTextView findIconTextView(Activity ac, int id) {
        return findView(ac, id, IconTextView.class);
    }

    public static TextView findTextView(Activity ac, int id) {
        return findView(ac, id, TextView.class);
    }

    public static View findView(View view, int id) {
        return findView(view, id, View.class);
    }

    public static ImageView findImageView(View view, int id) {
        return findView(view, id, ImageView.class);
    }

    public static CircleImageView findCircleImageView(Activity v, int id) {
        return findView(v, id, CircleImageView.class);
    }

    public static TextView findTextView(View view, int id) {
        return findView(view, id, TextView.class);
    }

    public static EditText findEditText(View view, int id) {
        return findView(view, id, EditText.class);
    }

    /**
     * The Class argument only fixes T for the caller, and the lookup result is cast to T. Null
     * comes back both when no view has the id and when the lookup throws, so callers must check
     * for null either way.
     */
    public static <T> T findView(Activity view, int id, Class<T> type) {
        T childView = null;
        try {
            childView = (T)view.findViewById(id);
        } catch (Exception ex) {
            LogTrack.logWarning(ex.getMessage());
        }
        return childView;
    }

    public static <T> T findView(View view, int id, Class<T> type) {
        T childView = null;
        try {
            childView = (T)view.findViewById(id);
        } catch (Exception ex) {
            LogTrack.logWarning(ex.getMessage());
        }
        return childView;
    }

    private static void setClickListener(View view, View.OnClickListener listener) {
        try {
            view.setOnClickListener(listener);
        } catch (Exception ex) {
            LogTrack.logWarning(ex.getMessage());
        }
    }

    /**
     * Gives every non-null view the same listener, and a null array or null entries are skipped. A
     * failure on one view is logged inside setClickListener, so the loop goes on with the
     * remaining views.
     */
    public static void setClickListeners(View.OnClickListener listener, View...views) {
        try {
            if (views != null) {
                for(View view:views) {
                    if (view != null) {
                        setClickListener(view, listener);
                    }
                }
            }
        } catch (Exception ex) {
            LogTrack.logWarning(ex.getMessage());
        }
    }
}
