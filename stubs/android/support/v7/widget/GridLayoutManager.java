/* Stand-in for the Android support library's GridLayoutManager (not served in a usable form): called members only.
 * Tells the stand-in RecyclerView to lay its items out spanCount to a line. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    int getLayoutSpanCount() {
        return mSpanCount;
    }
}
