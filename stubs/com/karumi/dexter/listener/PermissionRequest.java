/* Stand-in for Dexter's PermissionRequest: the permission asked for. */
package com.karumi.dexter.listener;

public class PermissionRequest {
    /**
     * The name is dropped here; Dexter's keeps it for getName().
     */
    public PermissionRequest(String name) {
    }
}
