/*
 * Shows the add-card dialog on the given activity, unless the activity is finishing or destroyed.
 * The dialog is made draggable and hideable, given the current account, and shown under the
 * "addCardDialog" tag.
 */
package com.syvonix.home.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.syvonix.home.dialog.AddCardDialog
import com.syvonix.lib.bizapi.service.IDialogHelper
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_home/CardDialogImpl")
class CardDialogImpl : IDialogHelper {

    private var activity: FragmentActivity? = null

    override fun init(context: Context?) {

    }
    override fun showCardDialog(activity: FragmentActivity){
            // The activity is kept even when the dialog is then skipped.
            this.activity = activity
            if(!activity.isFinishing && !activity.isDestroyed){
                var dialog = AddCardDialog()
                dialog.setDraggable(true)
                dialog.setHideable(true)
                dialog.setApplyCardStatus(com.syvonix.home.constants.AccountInfoManager.currentAccount)
                dialog.show(this.activity!!.supportFragmentManager,"addCardDialog")
            }
    }

}
