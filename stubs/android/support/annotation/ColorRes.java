/* Stand-in for the Android support library's @ColorRes annotation (not served in a usable form). */
package android.support.annotation;

public @interface ColorRes {
}
