/*
 * Shows a user profile card with a QR code, lets the user save that card as an image, and sends a
 * cropped image's file path to the ViewModel's updateUserInfo. initData observes three ViewModel
 * streams. User info sets the visible name, the KYC-dependent controls and displayName. The QR
 * result draws the code and enables or disables the download button. The update state either
 * reloads user info or shows a toast. Images flow from the media picker through cropImageUri into
 * cropLauncher, with tempUri as a fallback source. type, injected by ARouter in onCreate, picks
 * the title of the saved card.
 */
package com.syvonix.profile.page.profile

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setGroupOnClickWithDelay
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.lib.user.UserBean
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.bean.result.EncodeResult
import com.syvonix.profile.databinding.ActivityProfileDetailsBinding
import com.syvonix.profile.ext.cropImageUri
import com.syvonix.profile.ext.requestPermissions
import com.syvonix.profile.ext.resolveFileFromUri
import com.syvonix.profile.util.BarcodeUtil
import com.syvonix.profile.widget.CustomLocalQRCodeView
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.UriUtil
import com.syvonix.util.applyWindowInsets
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

/**
 * User information page
 */
@Route(path = "/adw_profile/ProfileDetailsActivity")
@DeepLink(pageId = "profile", usecase = "profileDetails")
class ProfileDetailsActivity : BaseMVVMActivity<ActivityProfileDetailsBinding, ProfileDetailsViewModel>() {

    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    /**
     * Holds the crop URI that cropImageUri returned. cropLauncher falls back to it when the crop
     * result has neither data nor an action.
     */
    private var tempUri: Uri? = null

    private var qrCodeView: CustomLocalQRCodeView? = null

    override fun initView() {
        viewModel.initData()
    }

    override fun initData() {
        viewModel.getUserInfo().observe(this) {
            bindUserInfo(it)
        }
        viewModel.getQrCodeResult().observe(this) {
            showQrCode(it)
        }
        // A non-null path means the update produced a result, so user info is queried again and
        // the user-info observer rebinds the page. Otherwise a non-empty msg is toasted, and a
        // null or empty state is ignored.
        viewModel.getUpdateUserInfoState().observe(this) {
            if (it?.path != null) {
                viewModel.queryUserInfo()
            } else if (!it?.msg.isNullOrEmpty()) {
                ToastUtil.showShortToast(it?.msg)
            }
        }
    }

    override fun initIntentData() {
        setWhiteStatusBar()
        binding.imgQrcodeRefresh.setOnClickWithDelay {
            viewModel.queryQrCode()
        }
        binding.btnQrCodeDownload.setGroupOnClickWithDelay {
            saveQrCode()
        }
        binding.vgScan.setGroupOnClickWithDelay {
            // The scanner opens only when the SCAN feature is enabled. This page then finishes, so
            // it is not left under the scanner in the back stack.
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.SCAN) {
                ARouter.getInstance()
                    .build("/adw_scan/ScanNewActivity")
                    .withTransition(0, 0)
                    .navigation()
                finish()
            }
        }
        binding.btnClose.setOnClickWithDelay {
            finish()
        }
        binding.bar.applyWindowInsets()
    }

    override fun isTransparentStatusBarEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so type stays null until this line. initType runs
        // right after it, and saveQrCode reads type later on click.
        ARouter.getInstance().inject(this)
        initType()
    }

    override fun onPause() {
        super.onPause()
        // disable the exit transition animation
        overridePendingTransition(0, 0)
    }

    private var displayName: String = ""

    /**
     * This launcher is registered as a field initializer because result launchers must be
     * registered before the activity is started. The lambda reads cropLauncher only when a result
     * arrives, by which point that field is initialized. A cancelled pick gives a null uri and
     * does nothing. Otherwise cropImageUri runs on the IO dispatcher, and the URI it returns
     * becomes the tempUri fallback.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            lifecycleScope.launch {
                val cropUri = withContext(Dispatchers.IO) {
                    cropImageUri(
                        it,
                        cropLauncher,
                        "ProfileDetailsActivity",
                    )
                }
                setTempUri(cropUri)
            }
        }
    }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Sources are tried in order: the result's data URI, then its action string parsed as
            // a URI, then tempUri. When none is present the result is dropped without a message.
            if (result.data?.data == null && result.data?.action == null && tempUri == null) {
                return@registerForActivityResult
            }
            if (result.data?.data != null) {
                // From Android Q the URI is resolved to a file through resolveFileFromUri; older
                // versions ask UriUtil for a real path. A null file or path skips the update
                // silently.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val file = resolveFileFromUri(result.data?.data)
                    file?.let { viewModel.updateUserInfo(it.absolutePath) }
                } else {
                    val path = UriUtil.getRealPath(this, result.data?.data)
                    path?.let { viewModel.updateUserInfo(it) }
                }
            } else if (result.data?.action != null) {
                // Only this branch catches errors. If parsing or resolving the action URI throws,
                // the user sees the crop-failed toast and the exception is recorded with its scene
                // and function.
                try {
                    val path = UriUtil.getRealPath(this, result.data?.action?.let { Uri.parse(it) })
                    path?.let { viewModel.updateUserInfo(it) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                    MonitorWrapperUtil.recordExceptionMap(
                        "sys_com.android.camera.action.CROP_exception",
                        e,
                        mapOf(
                            "scene" to "ProfileDetailsActivity",
                            "function" to "registerForActivityResult"
                        )
                    )
                }
            } else {
                // Example: the crop app returns RESULT_OK with a null intent, so both earlier
                // checks fail and the image at tempUri is used instead.
                val uri = tempUri
                if (uri != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val file = resolveFileFromUri(uri)
                        file?.let { viewModel.updateUserInfo(it.absolutePath) }
                    } else {
                        val path = UriUtil.getRealPath(this, uri)
                        path?.let { viewModel.updateUserInfo(it) }
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                    MonitorWrapperUtil.recordMapEvent(
                        "sys_com.android.camera.action.CROP_exception",
                        mapOf(
                            "scene" to "ProfileDetailsActivity",
                            "function" to "launcherCrop_registerForActivityResult"
                        )
                    )
                }
            }
        }
    }


    fun initType() {
        if (type == "send_money") {

        } else {

        }
    }

    /**
     * Builds the QR card and saves it once permission is granted. Errors while building or saving
     * are only printed, so the user sees no message, and a denied permission does nothing.
     */
    private fun saveQrCode() {
        val title: String
        try {
            qrCodeView = null
            if (qrCodeView == null) {
                if (type == "send_money") {
                    title = getString(R.string.profile_save_qr_title_send_money)
                } else {
                    title = getString(R.string.user_profile_use_banqi)
                }
                // The view is rebuilt on every save, so title, name and QR bitmap match the page at
                // that moment. A save before user info arrives uses an empty name. The avatar is
                // also set on every call.
                qrCodeView = CustomLocalQRCodeView.Builder(this)
                    .setTitle(title)
                    .setName(displayName)
                    .setQrcode(binding.imgQrcode.drawable?.toBitmap())
                    .build()
            }
            // The avatar comes from the latest user info value and is null before the first
            // emission.
            qrCodeView?.setAvatarUrl(viewModel.getUserInfo().value?.avatarUrl)
            // The callback receives whether the permissions were granted. saveBitmap is given
            // showLoading and dismissLoading as callbacks and runs in a coroutine bound to the
            // activity's lifecycle.
            requestPermissions(arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                if (it) {
                    lifecycleScope.launch {
                        try {
                            qrCodeView?.saveBitmap({ showLoading("") }, ::dismissLoading)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the QR code when a result is available, otherwise the refresh state.
     */
    private fun showQrCode(result: EncodeResult?) {
        // For a non-null result, the bitmap is drawn on the IO dispatcher at 165 by 165 dp
        // converted to pixels, then set on the main dispatcher. The button is restyled as enabled
        // at once, before that bitmap arrives.
        if (result != null) {
            binding.imgQrcode.visibility = View.VISIBLE
            binding.imgQrcodeRefresh.visibility = View.GONE
            binding.tvRefreshText.text = ""
            binding.btnQrCodeDownload.setStartAndEndIcon(baseContext, R.drawable.icon_download_back, -1)
            lifecycleScope.launch(Dispatchers.IO) {
                // create qrcode bitmap
                val qrBitmap = BarcodeUtil.createQrBitmap(
                    result.code,
                    UiUtil.dpToPx(165f),
                    UiUtil.dpToPx(165f)
                )
                withContext(Dispatchers.Main) {
                    binding.imgQrcode.setImageBitmap(qrBitmap)
                }
            }
            binding.btnQrCodeDownload.setState(this, "filled_enabled")
            binding.btnQrCodeDownload.setButtonTextColor(
                1f,
                getColor(R.color.adw_color_content_primary)
            )
            binding.btnQrCodeDownload.setBackgroundColor(
                1f,
                getColor(R.color.adw_color_content_on_dark)
            )
        } else {
            // A null result shows the refresh control and disables the download button. The
            // previous bitmap stays in imgQrcode while it is hidden.
            binding.imgQrcode.visibility = View.GONE
            binding.imgQrcodeRefresh.visibility = View.VISIBLE
            binding.btnQrCodeDownload.setStartAndEndIcon(baseContext, R.drawable.icon_download_back, -1)
            binding.btnQrCodeDownload.setState(this, "filled_disabled")
        }
    }

    /**
     * Display a custom name
     * The nickname must pass KYC certification.
     * If not, the phone number is displayed.
     */
    private fun bindUserInfo(userBean: UserBean) {
        // kycCertified is nullable, and only true counts as verified. Example: null gives the
        // masked phone name, hides the name, description and download button, and disables
        // refresh. bottomTips also stays hidden, because it shows only for an explicit false.
        val kycVerified = userBean.kycCertified == true
        val name = if (kycVerified) {
            // Prefer the full name for certified users, but fall back to a masked phone number when it is absent.
            userBean.fullName ?: userBean.getMaskFormatPhoneNumber()
        } else {
            // Switch back to the phone number for uncertified users.
            userBean.getMaskFormatPhoneNumber()
        }
        // Stored for saveQrCode, which prints it on the saved card.
        displayName = name
        binding.run {
            if (kycVerified) {
                tvUserName.text = name
                txvDesc.setVisible()
                tvUserName.setVisible()
            } else {
                tvUserName.setGone()
                txvDesc.setGone()
            }
            // Cannot be updated if KYC is not authenticated
            imgQrcodeRefresh.isEnabled = userBean.kycCertified == true

            bottomTips.visibility = if (userBean.kycCertified == false) View.VISIBLE else View.GONE
            tvRefreshText.visibility = if (userBean.kycCertified == true) View.VISIBLE else View.GONE
            imgRefreshIcon.visibility = if (userBean.kycCertified == true) View.VISIBLE else View.GONE
            // The download button is only shown for certified users
            btnQrCodeDownload.visibility =
                if (userBean.kycCertified == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called from the picker coroutine after cropImageUri returns. A null crop URI clears the
     * fallback.
     */
    fun setTempUri(cropUri: Uri?) {
        tempUri = cropUri
    }

}
