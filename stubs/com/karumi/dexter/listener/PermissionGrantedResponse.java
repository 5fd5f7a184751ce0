/* Stand-in for Dexter's PermissionGrantedResponse. */
package com.karumi.dexter.listener;

public class PermissionGrantedResponse {
    /**
     * The request is dropped here; Dexter's keeps its permission name.
     */
    public PermissionGrantedResponse(PermissionRequest request) {
    }
}
