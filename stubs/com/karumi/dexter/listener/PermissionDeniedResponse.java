/* Stand-in for Dexter's PermissionDeniedResponse. */
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
    /**
     * Arguments dropped; Dexter's keeps them.
     */
    public PermissionDeniedResponse(PermissionRequest request, boolean permanentlyDenied) {
    }
}
