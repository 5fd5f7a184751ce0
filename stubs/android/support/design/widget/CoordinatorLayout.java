/* Stand-in for the Android design library's CoordinatorLayout (not served in a usable form): a FrameLayout,
 * which Snackbar shows its bar at the bottom of. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
