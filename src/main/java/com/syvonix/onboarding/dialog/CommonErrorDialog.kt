package com.syvonix.onboarding.dialog

import android.app.Activity
import androidx.annotation.DrawableRes
import com.syvonix.onboarding.R
import com.syvonix.ui.widget.dialog.AdwDialog

/**
 * One-button error dialog of the login pages; showError adds a header icon.
 */
class CommonErrorDialog private constructor() {

    companion object {
        private val instance = CommonErrorDialog()

        @JvmStatic
        fun getInstance(): CommonErrorDialog = instance
    }

    fun showError(activity: Activity, message: String?, @DrawableRes iconRes: Int) {
        build(activity, message).setIcon(0, iconRes).build().show()
    }

    fun showDialog(activity: Activity, message: String?) {
        build(activity, message).build().show()
    }

    private fun build(activity: Activity, message: String?): AdwDialog.Builder {
        return AdwDialog.Builder(activity)
            .setContent(message ?: "")
            .setPrimaryText(activity.getString(R.string.common_btn_ok))
    }
}
