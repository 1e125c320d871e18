package com.syvonix.common.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base of the common dialogs: the sheet takes the height a subclass gives (a size in px or a
 * LayoutParams constant), opens expanded, and tells the subclass once it is shown.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var draggable = true
    private var hideable = true

    abstract fun getSheetHeight(): Int

    abstract fun onSheetShown()

    open fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    open fun setHideable(hideable: Boolean) {
        this.hideable = hideable
    }

    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = getSheetHeight() }
        BottomSheetBehavior.from(sheet).apply {
            isDraggable = draggable
            isHideable = hideable
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        onSheetShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
