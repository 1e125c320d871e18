/*
 * Requests runtime permissions through XXPermissions and passes the result to a Boolean listener.
 * A grant callback reports whether every requested permission was granted. A denial shows a photo
 * permission dialog whose action opens the system settings page for the denied list. The onDenied
 * path does not call the listener.
 */
package com.syvonix.profile.ext

import androidx.appcompat.app.AppCompatActivity

import com.syvonix.common.dialog.permission.PermissionDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

fun AppCompatActivity.requestPermissions(
    permissions: Array<String>,
    listener: (allGranted:Boolean) -> Unit
) {
    XXPermissions.with(this)
        .permission(permissions)
        .request(object : OnPermissionCallback {
            // all is false when only some of the requested permissions were granted.
            override fun onGranted(list: List<String>, all: Boolean) {
                listener.invoke(all)
            }

            // The dialog appears whether or not the denial is permanent, because never is not
            // checked.
            override fun onDenied(list: List<String>, never: Boolean) {
                PermissionDialog().showPhotoPermission(this@requestPermissions) {
                    goToAppSettings(this@requestPermissions, list)
                }
            }

            // Opens the system page where the user can grant the permissions manually
            private fun goToAppSettings(
                activity: AppCompatActivity,
                list: List<String>
            ) {
                XXPermissions.startPermissionActivity(
                    activity,
                    list
                )
            }
        })
}
