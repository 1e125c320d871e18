package com.syvonix.common.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog that the common pop-ups (grant prompt, album picker, agent list) fill with their own view.
 */
open class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context)
