/* Stand-in for the Android support library's ContextCompat (not served in a usable form): called members only. */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static final Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
