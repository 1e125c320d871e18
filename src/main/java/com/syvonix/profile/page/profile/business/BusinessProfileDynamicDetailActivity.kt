/*
 * Shows a merchant's dynamic payment QR code and counts down how long it stays valid. initView
 * reads a JSON QueryQrCodeResult from the intent, renders its code as a 120dp bitmap off the main
 * thread and works out the remaining seconds from the server's expire and current times. Each
 * onResume starts a one-second coroutine countdown that asks the view model to query the code's
 * status every pollingInterval ticks. The observer in initData resyncs remainingSeconds from each
 * reply. On PAID or EXPIRED it cancels the countdown and shows a non-cancelable result dialog, and
 * both dialog buttons finish the activity.
 */
package com.syvonix.profile.page.profile.business

import android.os.Bundle
import android.text.Html

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope

import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.profile.R
import com.syvonix.profile.bean.result.QueryQrCodeResult
import com.syvonix.profile.databinding.ActivityProfileBusinessDynamicDetailBinding
import com.syvonix.profile.util.BarcodeUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 商家动态码详情
 */
@Route(path = "/adw_profile/BusinessProfileDynamicDetailActivity")
class BusinessProfileDynamicDetailActivity : BaseMVVMActivity<ActivityProfileBusinessDynamicDetailBinding, BusinessProfileDetailVm>() {

    private var qrCode: String? = null
    private var queryResult: QueryQrCodeResult? = null
    private var amountText: String? = null
    private var requestId: String? = null
    /**
     * Only one countdown should run at a time, so onResume cancels the old job before it assigns a
     * new one.
     */
    private var pollingJob: Job? = null //轮询任务
    /**
     * Tick counter for the countdown; a status query is sent whenever it is a multiple of
     * pollingInterval.
     */
    private var pollCount = 0
    /**
     * Read from config with a default of 5, so by default a status query goes out on every fifth
     * one-second tick.
     */
    private val pollingInterval = WalletService.getIntConfigWithDefault("dynamic_code_polling_time", 5)
    /**
     * Overwritten in initView from the query result, so the 300 only holds until the view is set
     * up.
     */
    private var remainingSeconds = 300

    private fun generateQrCode(code: String, width: Int, height: Int) {
        // Builds the bitmap on the IO dispatcher and hands it back to the UI thread, because views
        // must only be touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            val qrBitmap = BarcodeUtil.createQrBitmap(code, width, height)
            runOnUiThread {
                binding.ivQrCode.setImageBitmap(qrBitmap)
            }
        }
    }

    private fun refreshQrCode() = drawQrCode(qrCode)

    private fun bindMerchantInfo(info: MerchantInfo) {
        binding.ivMerchantLogo.setAvatarUrl(info.merchantLogo)
        binding.tvMerchantName.text = info.merchantName
    }

    private fun setupToolbar() {
        binding.toolbar.setTitleColor(getColor(R.color.adw_color_foundation_white))
        binding.toolbar.setBackgroundColor(getColor(R.color.adw_color_brand_secondary))
        binding.toolbar.setLeftBtnDrawable(AppCompatResources.getDrawable(baseContext,com.syvonix.profile.R.drawable.ic_arrow_left_white))
    }

    private fun drawQrCode(code: String?){
        // A null or empty code leaves the image view empty instead of encoding nothing.
        if(!code.isNullOrEmpty()){
            generateQrCode(code, UiUtil.dpToPx(120f), UiUtil.dpToPx(120f))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun initView() {
        val info = MerchantInfoHelper.currentMerchantInfo
        info?.let { bindMerchantInfo(it) }
        val json = intent.getStringExtra("QueryQrCodeResult")
        queryResult = JSON.parseObject(json, QueryQrCodeResult::class.java)
        qrCode = queryResult?.code
        requestId = queryResult?.requestId
        amountText = queryResult?.originalAmount?.formattedAmountWithCurrency
        binding.tvAmount.text = amountText
        // The millisecond difference is converted to Int before dividing, e.g. expire minus
        // current of 300000 ms gives 300 seconds. If both times are null the result is 0, and
        // showValidTime then opens the expired dialog at once.
        remainingSeconds = ((queryResult?.expireTime?.time ?: 0L) - (queryResult?.currentTime?.time ?: 0L)).toInt() / 1000
        refreshQrCode()
        showValidTime(remainingSeconds)
    }

    override fun initData() {
        viewModel.queryQrCodeState.observe(this) { result ->
            remainingSeconds = ((result?.expireTime?.time ?: 0L) - (result?.currentTime?.time ?: 0L)).toInt() / 1000
            if(remainingSeconds <= 0) showValidTime(0)
            when(result.status){
                QueryQrCodeResult.NOT_USED -> {}
                QueryQrCodeResult.CREATED -> {

                }

                QueryQrCodeResult.PAID ->{
                    remainingSeconds = 0
                    // Stops further queries so no more results arrive after the paid dialog is up.
                    pollingJob?.cancel()
                    showResultDialog(QueryQrCodeResult.PAID)

                }
                QueryQrCodeResult.EXPIRED ->{
                    remainingSeconds = 0
                    pollingJob?.cancel()
                    showResultDialog(QueryQrCodeResult.EXPIRED)
                }
            }

        }
    }
    override fun initIntentData() {
        binding.toolbar.setLeftBtnDrawable(getDrawable(com.syvonix.profile.R.drawable.ic_arrow_left_white))
        binding.btnDownload.setOnClickWithDelay {
            // Closes the hosting mini app as well as this screen; the secondary dialog button does
            // the same.
            WalletH5.closeMiniApp("")
            finish()
        }
    }

    private fun showValidTime(time: Int) {
        // Negative counts are shown as 0 so the text never shows a negative number of seconds.
        val validTime = if (time <= 0) {
            0
        } else {
            time
        }
        val timeStr =
            "<font color=\"#FF7500\"> $validTime "
        // The font tag opens in place of the "xx" placeholder but closes only at the end of the
        // whole string. Html.fromHtml therefore colours the seconds and all text after them.
        val summaryStr = getString(R.string.home_business_dynamic_valid_time).replace("xx", timeStr) + "</font>"
        binding.tvCold.text = Html.fromHtml(summaryStr)
        // Reaching zero here covers both the countdown's last tick and an already-expired code in
        // initView.
        if (time <= 0) {
            showResultDialog(QueryQrCodeResult.EXPIRED)
        }
    }

    fun startLoop() {
        // With no code, no countdown starts and no queries are sent. A null requestId is sent as
        // an empty string.
        qrCode?.let {
            pollingJob = lifecycleScope.launch {
                // counts down once per second and queries the code status every pollingInterval ticks
                while (remainingSeconds > 0) {
                    if (pollCount % pollingInterval == 0) {
                        viewModel.queryQrCode(requestId ?: "")
                    }
                    // The decrement comes before display, so starting at 300 the first tick shows
                    // 299 and the tick that shows 0 also triggers the expired dialog.
                    showValidTime(--remainingSeconds)
                    pollCount++
                    delay(1000)
                }
            }
        }
    }

    fun showResultDialog(type : String) {
        // The expired texts are the default, so any type other than PAID gets the expired dialog.
        var resId = R.drawable.ic_common_warn_tip
        var summaryStr = getString(R.string.home_business_dynamic_expired_summary)
        var titleStr = getString(R.string.home_business_dynamic_expired_title)
        var btnStr = getString(R.string.home_business_dynamic_expired_button)
        if(type == QueryQrCodeResult.PAID){
            resId = R.drawable.icon_migration_success
            summaryStr = getString(R.string.home_business_dynamic_used_summary)
            titleStr = getString(R.string.home_business_dynamic_used_title)
            btnStr = getString(R.string.home_business_dynamic_used_button)
        }
         else if(type == QueryQrCodeResult.EXPIRED){
             resId = R.drawable.ic_common_warn_tip
             summaryStr = getString(R.string.home_business_dynamic_expired_summary)
             titleStr = getString(R.string.home_business_dynamic_expired_title)
             btnStr = getString(R.string.home_business_dynamic_expired_button)
        }
        val dialog = AdwDialog.Builder(this)
            .setCancelable(false)
            .setCornerRadius(40)
            .setTitleAppearance(R.style.adw_title3_medium)
            .setIcon(0, resId)
            .setTitleColor(getColor(R.color.adw_color_content_primary))
            .setContentColor(getColor(R.color.adw_color_content_primary))
            .setContentAppearance(R.style.adw_body_regular)
            .setBackgroundColor(getColor(R.color.adw_color_foundation_white))
            .setContent(summaryStr)
            .setTitle(titleStr)
            .setButtonOrientation(1)
            .setPrimaryText(btnStr)
            .setSecondaryText(getString(R.string.user_profile_success_btn_done))
            .setPrimaryListener {
                // Both buttons end the screen. Because the dialog cannot be cancelled, a button is
                // the only way out.
                finish()
            }
            .setSecondaryListener {
                WalletH5.closeMiniApp("")
                finish()
            }
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        pollingJob?.cancel()
    }
    override fun onResume() {
        super.onResume()
        pollingJob?.cancel()
        startLoop()
        // Setting the counter to pollingInterval makes the modulo zero for that value, so the
        // countdown's next check sends a query right after a resume.
        pollCount = pollingInterval
    }
}
