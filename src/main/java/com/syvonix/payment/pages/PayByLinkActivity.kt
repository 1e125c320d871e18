/*
 * Deep-link screen that takes a short URL from the intent, asks the view model to resolve it, and
 * shows an error state for each status the view model posts. On EXPIRED it hides the toolbar and
 * offers a button that opens the home route and then closes this screen. On NOT_FOUND it shows the
 * toolbar and offers a retry that resolves the same short URL again.
 */
package com.syvonix.payment.pages

import android.os.Handler
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisibleOrGone
import com.syvonix.base.ext.setVisibleOrInvisible
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.payment.R
import com.syvonix.payment.databinding.ActivityPayByLinkBinding
import com.alibaba.android.arouter.launcher.ARouter

@DeepLink(pageId = "payment", usecase = "payByLink")
class PayByLinkActivity : BaseMVVMActivity<ActivityPayByLinkBinding, PayByLinkViewModel>() {
    private var shortUrl = ""
    override fun initView() {
        // The string template turns a missing extra into the text "null" instead of failing, and
        // that text is what gets resolved.
        shortUrl = "${intent.getStringExtra("shortUrl")}"
        viewModel.decodeUrl(shortUrl)
    }

    override fun initData() {
        viewModel.statusEvent.observe(this) { status ->
            updateState(status)
        }
    }

    override fun initIntentData() {

    }

    private fun updateState(status: String) {
        // The four error views become visible for any posted status. Only EXPIRED and NOT_FOUND
        // change the text, toolbar and button.
        binding.imgError.setVisibleOrInvisible(true)
        binding.btnTryAgain.setVisibleOrInvisible(true)
        binding.tvContent.setVisibleOrInvisible(true)
        binding.tvTitle.setVisibleOrInvisible(true)
        if (status == "EXPIRED") {
            binding.toolbar.setVisibleOrGone(false)
            binding.tvContent.setText(R.string.pay_expired)
            binding.btnTryAgain.setButtonText(getString(R.string.pay_back_home))
            binding.btnTryAgain.setOnClickWithDelay {
                ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
                // The no-argument Handler posts to the current thread's looper, so finish runs 200
                // ms after the navigation request.
                Handler().postDelayed({
                    finish()
                }, 200)
            }
        } else if (status == "NOT_FOUND") {
            binding.toolbar.setVisibleOrGone(true)
            binding.tvContent.setText(R.string.pay_error)
            binding.btnTryAgain.setButtonText(getString(R.string.pay_retry))
            binding.btnTryAgain.setOnClickWithDelay {
                // Retry reuses the field set in initView, so it resolves the same short URL again.
                viewModel.decodeUrl(shortUrl)
            }
        }
    }
}
