/*
 * Checks whether the calling process holds Android permissions by asking the Context about its own
 * pid and uid, where a result of 0 means the permission is granted.
 */
package com.alipay.android.location.permission;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(permission, pid, uid) == 0;
    }

    /**
     * Returns false for an empty list; otherwise it checks every entry without stopping early and
     * reports true if at least one is granted.
     */
    public static boolean hasAnyPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        int pid = Process.myPid();
        int uid = Process.myUid();
        boolean result = false;
        for (String permission : permissions) {
            if (context.checkPermission(permission, pid, uid) == 0) {
                result = true;
            }
        }
        return result;
    }
}
