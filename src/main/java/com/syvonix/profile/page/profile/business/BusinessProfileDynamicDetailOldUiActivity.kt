/*
 * Shows a merchant's dynamic payment QR code with its amount and a seconds countdown, and watches
 * the code's status until it is paid or expires. initView parses a QueryQrCodeResult passed as
 * JSON in the intent, draws the code and works out the countdown from the server's expire and
 * current times. Each onResume restarts a once-per-second loop that lowers the countdown and,
 * every pollInterval ticks, asks the view model to query the code by requestId. initData sends
 * each query result to mQueryResult. A PAID or EXPIRED status, or a countdown that reaches zero,
 * opens a non-cancelable result dialog whose buttons finish the page.
 */
package com.syvonix.profile.page.profile.business

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.profile.bean.result.QueryQrCodeResult
import com.syvonix.profile.databinding.ActivityProfileBusinessDynamicDetailOldUiBinding
import com.syvonix.profile.util.BarcodeUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description: 动态码页面（旧UI）
 **/
@Route(path = "/adw_profile/BusinessProfileDynamicDetailOldActivity")
class BusinessProfileDynamicDetailOldUiActivity: BaseMVVMActivity<ActivityProfileBusinessDynamicDetailOldUiBinding, BusinessProfileDetailVm>(){

    /**
     * Text encoded into the QR image; when null, startPolling returns at once, so no countdown
     * ticks or status queries run.
     */
    private var qrCode:String ?=null
    private var pollJob: Job? = null
    private var requestId:String ?=null

    /**
     * Tick counter for the polling loop; a query goes out only on ticks where it is a multiple of
     * pollInterval.
     */
    private var pollCount = 0

    private var amountText:String ?=null
    private var queryResult:QueryQrCodeResult?=null

    /**
     * Remaining seconds. initView and mQueryResult overwrite it from server times, and the loop
     * runs only while it is above 0.
     */
    private var countdownSeconds = 5 * 60  // 倒计时

    /**
     * Read once per instance from wallet config, falling back to 5, which means one query every 5
     * one-second ticks.
     */
    private val pollInterval = WalletService.getIntConfigWithDefault("dynamic_code_polling_time",5) // 轮询间隔

    override fun initView() {

        MerchantInfoHelper.currentMerchantInfo.let {
            if(it != null){
                bindMerchantInfo(it)
            }
        }

        queryResult = JSON.parseObject(intent.getStringExtra("QueryQrCodeResult"),QueryQrCodeResult::class.java)
        // Code, request id and amount all come from the parsed result through safe calls, so a
        // null result leaves each of them null.
        qrCode = queryResult?.code
        requestId = queryResult?.requestId
        amountText = queryResult?.originalAmount?.formattedAmountWithCurrency
        binding.tvAmount.text = amountText

        val expireTime:Long = (if (queryResult != null && (queryResult?.expireTime != null)) queryResult!!.expireTime!!.time else 0)
        val currentTime:Long = queryResult?.currentTime?.time ?: 0
        // Converts milliseconds to whole seconds with truncation: a gap of 300500 ms gives 300. A
        // missing expire time counts as 0, so the gap turns negative, and showValidTime then draws
        // 0 and opens the expired dialog.
        countdownSeconds = (expireTime-currentTime).toInt()/1000

        refreshQrCode()
        showValidTime(countdownSeconds)
    }


  // 刷新动态码
    private fun refreshQrCode() {
        showQrCode(qrCode)
    }

    override fun initData() {
        viewModel.queryQrCodeState.observe(this){ it ->
              mQueryResult(it)
        }
   }

    private fun mQueryResult(result: QueryQrCodeResult?) {
        val expireTime:Long = (if (result != null && (result.expireTime != null)) result.expireTime!!.time else 0)
        val currentTime:Long = result?.currentTime?.time ?: 0
        // Re-syncs the countdown with the server's clock on every query result, so drift from the
        // local one-second decrements is corrected.
        countdownSeconds= (expireTime-currentTime).toInt()/1000
        // A non-positive remainder is drawn as 0, which also opens the expired dialog through
        // showValidTime, unless a PAID or EXPIRED status below opens its own dialog.
        if(countdownSeconds <= 0 && result?.status != QueryQrCodeResult.PAID && result?.status != QueryQrCodeResult.EXPIRED) showValidTime(0)

        if(result!!.status == QueryQrCodeResult.PAID){
            // Zeroing the countdown also fails the loop's while test, and cancelling the job stops
            // further queries before the used dialog opens.
            countdownSeconds = 0
            pollJob?.cancel()
            showResultDialog(QueryQrCodeResult.PAID)
        }else if(result.status == QueryQrCodeResult.CREATED){
            // 动态码未使用

        }else if(result.status == QueryQrCodeResult.EXPIRED){
            countdownSeconds = 0
            pollJob?.cancel()
            showResultDialog(QueryQrCodeResult.EXPIRED)
        }else if(result.status == QueryQrCodeResult.NOT_USED){
            // 商家未使用...

        }

    }

    private fun bindMerchantInfo(merchantInfo: MerchantInfo?){
        binding.ivMerchantLogo.setAvatarUrl(merchantInfo?.merchantLogo)
        binding.tvMerchantName.text = merchantInfo?.merchantName
    }

    /**
     * The download button closes the mini app container and then finishes this page.
     */
    override fun initIntentData() {
        binding.toolbar.setLeftBtnDrawable(getDrawable(com.syvonix.profile.R.drawable.ic_arrow_left_white))
        binding.btnDownload.setOnClickWithDelay{
            WalletH5.closeMiniApp("")
            finish()
        }
    }

    private fun showQrCode(qrCode: String?) {
        if (qrCode == null || qrCode.isEmpty()) {
            return
        }
        // The image is a fixed 120 dp square, converted to pixels.
        generateQrCode(qrCode, UiUtil.dpToPx(120f),  UiUtil.dpToPx(120f))
    }

    fun getPollInterval():Int{
        return pollInterval
    }

    fun getPollCount():Int{
        return pollCount
    }
    fun getCountdownSeconds():Int{
        return countdownSeconds
    }
    fun getRequestId():String?{
        return requestId
    }

    fun setPollCount(t: Int){
        pollCount = t
    }

    /**
     * The polling loop reads this value on every tick, so setting it to 0 or less ends the loop
     * after its current tick.
     */
    fun setCountdownSeconds(q:Int){
        countdownSeconds = q
    }

    private fun generateQrCode(data: String, width: Int, height: Int) {
        // Encoding runs on the IO dispatcher, and the finished bitmap is set back on the UI
        // thread, because views may only be changed there.
        lifecycleScope.launch(Dispatchers.IO) {
            val qrCodeBitmap: Bitmap = BarcodeUtil.createQrBitmap(data, width, height)
            runOnUiThread {
                binding.ivQrCode.setImageBitmap(qrCodeBitmap)
            }
        }
    }

    private fun showValidTime(countdownSeconds: Int) {
        var countdown = countdownSeconds
        if(countdown <= 0) countdown = 0
        // The number is wrapped in an orange font tag and replaces the "xx" placeholder in the
        // localized string. The closing tag is added after the whole string, so all text after the
        // number is orange as well. For example, 42 gives " 42 " in orange.
        val validTime = "<font color=\"#FF7500\"> $countdown "

        val result = getString(com.syvonix.profile.R.string.home_business_dynamic_valid_time).replace(
            "xx",
            validTime
        ) + "</font>"


       
        binding.tvCold.text = Html.fromHtml(result)
        // Each call with 0 or less opens another expired dialog.
        if(countdown <= 0){
           showResultDialog(QueryQrCodeResult.EXPIRED)
        }
    }

    fun showResultDialog(type:String){
        // Starts from the expired texts and warning icon. PAID swaps in the used texts and success
        // icon, and any other type keeps the expired ones.
        var detailMessage =
            getString(com.syvonix.profile.R.string.home_business_dynamic_expired_summary)
        var title = getString(com.syvonix.profile.R.string.home_business_dynamic_expired_title)
        var buttonText = getString(com.syvonix.profile.R.string.home_business_dynamic_expired_button)

        var logoId = com.syvonix.profile.R.drawable.ic_common_warn_tip
        if(type == QueryQrCodeResult.PAID){
            logoId = com.syvonix.profile.R.drawable.icon_migration_success
            detailMessage = getString(com.syvonix.profile.R.string.home_business_dynamic_used_summary)
            title = getString(com.syvonix.profile.R.string.home_business_dynamic_used_title)
            buttonText = getString(com.syvonix.profile.R.string.home_business_dynamic_used_button)
        }else if(type == QueryQrCodeResult.EXPIRED)
        {
            logoId = com.syvonix.profile.R.drawable.ic_common_warn_tip
            detailMessage =
                getString(com.syvonix.profile.R.string.home_business_dynamic_expired_summary)
            title = getString(com.syvonix.profile.R.string.home_business_dynamic_expired_title)
            buttonText = getString(com.syvonix.profile.R.string.home_business_dynamic_expired_button)
        }

        // The dialog is not cancelable, so the user leaves only through a button: the primary one
        // just finishes this page, and the secondary one also closes the mini app.
        val dialog: Dialog = AdwDialog.Builder(this@BusinessProfileDynamicDetailOldUiActivity)
            .setCancelable(false)
            .setCornerRadius(40)
            .setTitleAppearance(com.syvonix.profile.R.style.adw_title3_medium)
            .setIcon(0, logoId)
            .setTitleColor(getColor(com.syvonix.profile.R.color.adw_color_content_primary))
            .setContentColor(getColor(com.syvonix.profile.R.color.adw_color_content_primary))
            .setContentAppearance(com.syvonix.profile.R.style.adw_body_regular)
            .setBackgroundColor(getColor(com.syvonix.profile.R.color.adw_color_foundation_white))
            .setContent(detailMessage)
            .setTitle(title)
            .setButtonOrientation(1)
            .setPrimaryText(buttonText)
            .setSecondaryText(getString(com.syvonix.profile.R.string.user_profile_success_btn_done))
            .setPrimaryListener {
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

    private fun initTitleBar() {
        binding.toolbar.setTitleColor(getColor(com.syvonix.profile.R.color.adw_color_foundation_white))
        binding.toolbar.setBackgroundColor(getColor(com.syvonix.profile.R.color.adw_color_brand_secondary))
        binding.toolbar.setLeftBtnDrawable(
            AppCompatResources.getDrawable(
                baseContext,
                com.syvonix.profile.R.drawable.ic_arrow_left_white
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Any earlier loop is cancelled first, so only one loop ticks at a time. Setting pollCount
        // to pollInterval, a multiple of itself, makes ticks at that count send a query. With the
        // default 5, queries go out at counts 5, 10 and 15.
        pollJob?.cancel()
        startPolling()
        pollCount = pollInterval
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown loop once the page is destroyed.
        pollJob?.cancel()
    }


    private fun startPolling() {
        if(qrCode == null) return
        // launchWhenResumed suspends the body while the activity is not resumed, so ticks and
        // queries pause while the page is in the background.
        pollJob = lifecycleScope.launchWhenResumed {
            // 开启倒计时
            while (countdownSeconds > 0) {
                if (pollCount % pollInterval == 0) {
                    // A null requestId is sent as an empty string.
                    viewModel.queryQrCode(requestId?:"")
                }
                countdownSeconds--
                showValidTime(countdownSeconds)
                pollCount++
                delay(1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar colors and back arrow are applied after super.onCreate has run.
        initTitleBar()
    }
}
