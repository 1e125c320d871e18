/*
 * Extension helpers let a document auto-capture fragment show the flip tip dialog on its child
 * fragment manager under a fixed tag. The same tag is used later to find and dismiss it.
 */
package com.syvonix.lib.jsapi.kyc.ui

import androidx.fragment.app.DialogFragment
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureFragment

/**
 * Shows the full screen flip tip dialog built from [title] and [content].
 * */
fun DocumentAutoCaptureFragment.showFlipTip(
    title: String,
    content: String,
    onButtonClicked: () -> Unit,
    onBackClicked: () -> Unit
): CaptureFlipTipDialog {
    // Must match the tag that dismissFlipTip looks up.
    val tag = "CaptureFlipFullScreenDialog"
    val dialog = CaptureFlipTipDialog.newInstance(title, content)
    dialog.setOnButtonClicked(onButtonClicked)
    dialog.setOnBackClicked(onBackClicked)
    dialog.isCancelable = false
    dialog.show(childFragmentManager, tag)
    return dialog
}

/**
 * Does nothing when no dialog with that tag is attached.
 */
fun DocumentAutoCaptureFragment.dismissFlipTip() {
    (childFragmentManager.findFragmentByTag("CaptureFlipFullScreenDialog") as? DialogFragment)
        ?.dismiss()
}
