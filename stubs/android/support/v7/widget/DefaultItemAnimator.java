/* Stand-in for the Android support library's DefaultItemAnimator (not served in a usable form): the stand-in
 * RecyclerView shows item changes at once, without animation. */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
