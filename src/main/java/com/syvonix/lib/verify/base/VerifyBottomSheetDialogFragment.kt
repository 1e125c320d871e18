package com.syvonix.lib.verify.base

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the PIN and OTP steps: it opens expanded, does not stop half way, and tells the
 * page once it is shown so the page can focus its input.
 */
abstract class VerifyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun onSheetReady()

    override fun onStart() {
        super.onStart()
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        onSheetReady()
    }
}
