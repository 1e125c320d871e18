/*
 * Handles the result of the CAMERA request made before a WebView file upload: when every
 * permission is granted it opens WebActivity's chooser, and on permanent denial it opens the
 * permission settings screen.
 */
package com.syvonix.lib.jsapi.web

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class FileChooserPermissionCallback(
    val activity: WebActivity
) : OnPermissionCallback {
    public override fun onGranted(permissions: MutableList<String>, allGranted: Boolean): Unit {
        if (allGranted) {
            activity.openFileChooser()
        }

    }

    public override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean): Unit {
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, permissions)
        }

    }
}
