/*
 * Runs a QR scanning screen that takes codes from the live camera or from an image picked from the
 * album, and sends each decoded string to a short link, a deep link, a web page, or the view
 * model. Camera decoding starts in onResume once permission is granted and stops in onPause and
 * onDestroy. QRCodeView calls back into handleScanResult, which tries each kind of code in a fixed
 * order. Codes that reach the view model come back as LiveData events, observed in initData, that
 * show dialogs, return a result to the caller, or pick a payee. Most error dialogs restart
 * scanning when their button is pressed; some send the user home instead.
 */
package com.syvonix.cscanb.pages

import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setGroupOnClickWithDelay
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.cscanb.R
import com.syvonix.cscanb.ScanHelper
import com.syvonix.cscanb.bean.CashInCheckError
import com.syvonix.cscanb.bean.TransferDecode
import com.syvonix.cscanb.databinding.ActivityScanNewBinding
import com.syvonix.deeplink.WalletRouter
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.deeplink.api.IRouteCallback
import com.syvonix.deeplink.model.RouteModel
import com.syvonix.lib.bizapi.constants.ShortLinkFrom
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.lib.bizapi.service.IJsapiService
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.qrcode.BarcodeType
import com.syvonix.qrcode.QRCodeView
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.UriUtil
import com.syvonix.util.applyWindowInsets
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/adw_scan/ScanNewActivity")
@DeepLink(pageId = "scan", usecase = "userScan")
class ScanNewActivity : BaseMVVMActivity<ActivityScanNewBinding, ScanViewModel>(), QRCodeView.Delegate {

    private val logTag = "ScanActivity"
    /**
     * Tracks whether the torch is on, so toggleFlashlight knows which way to switch and which icon
     * to show.
     */
    private var flashlightOn = false
    /**
     * Optional intent extra. It is passed to ScanHelper and the view model, and when it is
     * non-empty a decoded transfer is returned to the caller instead of selecting a payee.
     */
    private var scanType: String? = null
    /**
     * When true, a decoded transfer only reports the phone number back through the jsapi callback
     * and closes the screen.
     */
    private var onlyGetPhone: Boolean = false

    /**
     * Launches short-link screens. If that screen reports RESULT_OK, the scanner closes too; any
     * other result leaves it open.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Runs on the first global layout of the scan border, once view positions are known, and then
     * removes itself.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Both tops are relative to their own parents, so the offset is their sum plus 8. For
        // example, a border top of 200 and a scan top of 40 give 248.
        binding.zxingview.scanBoxView.setTopOffset(binding.imageViewScanBorder.top + binding.scan.top + 8)
        removeScanBoxLayoutListener()
    }

    // Dialog Factories
    private val errorCodeDialog by lazy { buildErrorCodeDialog() }
    /**
     * Each dialog is built on first use and then reused. The event handlers build a fresh dialog
     * only when the server sends its own message.
     */
    private val noFoundDialog by lazy { buildNoFoundDialog() }
    private val unsupportedCodeDialog by lazy { buildUnsupportedCodeDialog() }
    private val dynamicUsedDialog by lazy { buildDynamicUsedDialog() }
    private val dynamicExpiredDialog by lazy { buildDynamicExpiredDialog() }
    val orderClosedDialog by lazy { buildOrderClosedDialog() }
    val kycNotCertifiedDialog by lazy { buildKycNotCertifiedDialog() }

    /**
     * Request code for the system photo picker, used on Android 13 and above; onActivityResult
     * checks it.
     */
    private val pickImageRequestCode = 123

    // --- Lifecycle ---

    override fun onResume() {
        super.onResume()
        // Starting here means the camera resumes every time the screen comes back to the front.
        // The first start may come from the permission callback instead.
        startScanning()
    }

    override fun onPause() {
        super.onPause()
        // Turns off the exit animation when this screen leaves the front.
        overridePendingTransition(0, 0)
        stopScanning()
        // The torch is switched off on pause so that flashlightOn and the icon match the real
        // torch when the camera starts again.
        if (flashlightOn) toggleFlashlight()
    }

    override fun onDestroy() {
        // Scanning stops before the view is destroyed, and both happen before super.onDestroy.
        stopScanning()
        binding.zxingview.onDestroy()
        super.onDestroy()
    }

    // --- QRCodeView.Delegate ---

    override fun onScanQRCodeSuccess(result: String?) {
        handleScanResult(result)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) { /* Not used */ }

    override fun onScanQRCodeOpenCameraError() { /* Not used */ }

    /**
     * Handles only the photo-picker path. The result must be RESULT_OK with a non-null data URI,
     * otherwise nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == pickImageRequestCode) {
            data?.data?.let { uri ->
                val photoPath: String? = UriUtil.getRealPath(this, uri)
                // If the URI can't be resolved to a file path, the "not found" dialog is shown. A
                // path that resolves is decoded, and the result comes back through
                // onScanQRCodeSuccess.
                if (!photoPath.isNullOrEmpty()) {
                    binding.zxingview.decodeQRCode(photoPath)
                } else {
                    noFoundDialog.show()
                }
            }
        }
    }

    // --- Scanning Control ---

    private fun startScanning() {
        // Camera failures are caught and only printed, so the screen stays open without a preview.
        try {
            binding.zxingview.startCamera()
            binding.zxingview.startSpotAndShowRect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopScanning() {
        try {
            binding.zxingview.stopCamera()
            binding.zxingview.stopSpotAndHiddenRect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips the flag first, then the icon, then the hardware torch.
     */
    private fun toggleFlashlight() {
        if (flashlightOn) {
            flashlightOn = false
            binding.imgLightScanQr.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_flashlight_off_new, null)
            )
            binding.zxingview.closeFlashlight()
        } else {
            flashlightOn = true
            binding.imgLightScanQr.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_flashlight_on_new, null)
            )
            binding.zxingview.openFlashlight()
        }
    }

    private fun removeScanBoxLayoutListener() {
        binding.imageViewScanBorder.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    // --- Permissions & Events ---

    private fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                // Nothing happens on a plain denial. Only a permanent denial offers a dialog that
                // opens the app's permission settings.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) PermissionDialog().showCameraPermission(this@ScanNewActivity) {
                        XXPermissions.startPermissionActivity(this@ScanNewActivity, permissions)
                    }
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Scanning starts only when every requested permission was granted.
                    if (all) startScanning()
                }
            })
    }

    /**
     * Checks the code against each handler in order, and the first match wins. The order is: empty
     * code, scan-type match, short link, deep link, HTTP URL, mini program, and finally the view
     * model.
     */
    private fun handleScanResult(scanResult: String?) {
        LogUtil.logVerbose(logTag, "sendScanResult: $scanResult")
        if (scanResult.isNullOrEmpty()) {
            noFoundDialog.show()
            return
        }

        // When ScanHelper reports a match for this scan type, an error is shown and handling
        // stops.
        if (ScanHelper.ScanType.matchesScanType(scanResult, scanType)) {
            errorCodeDialog.show()
            return
        }

        val iShortLinkService =
            ARouter.getInstance().build("/adw_app/ShortLinkService").navigation() as IShortLinkService
        // Short links open through activityLauncher, so a RESULT_OK from that screen also closes
        // the scanner.
        if (iShortLinkService.isShortLinkString(scanResult)) {
            activityLauncher.launch(
                iShortLinkService.buildIntent(this, scanResult, ShortLinkFrom.APP_SCAN)
            )
            return
        }

        when {
            ScanHelper.QRPrefix.isDeeplink(scanResult) -> {
                val deepLinkUrl = ScanHelper.QRPrefix.extractDeeplink(scanResult)
                // The extracted link is only checked for null. The router is given the full
                // scanned text, URL-encoded as UTF-8, or the raw text if encoding throws.
                if (deepLinkUrl != null) {
                    val encodedLink = try {
                        URLEncoder.encode(scanResult, Charsets.UTF_8.name())
                    } catch (e: Exception) {
                        scanResult
                    }
                    WalletRouter.getInstance().route(this, encodedLink, object : IRouteCallback {
                        // An interrupted route does nothing: no dialog is shown and scanning is
                        // not restarted.
                        override fun onInterrupt(model: RouteModel) {
                        }

                        override fun onSuccess(model: RouteModel) {
                            finish()
                        }

                        override fun onFail(model: RouteModel, errorCode: Int) {
                            errorCodeDialog.show()
                            // Scanning is restarted right away on a failed route, alongside the
                            // dialog.
                            startScanning()
                        }
                    })
                } else {
                    errorCodeDialog.show()
                    startScanning()
                }
            }
            ScanHelper.QRPrefix.isHttpUrl(scanResult) -> {
                // A URL opens only if the view model whitelists it or it starts with the wallet H5
                // base URL. Any other URL gets the error dialog, whose button restarts scanning.
                if (viewModel.isWhitelistedUrl(scanResult) || scanResult.startsWith(WalletH5Url.getBaseUrl())) {
                    WalletH5.getInstance().openByUrl(scanResult)
                    finish()
                } else {
                    errorCodeDialog.show()
                }
            }
            ScanHelper.QRPrefix.isMiniProgram(scanResult) -> {
                WalletH5.getInstance().openByUrl(scanResult)
                finish()
            }
            else -> viewModel.decodeQRCode(scanType, scanResult)
        }
    }

    // --- Initialization Helpers ---

    override fun initView() {
        // Asks for camera permission at setup; the grant callback starts scanning.
        requestCameraPermission()
    }

    /**
     * Links each view model event to its handler, bound to this activity's lifecycle.
     */
    override fun initData() {
        viewModel.rpcErrorEvent.observe(this, ::onCameraFailed)
        viewModel.codeNotExistEvent.observe(this, ::onErrorCodeEvent)
        viewModel.unsupportedQrEvent.observe(this, ::onUnsupportedCodeEvent)
        viewModel.qrUsedEvent.observe(this, ::onDynamicUsedEvent)
        viewModel.qrExpiredEvent.observe(this, ::onDynamicExpiredEvent)
        viewModel.orderClosedEvent.observe(this, ::onOrderClosedEvent)
        viewModel.userNotKycEvent.observe(this, ::onKycNotCertifiedEvent)
        viewModel.transferDecodeEvent.observe(this, ::onTransferDecoded)
        viewModel.cashInCheckErrorEvent.observe(this, ::onCashInCheckError)
        viewModel.preCheckStatus.observe(this, ::onSendMoneyPreCheckStatus)
    }

    /**
     * Besides reading the extras, this wires the views: click handlers, a QR-only decoder, two
     * one-shot layout listeners and window-inset handling.
     */
    override fun initIntentData() {
        scanType = intent.getStringExtra("scanType")
        onlyGetPhone = intent.getBooleanExtra("INTENT_ONLY_GET_PHONE", false)
        binding.imgLightScanQr.setOnClickWithDelay { toggleFlashlight() }
        binding.zxingview.setDelegate(this)
        binding.zxingview.setType(BarcodeType.ONLY_QR_CODE, null)
        binding.imageViewScanBorder.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.chooseImg.setOnClickWithDelay { pickImageFromAlbum() }
        binding.f2fPay.setOnClickWithDelay { onF2FPayClick() }
        // The pick-image button is moved up by the bottom system-bar inset plus 36dp. For example,
        // an inset of 63px and a dpToPx(36f) of 108 give a bottom margin of 171px. The insets are
        // then consumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.chooseImg) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = systemBars.bottom + UiUtil.dpToPx(36f)
            }
            WindowInsetsCompat.CONSUMED
        }
        // Lets content draw behind the system bars, which is why the insets above and
        // binding.bar.applyWindowInsets are needed.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setStatusBarDarkMode(false)
        binding.vgProfile.setGroupOnClickWithDelay {
            // Opens the profile with no transition and closes the scanner.
            ARouter.getInstance().build("/adw_profile/ProfileDetailsActivity").withTransition(0, 0).navigation()
            finish()
        }
        binding.btnClose.setOnClickWithDelay {
            finish()
        }

        binding.imageViewScanBorder.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Cuts the mask's hole to the border's on-screen rectangle, with 16dp corners. It runs
            // only once, on the first layout.
            override fun onGlobalLayout() {
                val rect = RectF()
                val visibleRect = Rect()
                binding.imageViewScanBorder.getGlobalVisibleRect(visibleRect)
                rect.set(visibleRect)
                binding.maskView.setHollowRect(rect)
                binding.maskView.setCornerRadius(UiUtil.dpToPx(16f).toFloat())
                binding.imageViewScanBorder.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        binding.bar.applyWindowInsets()
    }

    override fun isTransparentStatusBarEnabled(): Boolean = true

    private fun pickImageFromAlbum() {
        // Does nothing if the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        // Android 13 and above uses the system photo picker, whose result arrives in
        // onActivityResult. Older versions ask for the permission and then open the album through
        // UTakePhoto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            startActivityForResult(intent, pickImageRequestCode)
        } else {
            XXPermissions.with(this)
                .permission(Permission.READ_MEDIA_IMAGES)
                .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        if (never) {
                            PermissionDialog().showPhotoPermission(this@ScanNewActivity) {
                                XXPermissions.startPermissionActivity(
                                    this@ScanNewActivity,
                                    permissions
                                )
                            }
                        } else {
                            LogUtil.logDebug(logTag, "onGranted: Permission failed")
                        }

                    }

                    override fun onGranted(
                        permissions: MutableList<String>,
                        all: Boolean
                    ) {
                        // The album is opened whether or not every permission was granted.
                        UTakePhoto.with(this@ScanNewActivity).openAlbum()
                            .build(object : ITakePhotoResult {
                                override fun takeFailure(ex: TakeException) {
                                    noFoundDialog.show()
                                }

                                // Cancelling does nothing, and scanning is not restarted here.
                                override fun takeCancel() {
                                }

                                override fun takeSuccess(uriList: List<Uri>) {
                                    // Only the first chosen image is decoded. An empty list does
                                    // nothing.
                                    if (uriList.isNotEmpty()) {
                                        val photoPath: String? = UriUtil.getRealPath(
                                            this@ScanNewActivity,
                                            uriList[0]
                                        )
                                        if (!photoPath.isNullOrEmpty()) {
                                            binding.zxingview.decodeQRCode(photoPath)
                                        } else {
                                            noFoundDialog.show()
                                        }
                                    }
                                }
                            })
                    }

                })

        }
    }

    // --- UI Events ---

    private fun buildErrorCodeDialog(body: String? = null) = createDialog(
        getString(R.string.error_code_title),
        if (body.isNullOrEmpty()) getString(R.string.error_code_text) else body,
        getString(R.string.try_button),
        false
    )

    /**
     * Has no title; the message and the button label come from resources.
     */
    private fun buildNoFoundDialog() = createDialog(
        "",
        getString(R.string.error_no_found),
        getString(R.string.error_no_found_btn),
        false
    )

    private fun buildUnsupportedCodeDialog(body: String? = null) = createDialog(
        getString(R.string.un_support_code_title),
        if (body.isNullOrEmpty()) getString(R.string.un_support_code_text) else body,
        getString(R.string.try_button),
        false
    )

    private fun buildDynamicUsedDialog(body: String? = null) = createDialog(
        "",
        if (body.isNullOrEmpty()) getString(R.string.home_business_dynamic_used_summary) else body,
        getString(R.string.dialog_ok),
        false
    )

    private fun buildDynamicExpiredDialog(body: String? = null) = createDialog(
        "",
        if (body.isNullOrEmpty()) getString(R.string.home_business_dynamic_expired_summary) else body,
        getString(R.string.dialog_ok),
        false
    )

    fun buildOrderClosedDialog(body: String? = null) = createDialog(
        "",
        if (body.isNullOrEmpty()) getString(com.syvonix.base.R.string.scan_result_order_closed) else body,
        getString(R.string.dialog_ok),
        false
    )

    /**
     * Shared builder for the single-button dialogs. When backHome is true, the button stops
     * scanning and opens home. Otherwise it dismisses errorCodeDialog and restarts scanning.
     */
    private fun createDialog(
        title: String, message: String, btnText: String, backHome: Boolean
    ): AdwDialog = AdwDialog.Builder(this).setBackgroundColor(
        ContextCompat.getColor(this, R.color.adw_color_background_primary)
    ).setIcon(0, R.drawable.ic_common_dialog_tip)
        .setTitle(title).setContent(message).setButtonOrientation(LinearLayout.VERTICAL)
        .setPrimaryText(btnText).setPrimaryListener {
            if (backHome) {
                stopScanning()
                ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            } else {
                errorCodeDialog.dismiss()
                startScanning()
            }
        }.build().apply {
            SecureUtils.applySecureFlag(this.window)
        }

    /**
     * The Boolean value is not used. Any RPC error restarts scanning and shows a throttled
     * network-error toast.
     */
    private fun onCameraFailed(event: Boolean) {
        startScanning()
        ToastUtil.showNetworkErrorThrottled()
    }

    /**
     * An empty message reuses the cached default dialog. A non-empty one builds a new dialog
     * showing the server's text. The other event handlers below work the same way.
     */
    private fun onErrorCodeEvent(error: String) {
        if (error.isEmpty()) errorCodeDialog.show() else buildErrorCodeDialog(error).show()
    }

    private fun onUnsupportedCodeEvent(error: String) {
        if (error.isEmpty()) unsupportedCodeDialog.show() else buildUnsupportedCodeDialog(
            error
        ).show()
    }

    private fun onDynamicUsedEvent(error: String) {
        if (error.isEmpty()) dynamicUsedDialog.show() else buildDynamicUsedDialog(error).show()
    }

    private fun onDynamicExpiredEvent(error: String) {
        if (error.isEmpty()) dynamicExpiredDialog.show() else buildDynamicExpiredDialog(
            error
        ).show()
    }

    private fun onOrderClosedEvent(error: String) {
        if (error.isEmpty()) orderClosedDialog.show() else buildOrderClosedDialog(error).show()
    }

    private fun onKycNotCertifiedEvent(error: String) {
        if (error.isEmpty()) kycNotCertifiedDialog.show() else buildKycNotCertifiedDialog(error)
            .show()
    }

    private fun onF2FPayClick() {
        ARouter.getInstance().build("/adw_f2f/F2FPayActivity").navigation()
    }

    /**
     * Built separately from createDialog because its button stops scanning and starts the ETB or
     * KYC flow instead of retrying.
     */
    fun buildKycNotCertifiedDialog(error: String? = null) = AdwDialog.Builder(this)
        .setBackgroundColor(ContextCompat.getColor(this, R.color.adw_color_background_primary))
        .setIcon(0, R.drawable.ic_common_dialog_tip).setTitle("")
        .setContent(if (error.isNullOrEmpty()) getString(com.syvonix.base.R.string.verify_liveness_kyc_not_certified) else error)
        .setButtonOrientation(LinearLayout.VERTICAL).setPrimaryText(getString(R.string.dialog_ok))
        .setPrimaryListener {
            stopScanning()
            startEtbOrKyc()
        }
        .build()
        .apply {
            SecureUtils.applySecureFlag(this.window)
        }

    /**
     * The etb_enable config chooses the flow. When it is off, a progress dialog stays up until
     * checkKyc calls back.
     */
    fun startEtbOrKyc() {
        if (WalletService.getBoolConfig2("etb_enable", false)) {
            ARouter.getInstance()
                .build("/adw_kyc/EtbChoiceCardActivity")
                .navigation()
        } else {
            showProgressDialog("", null)
            // Gets the KYC service from ARouter with a cast, then calls it on the main dispatcher.
            val startETBKyc = ARouter.getInstance().build("/adw_onboarding/StartETBKyc").navigation() as ICheckKycService
            MainScope().launch(Dispatchers.Main) {
                startETBKyc.checkKyc(true) {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * The branches are checked in order. onlyGetPhone comes first, then a non-empty scanType, and
     * only then is a payee selected in the view model.
     */
    private fun onTransferDecoded(decode: TransferDecode) {
        if (onlyGetPhone) {
            val service=ARouter.getInstance().build("/adw_jsapi/commonCallback").navigation() as IJsapiService
            val json = JSONObject()
            // The jsapi callback receives JSON with phoneNumber and success set to true, under the
            // name "Scan".
            json.put("phoneNumber",decode.decodePhoneNumber)
            json.put("success",true)
            service.callback("Scan", json.toString())
            finish()
        } else if(!scanType.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra("decodeUserId", decode.decodeUserId)
            intent.putExtra("decodePhoneNumber", decode.decodePhoneNumber)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // A null phone number is passed as an empty string.
            viewModel.selectAnPayee(decode.decodePhoneNumber?:"", decode.decodeUserId, true)
        }
    }

    private fun onCashInCheckError(error: CashInCheckError) {
        // The first code lets the user retry scanning. The next two send the user home, and the
        // contract case offers signing. Any other code opens the common error page and reports it
        // to the view model with the API name.
        when (error.code) {
            "OTC_CASH_IN_USER_NOT_REGISTER" -> {
                showMessageDialog(
                    getString(R.string.cash_in_not_register_title),
                    error.msg, getString(R.string.try_button), false
                )
            }
            "OTC_CASH_IN_USER_ACCOUNT_NOT_VALID" -> {
                showMessageDialog(
                    getString(R.string.cash_in_not_frozen_title), error.msg,
                    getString(R.string.error_no_found_btn), true
                )
            }
            "OTC_CASH_IN_USER_NOT_KYC" -> {
                showMessageDialog(
                    getString(R.string.cash_in_not_kyc_title), error.msg,
                    getString(R.string.error_no_found_btn), true
                )
            }
            "OTC_CASH_IN_NOT_CONTRACT" -> {
                showCashInNotSignDialog(error.msg)
            }
            else -> {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .navigation()
                viewModel.reportApiError("ap.mobile.agent.cashIn.check", error.code)
            }
        }
    }

    /**
     * With the defaults, the button is OK and pressing it sends the user home. All the pre-check
     * dialogs below rely on that default.
     */
    private fun showMessageDialog(
        title: String,
        content: String,
        btnText: String = getString(R.string.dialog_ok),
        backHome: Boolean = true
    ) {
        createDialog(
            title = title, message = content, btnText = btnText, backHome = backHome
        ).show()
    }

    /**
     * Has two buttons side by side. The primary one opens the H5 scheme URL and closes the
     * scanner. The secondary one has no listener set here.
     */
    private fun showCashInNotSignDialog(content: String) {
        AdwDialog.Builder(this).setBackgroundColor(
            ContextCompat.getColor(this, R.color.adw_color_background_primary)
        ).setIcon(0, R.drawable.ic_common_dialog_tip)
            .setTitle(getString(R.string.cash_in_not_sign_title))
            .setContent(content).setButtonOrientation(LinearLayout.HORIZONTAL)
            .setPrimaryText(getString(R.string.cash_in_not_sign_btn))
            .setSecondaryText(getString(R.string.error_cancel_btn)).setPrimaryListener {
                WalletH5.getInstance().openByUrl(WalletH5Url.getSchemeUrl())
                finish()
            }.build().apply {
                SecureUtils.applySecureFlag(this.window)
            }.show()
    }

    private fun onSendMoneyPreCheckStatus(status: SendMoneyPreCheckStatus) {
        // Each status shows its own message. Only the phone-number error changes the button text,
        // and every one of these dialogs returns home when its button is pressed.
        when (status) {
            is SendMoneyPreCheckStatus.PhoneNumberError -> {
                showMessageDialog(
                    "",
                    status.message,
                    getString(R.string.error_no_found_btn)
                )
            }

            is SendMoneyPreCheckStatus.AccountNotValid -> {
                showMessageDialog(
                    getString(R.string.error_title_sorry),
                    status.message
                )
            }

            is SendMoneyPreCheckStatus.UserNotKyc -> {
                showMessageDialog(
                    getString(R.string.error_title_no_kyc),
                    status.message
                )
            }

            is SendMoneyPreCheckStatus.ToMySelf -> {
                showMessageDialog(
                    "",
                    status.message
                )
            }
        }
    }
}
