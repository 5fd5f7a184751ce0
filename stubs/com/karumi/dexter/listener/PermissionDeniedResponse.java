/* Stand-in for Dexter's PermissionDeniedResponse. */
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
    private final PermissionRequest request;
    private final boolean permanentlyDenied;

    public PermissionDeniedResponse(PermissionRequest request, boolean permanentlyDenied) {
        this.request = request;
        this.permanentlyDenied = permanentlyDenied;
    }

    public String getPermissionName() {
        return request.getName();
    }

    public boolean isPermanentlyDenied() {
        return permanentlyDenied;
    }
}
