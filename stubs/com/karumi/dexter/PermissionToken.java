/* Stand-in for Dexter's PermissionToken: lets a rationale go on with or cancel a request. */
package com.karumi.dexter;

public interface PermissionToken {

    void continuePermissionRequest();

    void cancelPermissionRequest();
}
