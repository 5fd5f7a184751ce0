/* Stand-in for the Android support library's @Nullable annotation (not served in a usable form). */
package android.support.annotation;

public @interface Nullable {
}
