/*
 * ARouter provider that shows a card dialog, hosted by a FragmentActivity.
 */
package com.syvonix.lib.bizapi.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface IDialogHelper : IProvider {
    fun showCardDialog(activity: FragmentActivity)
}
