/*
 * Offers a bottom sheet with a take-photo choice and an album choice, and runs a caller-supplied
 * callback once the needed runtime permissions are granted through XXPermissions. Call setupViews
 * first to attach the layout and click listeners, then show to store the three callbacks and open
 * the sheet. Both choices close the sheet at once and the permission result arrives later. Denials
 * that the user marked as not to be asked again lead to an explanation dialog that opens the app's
 * permission settings.
 */
package com.syvonix.profile.page.profile.business

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.common.dialog.BaseBottomSheetDialog
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.profile.R
import com.syvonix.ui.widget.button.AdwCustomButton
import com.syvonix.util.LogUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class CallAlbumDialog(private val activity: FragmentActivity) {

    /**
     * Set only by show, so before that call the safe invokes below do nothing.
     */
    private var takeAction: (() -> Unit)? = null
    private var albumAction: (() -> Unit)? = null
    private var albumTiramisuAction: (() -> Unit)? = null

    private val tag = "CallAlbumDialog"
    private val bottomSheet = BaseBottomSheetDialog(activity)

    /**
     * Inflated with no parent and attached to the sheet only in setupViews.
     */
    private val contentView: View = LayoutInflater.from(activity).inflate((R.layout.dialog_call_album), null)

    private fun requestMediaImagesPermission() {
        XXPermissions.with(activity)
            .permission("android.permission.READ_MEDIA_IMAGES")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    showPermissionRationale(permissions, doNotAskAgain)
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        albumAction?.invoke()
                    } else {
                        LogUtil.logDebug(tag,"onGranted: Some permissions are obtained, but some permissions are not granted")
                    }
                }
            })
    }

    private fun showPermissionRationale(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Only a permanent denial gets a dialog, chosen by the first denied permission; any other
        // permission, or a denial that may still be asked again, shows nothing.
        if (doNotAskAgain) {
            val permissionDialog = PermissionDialog()
            when (permissions[0]) {
                "android.permission.CAMERA" -> {
                    permissionDialog.showCameraPermission(activity) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                    return
                }
                "android.permission.READ_MEDIA_IMAGES" -> {
                    permissionDialog.showPhotoPermission(activity) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                    return
                }
            }
        }
    }

    /**
     * Must run before show, since it installs the content and listeners; it returns this so it can
     * be chained into show.
     */
    fun setupViews(): CallAlbumDialog {
        bottomSheet.setContentView(contentView)
        val closeButton = bottomSheet.findViewById<AdwCustomButton>(R.id.close)
        closeButton?.setOnClickListener {
            bottomSheet.dismiss()
        }
        // Set up photo icon
        contentView.findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener {
            // The sheet is dismissed right after the request starts; the grant arrives later and
            // uses the action stored by show.
            requestCameraAndMediaPermissions()
            bottomSheet.dismiss()
        }
        // Set up albums icon
        contentView.findViewById<TextView>(R.id.tvAlbum).setOnClickListener {
            // On Android 13 and above the album callback runs directly, with no permission request
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                albumTiramisuAction?.invoke()
            } else {
                requestMediaImagesPermission()
            }
            bottomSheet.dismiss()
        }

        return this
    }

    private fun requestCameraAndMediaPermissions() {
        XXPermissions.with(activity)
            .permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    showPermissionRationale(permissions, doNotAskAgain)
                }

                // Unlike the album path, a partial grant is silently ignored.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        takeAction?.invoke()
                    }
                }
            })

    }


    fun show(take: () -> Unit, album: () -> Unit, albumTIRAMISU: () -> Unit) {
        this.takeAction = take
        this.albumAction = album
        this.albumTiramisuAction = albumTIRAMISU
        bottomSheet.show()
    }

}
