/* Stand-in for the XXPermissions library (com.hjq.permissions), not served by Maven Central: the callback of a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** doNotAskAgain: the system will not ask again, so only the settings page can grant them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
