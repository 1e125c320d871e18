/*
 * Keeps at most one dialog alive for an activity and ties its lifetime to that activity's
 * lifecycle. The show method dismisses any previous dialog, builds a new one through the caller's
 * factory and shows it. When the activity is a LifecycleOwner, the controller also registers
 * itself as a lifecycle observer. Release clears the dialog and the owner and unregisters the
 * observer. It runs on explicit dismissal, on the dialog's own dismiss callback, and on the
 * owner's destroy.
 */
package com.syvonix.base.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syvonix.util.LogUtil

class DialogController : DefaultLifecycleObserver {
    private var dialog: Dialog? = null
    private var owner: LifecycleOwner? = null
    private val tag = DialogController::class.java.simpleName

    fun show(activity: Activity, createDialog: (Context) -> Dialog?) {
        if (activity.isFinishing || activity.isDestroyed) {
            System.out.println("DialogController: Activity is not available, cannot show dialog.")
            return
        }

        // Dismissing first also unregisters from the previous owner, so attaching the new activity
        // does not leave a stale observer behind.
        if (dialog != null) {
            dismissDialog()
        }

        createAndShowDialog(activity, createDialog)

        // If the factory returns null, the controller stays empty and is not registered with any
        // lifecycle.
        if (dialog != null && activity is LifecycleOwner) {
            attachToOwner(activity)
        }

    }

    private fun createAndShowDialog(activity: Activity, createDialog: (Context) -> Dialog?) {
        dialog = createDialog(activity)
        dialog?.let {
            it.setOnDismissListener { di ->
                onDialogDismissed(this, it, di)
            }
            it.show()
        }
    }

    private fun attachToOwner(owner: LifecycleOwner) {
        this.owner = owner
        owner.lifecycle.addObserver(this)
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            try {
                // For dialogs without owner, use ownerActivity check
                if (hasDialogWithoutOwner()) {
                    val ownerActivity = dialog?.ownerActivity
                    if (ownerActivity != null && (ownerActivity.isFinishing || ownerActivity.isDestroyed)) {
                        release()
                        return
                    }
                }

                dialog?.dismiss()

            } catch (e: Exception) {
                LogUtil.logDebug(tag, "DialogController: Error dismissing dialog: ${e.message}")
            }
        }
        // Runs even when the dialog was not showing, so the reference and the observer are cleared
        // on this path too.
        release()
    }

    private fun release() {
        dialog = null
        owner?.lifecycle?.removeObserver(this)
        owner = null

    }

    /**
     * Releases only when the dismissed dialog is still the current one, so a late callback from a
     * replaced dialog leaves the newer dialog intact. The listener is cleared afterward.
     */
    private fun onDialogDismissed(controller: DialogController, dialog: Dialog, di: DialogInterface) {
        // Release resources when dialog is normally dismissed
        if (controller.dialog === dialog) {
            controller.release()
        }
        dialog.setOnDismissListener(null)
    }

    private fun hasDialogWithoutOwner(): Boolean {
        return dialog != null && owner == null
    }

    /**
     * Called when the observed owner is destroyed. A showing dialog is dismissed so it does not
     * outlive the activity, and then the controller releases.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (dialog?.isShowing == true) {
            try {
                dialog?.dismiss()
            } catch (e: Exception) {
                LogUtil.logDebug(tag, "DialogController: Error dismissing dialog in onDestroy: ${e.message}")
            }
        }
        release()
    }
}
