/* Stand-in for Google Play services GooglePlayServicesRepairableException (never thrown by the stand-ins). */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
