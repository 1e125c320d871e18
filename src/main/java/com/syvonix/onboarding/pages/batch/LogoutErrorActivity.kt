/*
 * Shows the error text passed in the "errorMsg" extra and closes itself when the done button is
 * tapped. It loads no data.
 */
package com.syvonix.onboarding.pages.batch

import android.view.View
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.onboarding.databinding.ActivityLououtErrorBinding

class LogoutErrorActivity : BaseVBActivity<ActivityLououtErrorBinding>() {
    override fun initView() {
        val errorMsg = intent.getStringExtra("errorMsg")
        // A missing extra shows empty text instead of the word null.
        binding.errorText.text = errorMsg ?: ""
        binding.btnDone.setOnClickWithDelay { closeActivity(it) }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    override fun initData() {

    }

}
