package com.syvonix.common.dialog

import android.app.Activity
import android.content.Context
import com.syvonix.lib.bizapi.service.ICommonException
import com.syvonix.lib.common.R
import com.syvonix.ui.widget.dialog.AdwDialog
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 异常弹窗: tells the user that something went wrong, with the given title, and closes on OK.
 */
@Route(path = "/adw_common/CommonExceptionDialog")
class CommonExceptionDialog : ICommonException {

    override fun init(context: Context?) {
    }

    override fun show(context: Activity, title: String?) {
        if (context.isFinishing || context.isDestroyed) return
        AdwDialog.Builder(context)
            .setTitle(title ?: context.getString(R.string.error_code_title))
            .setContent(context.getString(R.string.common_error_content))
            .setPrimaryText(context.getString(R.string.common_btn_ok))
            .build()
            .show()
    }
}
