/*
 * Runs a QR-code scanner screen and routes each decoded result to the right next step. The camera
 * starts once permission is granted and again in onResume; it stops in onPause and onDestroy.
 * Camera decodes arrive through the QRCodeView delegate in handleScanResult, and album images go
 * to zxingview for decoding. handleScanResult tries each kind in turn: empty result, a match for
 * the requested scan type, short link, deeplink, http URL, mini program, and finally
 * viewModel.decodeQRCode. The ViewModel answers through LiveData events observed in initData,
 * which show dialogs or forward a decoded transfer. Every dialog is built by buildDialog, and
 * confirming it either restarts scanning or navigates home.
 */
package com.syvonix.cscanb.pages

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisibleOrInvisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.cscanb.R
import com.syvonix.cscanb.ScanHelper
import com.syvonix.cscanb.bean.CashInCheckError
import com.syvonix.cscanb.bean.TransferDecode
import com.syvonix.cscanb.databinding.ActivityScanBinding
import com.syvonix.deeplink.WalletRouter
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.deeplink.api.IRouteCallback
import com.syvonix.deeplink.model.RouteModel
import com.syvonix.lib.bizapi.constants.ShortLinkFrom
import com.syvonix.lib.bizapi.service.IJsapiService
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.qrcode.BarcodeType
import com.syvonix.qrcode.QRCodeView
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.UriUtil
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Registered both as a deep-link page and as an ARouter route, so other modules can open the
 * scanner either way.
 */
@DeepLink(pageId = "scan", usecase = "scan")
@Route(path = "/adw_scan/ScanActivity")
class ScanActivity : BaseMVVMActivity<ActivityScanBinding, ScanViewModel>(), QRCodeView.Delegate {

    private val tag: String = "ScanActivity"
    /**
     * Tracks whether the torch is lit; toggleFlashlight flips it, and
     * onCameraAmbientBrightnessChanged reads it.
     */
    private var flashOn = false
    /**
     * Set from the "scanType" extra; when non-empty, a decoded transfer is returned to the caller
     * as an activity result instead of starting a payment.
     */
    private var scanType: String? = null
    /**
     * When true, a decoded transfer only reports its phone number back through the jsapi callback
     * and closes the screen.
     */
    private var onlyGetPhone = false

    /**
     * Request code for the Android 13+ system photo picker; onActivityResult matches on it.
     */
    private val pickImageRequestCode = 123

    /**
     * Built on first use and then reused. This instance always shows the default error text, and
     * getEmptyCodeDialog returns it.
     */
    private val errorCodeDialog by lazy {
        buildErrorCodeDialog()
    }

    private val notFoundDialog by lazy {
        buildNotFoundDialog()
    }

    private val unsupportedCodeDialog by lazy {
        buildUnsupportedCodeDialog()
    }

    private val usedCodeDialog by lazy {
        buildUsedCodeDialog()
    }

    private val expiredDialog by lazy {
        buildExpiredDialog()
    }

    /**
     * Registered as a field initializer, which meets the Activity Result API rule that
     * registration happen before the activity starts. Only RESULT_OK closes the scanner; any other
     * result leaves it open, and onResume restarts the camera.
     */
    private val shortLinkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    /**
     * Kept as a field so removeLayoutListener can unregister this exact instance.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateScanBoxOffset()
    }

    override fun initView() {
        // Camera start is driven by the permission callback, so scanning begins only after the
        // user grants CAMERA.
        requestCameraPermission()
    }

    override fun initData() {
        // Each ViewModel event maps to one handler. The rpc error event does not open a dialog; it
        // restarts the camera and resets the toast timestamp to zero.
        viewModel.rpcErrorEvent.observe(this) { flag -> onCameraReady(flag) }
        viewModel.codeNotExistEvent.observe(this) { message -> onErrorCodeEvent(message) }
        viewModel.unsupportedQrEvent.observe(this) { message -> onUnsupportedCodeEvent(message) }
        viewModel.qrUsedEvent.observe(this) { message -> onUsedCodeEvent(message) }
        viewModel.qrExpiredEvent.observe(this) { message -> onExpiredEvent(message) }
        viewModel.transferDecodeEvent.observe(this) { decode -> onTransferDecoded(decode) }
        viewModel.cashInCheckErrorEvent.observe(this) { error -> onCashInCheckError(error) }
        viewModel.preCheckStatus.observe(this) { status -> onSendMoneyPreCheck(status) }
    }

    override fun initIntentData() {
        scanType = intent.getStringExtra("scanType")
        onlyGetPhone = intent.getBooleanExtra("INTENT_ONLY_GET_PHONE", false)
        binding.imgLightScanQr.setOnClickWithDelay { v -> onFlashClick(v) }
        binding.zxingview.setDelegate(this)
        // Limits decoding to QR codes; other barcode formats are not reported.
        binding.zxingview.setType(BarcodeType.ONLY_QR_CODE, null)

        // The scan box offset depends on view positions that are only valid after layout, so it is
        // computed in a global layout callback.
        binding.imageViewScanBorder.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        binding.chooseImg.setOnClickWithDelay { v -> onAlbumClick(v) }
        binding.f2fPay.setOnClickWithDelay { v -> onF2FPayClick(v) }
        // Lifts the album button above the system bars (see applyBottomInsets).
        ViewCompat.setOnApplyWindowInsetsListener(binding.chooseImg) { v, windowInsets -> applyBottomInsets(v, windowInsets) }
        setStatusBarDarkMode(false)
    }

    private fun updateScanBoxOffset() {
        // The offset is the border's top plus its container's top plus 8 px; for example, 120 +
        // 200 + 8 = 328 px from the top of the scanner view.
        binding.zxingview.getScanBoxView()
            .setTopOffset(binding.imageViewScanBorder.top + binding.scan.top + 8)
        // Unregisters after the first layout pass, so the offset is set once and later layouts do
        // not recompute it.
        removeLayoutListener()
    }

    private fun onCameraReady(flag: Boolean) {
        startCamera()
        ToastUtil.setLastToastTime(0L)
    }

    // ── 流程结果处理 ──────────────────────────────────────────────────────────

    private fun onErrorCodeEvent(message: String) {
        // An empty message reuses the shared lazily built dialog with the default text. A
        // non-empty message builds a new dialog each time so the server text is shown; the other
        // three event handlers below follow the same pattern.
        if (message.isEmpty()) {
            getEmptyCodeDialog().show()
        } else {
            buildErrorCodeDialog(message).show()
        }
    }

    private fun onUnsupportedCodeEvent(message: String) {
        if (message.isEmpty()) {
            unsupportedCodeDialog.show()
        } else {
            buildUnsupportedCodeDialog(message).show()
        }
    }

    private fun onUsedCodeEvent(message: String) {
        if (message.isEmpty()) {
            usedCodeDialog.show()
        } else {
            buildUsedCodeDialog(message).show()
        }
    }

    private fun onExpiredEvent(message: String) {
        if (message.isEmpty()) {
            expiredDialog.show()
        } else {
            buildExpiredDialog(message).show()
        }
    }

    private fun onTransferDecoded(decode: TransferDecode) {
        // Order of precedence: the phone-only mode wins first, then a caller-supplied scanType,
        // and only otherwise does the ViewModel pick the payee.
        if (onlyGetPhone) {
            val jsapiService = ARouter.getInstance().build("/adw_jsapi/commonCallback").navigation() as IJsapiService
            val responseJSON = JSONObject().apply {
                put("phoneNumber", decode.decodePhoneNumber)
                put("success", true)
            }
            // Returns a JSON object with phoneNumber and success=true under the "Scan" callback
            // name, then closes without starting any transfer.
            jsapiService.callback("Scan", responseJSON.toString())
            finish()
            return
        }
        if (!scanType.isNullOrEmpty()) {
            val intent = Intent().apply {
                putExtra("decodeUserId", decode.decodeUserId)
                putExtra("decodePhoneNumber", decode.decodePhoneNumber)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // A null phone number is passed as an empty string.
            viewModel.selectAnPayee(decode.decodePhoneNumber.orEmpty(), decode.decodeUserId, true)
        }
    }

    private fun onCashInCheckError(error: CashInCheckError) {
        // Known cash-in codes get specific dialogs. The not-registered case uses backHome=false,
        // so confirming restarts the camera; the invalid-account and no-KYC cases send the user
        // home. Any unknown code opens the common error page and reports the API name and code.
        when (error.code) {
            "OTC_CASH_IN_USER_NOT_REGISTER" -> {
                showDialog(
                    getString(R.string.cash_in_not_register_title),
                    error.msg,
                    getString(R.string.try_button),
                    backHome = false,
                )
            }

            "OTC_CASH_IN_USER_ACCOUNT_NOT_VALID" -> {
                showDialog(
                    getString(R.string.cash_in_not_frozen_title),
                    error.msg,
                    getString(R.string.error_no_found_btn),
                    backHome = true,
                )
            }

            "OTC_CASH_IN_USER_NOT_KYC" -> {
                showDialog(
                    getString(R.string.cash_in_not_kyc_title),
                    error.msg,
                    getString(R.string.error_no_found_btn),
                    backHome = true,
                )
            }

            "OTC_CASH_IN_NOT_CONTRACT" -> {
                showCashInNotSignDialog(error.msg)
            }

            else -> {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                viewModel.reportApiError("ap.mobile.agent.cashIn.check", error.code)
            }
        }
    }

    private fun onSendMoneyPreCheck(status: SendMoneyPreCheckStatus) {
        // Every dialog here uses the showDialog default of backHome=true, so confirming leaves for
        // the home screen; only PhoneNumberError overrides the button text, and PhoneNumberError
        // and ToMySelf show no title.
        when (status) {
            is SendMoneyPreCheckStatus.PhoneNumberError -> {
                showDialog("", status.message, getString(R.string.error_no_found_btn))
            }

            is SendMoneyPreCheckStatus.AccountNotValid -> {
                showDialog(getString(R.string.error_title_sorry), status.message)
            }

            is SendMoneyPreCheckStatus.UserNotKyc -> {
                showDialog(getString(R.string.error_title_no_kyc), status.message)
            }

            is SendMoneyPreCheckStatus.ToMySelf -> {
                showDialog("", status.message)
            }
        }
    }

    private fun applyBottomInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is the system-bar inset plus 36 dp; with a 48 px navigation bar and
        // density 3, that is 48 + 108 = 156 px.
        params.bottomMargin = insets.bottom + UiUtil.dpToPx(36f)
        v.layoutParams = params
        // Returning CONSUMED stops the insets from being dispatched further down to this view's
        // children.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onFlashClick(view: View) {
        toggleFlashlight()
    }

    private fun onAlbumClick(view: View) {
        pickFromAlbum()
    }

    private fun onF2FPayClick(view: View) {
        ARouter.getInstance().build("/adw_f2f/F2FPayActivity").navigation()
    }

    // ── Dialog 回调 ─────────────────────────────────────────────────────────

    private fun showCashInNotSignDialog(content: String) {
        // Unlike buildDialog, this dialog has horizontal primary and secondary buttons; only the
        // primary button has a listener, which opens the merchant contract page.
        val dialog = AdwDialog.Builder(this)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.adw_color_background_primary))
            .setIcon(0, R.drawable.ic_common_dialog_tip)
            .setTitle(getString(R.string.cash_in_not_sign_title))
            .setContent(content)
            .setButtonOrientation(LinearLayout.HORIZONTAL)
            .setPrimaryText(getString(R.string.cash_in_not_sign_btn))
            .setSecondaryText(getString(R.string.error_cancel_btn))
            .setPrimaryListener { openWalletAndFinish() }
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    private fun openWalletAndFinish() {
        // Opens the merchant contract page in the H5 container, then closes the scanner so going
        // back does not return here.
        WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantContractUrl())
        finish()
    }

    private fun onDialogConfirm(backHome: Boolean) {
        // backHome stops the camera before navigating home, without finishing this activity.
        // Otherwise the shared error dialog is dismissed and scanning resumes.
        if (backHome) {
            stopCamera()
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
        } else {
            getEmptyCodeDialog().dismiss()
            startCamera()
        }
    }

    // ── 二维码扫描回调 ────────────────────────────────────────────────────

    override fun onScanQRCodeOpenCameraError() {
    }

    override fun onScanQRCodeSuccess(result: String?) {
        handleScanResult(result)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // While the torch is off, the flash button and its hint appear only in dark surroundings;
        // once lit, they stay as they are so the user can still turn it off.
        if (!flashOn) {
            binding.imgLightScanQr.setVisibleOrInvisible(isDark)
            binding.tapToTurn.setVisibleOrInvisible(isDark)
        }
    }

    private fun removeLayoutListener() {
        binding.imageViewScanBorder.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    // ── 核心：按 deeplink 格式分流 ────────────────────────────────────────

    private fun handleScanResult(scanResult: String?) {
        LogUtil.logVerbose(tag, "sendScanResult: $scanResult")

        if (scanResult.isNullOrEmpty()) {
            // A null or empty result means nothing was decoded, so the not-found dialog is shown
            // and no routing happens.
            notFoundDialog.show()
            return
        }

        // A result that ScanHelper matches against the requested scanType stops here with the
        // shared error dialog.
        if (ScanHelper.ScanType.matchesScanType(scanResult, scanType)) {
            getEmptyCodeDialog().show()
            return
        }

        // Short links are recognised and resolved by the app module's ShortLinkService, looked up
        // through ARouter for each scan.
        val shortLinkService = ARouter.getInstance().build("/adw_app/ShortLinkService").navigation() as IShortLinkService

        if (shortLinkService.isShortLinkString(scanResult)) {
            // Launched for a result so that a successful short-link flow also closes the scanner
            // (see shortLinkLauncher).
            shortLinkLauncher.launch(
                shortLinkService.buildIntent(this@ScanActivity, scanResult, ShortLinkFrom.APP_SCAN)
            )
            return
        }

        if (ScanHelper.QRPrefix.isDeeplink(scanResult)) {
            val opt = ScanHelper.QRPrefix.extractDeeplink(scanResult)
            // Only whether extraction succeeds is used: the whole scanned string, not the
            // extracted part, is URL-encoded and handed to the router.
            if (opt != null) {
                // URL 编码后传给 WalletRouter
                val encoded = try {
                    // UTF-8 is always supported on the JVM, so the catch fallback to the raw
                    // string is only a guard against the checked encoding exception.
                    URLEncoder.encode(scanResult, Charsets.UTF_8.name())
                } catch (_: Exception) {
                    scanResult
                }
                // A successful route closes the scanner. A failed route shows the error dialog and
                // restarts the camera so the user can scan again.
                WalletRouter.getInstance().route(this@ScanActivity, encoded, object : IRouteCallback {
                    override fun onSuccess(model: RouteModel) {
                        finish()
                    }
                    override fun onInterrupt(model: RouteModel) {

                    }

                    override fun onFail(model: RouteModel, errorCode: Int) {
                        getEmptyCodeDialog().show()
                        startCamera()
                    }
                })
            } else {
                getEmptyCodeDialog().show()
                startCamera()
            }
            return
        }

        if (ScanHelper.QRPrefix.isHttpUrl(scanResult)) {
            // An http(s) URL is opened only if the ViewModel whitelist accepts it or it points at
            // the wallet's own base URL. Otherwise the error dialog is shown, and the camera is
            // restarted only when that dialog is confirmed.
            val mWhitelistedUrl = viewModel.isWhitelistedUrl(scanResult) ||
                    isWalletBaseUrl(scanResult)
            if (mWhitelistedUrl) {
                WalletH5.getInstance().openByUrl(scanResult)
                finish()
            } else {
                getEmptyCodeDialog().show()
            }
            return
        }

        if (ScanHelper.QRPrefix.isMiniProgram(scanResult)) {
            // Mini-program codes are opened directly in the H5 container, with no whitelist check.
            WalletH5.getInstance().openByUrl(scanResult)
            finish()
            return
        }

        // unknown type 走自定义处理
        viewModel.decodeQRCode(scanType, scanResult)
    }

    private fun isWalletBaseUrl(url: String): Boolean {
        val baseUrl = WalletH5Url.getBaseUrl()
        // The prefix test alone would also accept a URL whose host merely begins with the base
        // host and has more labels after it; the host, scheme and port comparison below rejects
        // those.
        if (!url.startsWith(baseUrl)) return false
        val base = Uri.parse(baseUrl)
        val target = Uri.parse(url)
        // Uri.getPort returns -1 when no port is written, so an explicit default port does not
        // match an omitted one: ":443" gives 443 against -1, and the check returns false.
        return !target.host.isNullOrEmpty() &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.port == base.port
    }

    // ── 相机控制 ─────────────────────────────────────────────────────────

    private fun startCamera() {
        // Failures are caught and printed so a camera error does not crash the screen; spotting
        // starts only after the camera has opened.
        try {
            binding.zxingview.startCamera()
            binding.zxingview.startSpotAndShowRect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestCameraPermission() {
        XXPermissions.with(this@ScanActivity)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                // A plain denial does nothing and the camera stays off. Only a permanent denial
                // shows the explanation dialog, which leads to the system permission settings.
                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        PermissionDialog().showCameraPermission(this@ScanActivity) {
                            XXPermissions.startPermissionActivity(this@ScanActivity, permissions)
                        }
                    }
                }

                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    // The camera starts only when every requested permission was granted.
                    if (all) {
                        startCamera()
                    }
                }
            })
    }

    private fun stopCamera() {
        try {
            binding.zxingview.stopCamera()
            binding.zxingview.stopSpotAndHiddenRect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toggleFlashlight() {
        // The icon and hint always show the action the next tap will take: while the torch is lit,
        // the "off" icon and tip are shown.
        if (flashOn) {
            flashOn = false
            binding.imgLightScanQr.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_flashlight_on, null)
            )
            binding.tapToTurn.text = getString(R.string.flash_tip_on)
            binding.zxingview.closeFlashlight()
        } else {
            flashOn = true
            binding.imgLightScanQr.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_flashlight_off, null)
            )
            binding.tapToTurn.text = getString(R.string.flash_tip_off)
            binding.zxingview.openFlashlight()
        }
    }

    // ── 相册选图 ─────────────────────────────────────────────────────────

    private fun pickFromAlbum() {
        // Avoids starting a picker or permission flow from an activity that is going away.
        if (isFinishing || isDestroyed) return

        // On Android 13+, the system photo picker is used without a runtime permission, and its
        // result comes back in onActivityResult. Older versions request READ_MEDIA_IMAGES first
        // and then open the album through UTakePhoto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val pickImages = Intent(android.provider.MediaStore.ACTION_PICK_IMAGES)
            startActivityForResult(pickImages, pickImageRequestCode)
        } else {
            XXPermissions.with(this).permission(Permission.READ_MEDIA_IMAGES).request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    if (never) {
                        PermissionDialog().showPhotoPermission(this@ScanActivity) {
                            XXPermissions.startPermissionActivity(this@ScanActivity, permissions)
                        }
                    } else {
                        LogUtil.logDebug(tag, "onGranted: Permission failed")
                    }
                }

                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    UTakePhoto.with(this@ScanActivity).openAlbum().build(object : ITakePhotoResult {
                        override fun takeCancel() {}
                        override fun takeFailure(ex: TakeException) {
                            notFoundDialog.show()
                        }

                        override fun takeSuccess(uriList: List<Uri>) {
                            // An empty selection is ignored. Only the first URI is decoded, and a
                            // URI that cannot be resolved to a file path shows the not-found
                            // dialog.
                            uriList.takeIf { it.isNotEmpty() }?.let { list ->
                                val realPath = UriUtil.getRealPath(this@ScanActivity, list[0])
                                if (!realPath.isNullOrEmpty()) {
                                    binding.zxingview.decodeQRCode(realPath)
                                } else {
                                    notFoundDialog.show()
                                }
                            }
                        }
                    })
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result is handled; a null intent or null URI does nothing,
        // while a path that is null or empty shows the not-found dialog.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                pickImageRequestCode -> {
                    data?.data?.let { uri ->
                        UriUtil.getRealPath(this, uri)?.takeIf { it.isNotEmpty() }?.let { path ->
                            binding.zxingview.decodeQRCode(path)
                        } ?: notFoundDialog.show()
                    }
                }
            }
        }
    }

    // ── Dialog 工厂方法 ────────────────────────────────────────────────────

    private fun getEmptyCodeDialog(): AdwDialog = errorCodeDialog


    /** 构建扫描失败提示 Dialog */
    private fun buildErrorCodeDialog(message: String? = null): AdwDialog =
        buildDialog(
            getString(R.string.error_code_title),
            message.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.error_code_text),
            getString(R.string.try_button),
            backHome = false,
        )

    /** 构建未找到二维码 Dialog */
    private fun buildNotFoundDialog(): AdwDialog =
        buildDialog(
            "",
            getString(R.string.error_no_found),
            getString(R.string.error_no_found_btn),
            backHome = false,
        )

    /** 构建不支持的二维码 Dialog */
    private fun buildUnsupportedCodeDialog(message: String? = null): AdwDialog =
        buildDialog(
            getString(R.string.un_support_code_title),
            message.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.un_support_code_text),
            getString(R.string.try_button),
            backHome = false,
        )

    /** 构建码已使用 Dialog */
    private fun buildUsedCodeDialog(message: String? = null): AdwDialog =
        buildDialog(
            "",
            message.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.home_business_dynamic_used_summary),
            getString(R.string.dialog_ok),
            backHome = false,
        )

    /** 构建码已过期 Dialog */
    private fun buildExpiredDialog(message: String? = null): AdwDialog =
        buildDialog(
            "",
            message.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.home_business_dynamic_expired_summary),
            getString(R.string.dialog_ok),
            backHome = false,
        )

    /** 通用 Dialog 构建：封装共用的 Dialog 样式配置 */
    private fun buildDialog(
        title: String,
        content: String,
        primaryText: String,
        backHome: Boolean,
    ): AdwDialog {
        // Shared style for all single-button dialogs: vertical layout, tip icon, and a primary
        // button that sends backHome to onDialogConfirm.
        val dialog = AdwDialog.Builder(this)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.adw_color_background_primary))
            .setIcon(0, R.drawable.ic_common_dialog_tip)
            .setTitle(title)
            .setContent(content)
            .setButtonOrientation(LinearLayout.VERTICAL)
            .setPrimaryText(primaryText)
            .setPrimaryListener { onDialogConfirm(backHome) }
            .build()
        // The same window flag is applied to every dialog built here and to the cash-in contract
        // dialog.
        SecureUtils.applySecureFlag(dialog.window)
        return dialog
    }

    private fun showDialog(
        title: String,
        content: String,
        btnText: String = getString(R.string.dialog_ok),
        backHome: Boolean = true,
    ) {
        // Builds a new dialog on each call; by default it shows an OK button and returns home on
        // confirm.
        buildDialog(title, content, btnText, backHome).show()
    }

    // ── 生命周期 ─────────────────────────────────────────────────────────

    override fun onDestroy() {
        // The camera is stopped and the scanner view released before the activity's own teardown.
        stopCamera()
        binding.zxingview.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the camera and turns the torch off through toggleFlashlight, so
        // flashOn, the icon and the hint are reset together.
        stopCamera()
        if (flashOn) {
            toggleFlashlight()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts scanning whenever the screen returns, for example from the photo picker, the
        // settings page or a short-link screen.
        startCamera()
    }

}
