/*
 * Shows a non-cancelable two-button permission prompt for camera, location or photo access, with
 * Continue and Cancel buttons. The three show methods look up a title and content from string
 * resources and pass them to showDialog. showDialog builds the dialog, stores it in
 * dialogFragment, and shows it once the activity reaches CREATED, provided it is neither finishing
 * nor destroyed. The wrappers pass only an allow callback, so Cancel closes the dialog without
 * running any caller code.
 */
package com.syvonix.common.dialog.permission

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.syvonix.lib.common.R
import com.syvonix.ui.widget.dialog.AdwDialogFragment

class PermissionDialog {

    /**
     * Each showDialog call overwrites this field before its show is scheduled. The deferred show
     * reads whatever value is stored when it runs.
     */
    private var dialogFragment: AdwDialogFragment? = null

    /**
     * Does nothing if context is null. A missing string resource falls back to an empty title or
     * content.
     */
    fun showCameraPermission(context: FragmentActivity?, alpha: Float? = null, call: () -> Unit) {
        context?.lifecycleScope?.launchWhenCreated {
            // Comparing with false means a null context counts as not ready, so nothing is shown.
            if (context?.isFinishing == false && context?.isDestroyed == false) {
                val title =
                    context?.getString(R.string.common_dialog_permission_camera_title) ?: ""
                val content =
                    context?.getString(R.string.common_dialog_permission_camera_content) ?: ""
                showDialog(context, title, content, alpha, call)
            }
        }
    }

    fun showLocationPermission(
        context: FragmentActivity?,
        callAllow: () -> Unit,
    ) {
        val title = context?.getString(R.string.common_dialog_permission_location_title) ?: ""
        val content = context?.getString(R.string.common_dialog_permission_location_content) ?: ""
        // No alpha or deny callback is passed, so the builder's default alpha is kept and Cancel
        // runs nothing.
        showDialog(context, title, content, callAllow = callAllow)
    }

    fun showPhotoPermission(context: FragmentActivity?, call: () -> Unit) {
        val title = context?.getString(R.string.common_dialog_permission_photo_title) ?: ""
        val content = context?.getString(R.string.common_dialog_permission_photo_content) ?: ""
        showDialog(context, title, content, callAllow = call)
    }

    fun showDialog(
        context: FragmentActivity?,
        title: String,
        content: String,
        alpha: Float? = null,
        callAllow: (() -> Unit)? = null,
        callDeny: (() -> Unit)? = null,
    ) {
        if (context != null) {
            val dialog = AdwDialogFragment.Builder()
                .setCancelable(false)
                .setTitle(title)
                .setContent(content)
                .setOrientation(LinearLayout.VERTICAL)
                .setPrimaryText(context.getString(R.string.common_btn_continue))
                .setPrimaryListener { callAllow?.invoke() }
                .setSecondaryListener { callDeny?.invoke() }
                .setSecondaryText(context.getString(R.string.common_btn_cancel))
            // Alpha is applied only when the caller supplies one.
            alpha?.let { a ->
                dialog.setAlpha(a)
            }
            dialogFragment = dialog.build()
            // launchWhenCreated suspends until the lifecycle is at least CREATED. The block is
            // cancelled if the activity is destroyed first.
            context.lifecycleScope.launchWhenCreated {
                if (!context.isFinishing && !context.isDestroyed) {
                    // Showing a fragment that is already added would add it twice under the same
                    // tag.
                    if (dialogFragment?.isAdded != true) {
                        dialogFragment?.show(context.supportFragmentManager, "PermissionDialog")
                    }
                }
            }
        }
    }
}
