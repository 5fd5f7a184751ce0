/* Stand-in for the Android support library's OrientationHelper (not served in a usable form): called members only. */
package android.support.v7.widget;

public abstract class OrientationHelper {
    public static final int VERTICAL = 1;
}
