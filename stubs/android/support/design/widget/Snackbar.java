/* Stand-in for the Android design library's Snackbar (not served in a usable form): called members only.
 * Shows a bar with the message and an action button at the bottom of the nearest CoordinatorLayout (or of the
 * window's content) and takes it away after the duration. The text and button carry the ids snackbar_text and
 * snackbar_action of the app's resources, as the library's merged resources do. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setGravity(Gravity.CENTER_VERTICAL);
            TextView text = new TextView(context);
            text.setId(idOf(context, "snackbar_text"));
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Button action = new Button(context);
            action.setId(idOf(context, "snackbar_action"));
            action.setVisibility(GONE);
            addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private static int idOf(Context context, String name) {
            return context.getResources().getIdentifier(name, "id", context.getPackageName());
        }
    }

    private final ViewGroup mParent;
    private final SnackbarLayout mView;
    private final int mDuration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new SnackbarLayout(parent.getContext());
        ((TextView) mView.getChildAt(0)).setText(text);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof CoordinatorLayout || (v instanceof FrameLayout && v.getId() == android.R.id.content)) {
                parent = (ViewGroup) v;
                break;
            }
            if (v instanceof FrameLayout) {
                parent = (ViewGroup) v;
            }
        }
        return new Snackbar(parent, text, duration);
    }

    public View getView() {
        return mView;
    }

    public void show() {
        mParent.addView(mView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mView);
            }
        }, mDuration == LENGTH_LONG ? 2750 : 1500);
    }
}
