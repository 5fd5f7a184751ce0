/* Stand-in for the Android support library's @NonNull annotation (not served in a usable form). */
package android.support.annotation;

public @interface NonNull {
}
