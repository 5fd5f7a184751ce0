/* Stand-in for the Android support library's SparseArrayCompat (not served in a usable form): the framework's
 * SparseArray has the same members (get, put, indexOfKey...). */
package android.support.v4.util;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {
}
