/*
 * Shows a profile page with the avatar, the display name and a QR code, lets the user replace the
 * avatar by camera, album or system photo picker, and saves the QR code as an image. The view
 * model publishes user info, the QR encode result and the avatar update state as LiveData observed
 * in initData. When an update reports a path, user info is queried again, and that query rebinds
 * the header. Every avatar path ends in viewModel.updateUserInfo with a local file path. The
 * picker path keeps its crop output in pendingUri so onCropResult can fall back to it.
 */
package com.syvonix.profile.page.profile

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setGroupOnClickWithDelay
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.lib.user.UserBean
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.bean.result.EncodeResult
import com.syvonix.profile.databinding.ActivityProfileOldDetailsBinding
import com.syvonix.profile.ext.cropImageUri
import com.syvonix.profile.ext.requestPermissions
import com.syvonix.profile.ext.resolveFileFromUri
import com.syvonix.profile.page.profile.business.CallAlbumDialog
import com.syvonix.profile.util.BarcodeUtil
import com.syvonix.profile.widget.CustomLocalQRCodeView
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.UriUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.sl.utakephoto.crop.CropOptions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ARouter opens the page by this route path, and the "type" extra from the route is injected into
 * pageType in onCreate.
 */
@DeepLink(pageId = "profile", usecase = "profileDetails")
@Route(path = "/adw_profile/ProfileDetailsOldActivity")
class ProfileDetailsOldActivity : BaseMVVMActivity<ActivityProfileOldDetailsBinding, ProfileDetailsViewModel>() {

    /**
     * The value "send_money" changes the toolbar title, hides avatar editing, shows the top tips
     * and picks a different title for the saved QR image; any other value, including null, gets
     * the default layout.
     */
    @Autowired(name = "type")
    @JvmField
    var pageType: String? = null

    /**
     * Built lazily by saveQrcode; bindUserInfo and updateQrCodeState set it back to null so the
     * next save builds a fresh view.
     */
    var qrCodeView: CustomLocalQRCodeView? = null

    /**
     * Set by onPickMediaResult to the Uri from cropImageUri and cleared on each avatar-edit tap,
     * so a Uri left from an earlier attempt is never used as the crop fallback.
     */
    var pendingUri: Uri? = null

    /**
     * Both launchers are registered as properties, during construction, because the Activity
     * Result API rejects registration once the activity is started.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        onPickMediaResult(uri)
    }

    /**
     * cropImageUri receives this launcher, so the crop outcome arrives at onCropResult.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onCropResult(result)
    }

    override fun initView() {
        viewModel.initData()
    }

    override fun initData() {
        viewModel.getUserInfo().observe(this) { bindUserInfo(it) }
        viewModel.getQrCodeResult().observe(this) { updateQrCodeState(it) }
        // A non-null path re-queries user info so the new avatar is shown; without a path, a
        // non-empty msg is toasted, and a null state shows nothing.
        viewModel.getUpdateUserInfoState().observe(this) { state ->
            val path = state?.path
            val errorMsg = state?.msg
            if(path != null){
                viewModel.queryUserInfo()
            } else { 
                if (!errorMsg.isNullOrEmpty()) {
                    ToastUtil.showShortToast(errorMsg)
                }
            }
        }
    }

    /**
     * No intent extras are read here; it sets the toolbar colour and wires the click handlers.
     */
    override fun initIntentData() {
        binding.toolbar.setBackgroundColor(getColor(R.color.adw_color_brand_primary))
        binding.imgAvatarEdit.setOnClickWithDelay {
            pendingUri = null
            // Each dialog callback starts one of the three avatar paths: camera, permission-gated
            // album, or system photo picker.
            CallAlbumDialog(this).setupViews().show(
                take = { startTakePhoto() },
                album = { getFromAlbum() },
                albumTIRAMISU = { startPickMedia() },
            )
        }
        // bindUserInfo enables this refresh only for users whose kycCertified is true.
        binding.imgQrcodeRefresh.setOnClickWithDelay { viewModel.queryQrCode() }
        binding.btnQrCodeDownload.setGroupOnClickWithDelay {
            saveQrcode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initStyle because initStyle branches on pageType.
        ARouter.getInstance().inject(this)
        initStyle()
    }

    private fun bindUserInfo(userBean: UserBean) {
        binding.imgAvatar.setAvatarUrl(userBean.avatarUrl)
        // For example, a certified user whose fullName is null still shows the masked phone
        // number, the same as an uncertified user.
        binding.tvUserName.text = 
            if (userBean.kycCertified == true) userBean.fullName ?: userBean.getMaskFormatPhoneNumber()
            else userBean.getMaskFormatPhoneNumber()
        // The displayed name may have changed, so the cached save view is dropped.
        qrCodeView = null
        binding.imgQrcodeRefresh.isEnabled = userBean.kycCertified == true
        // A null kycCertified counts as not certified for the refresh and download controls, but
        // bottomTips shows only when the value is exactly false, so for null the tips and the
        // download button are both hidden.
        binding.bottomTips.visibility = if (userBean.kycCertified == false) View.VISIBLE else View.GONE
        binding.tvRefreshText.visibility = if (userBean.kycCertified == true) View.VISIBLE else View.GONE
        binding.imgRefreshIcon.visibility = if (userBean.kycCertified == true) View.VISIBLE else View.GONE
        binding.btnQrCodeDownload.visibility = if (userBean.kycCertified == true) View.VISIBLE else View.GONE
    }

    /**
     * 申请权限后从相册选取图片并开启裁剪
     */
    private fun getFromAlbum() {
        // The album opens from the permission callback, which receives the permission list and the
        // all-granted flag.
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { permissions, allGranted ->
                pickFromAlbum(permissions, allGranted)
            }
    }

    /**
     * Opens the album through UTakePhoto with crop enabled. On success, the first Uri is turned
     * into a file path. A null path is ignored silently, while an empty list shows the crop-failed
     * toast and records an event.
     */
    private fun pickFromAlbum(permissions: List<String>, allGranted: Boolean) {
        UTakePhoto.with(this)
            .openAlbum()
            .setCrop(CropOptions.Builder().b(1).c(1).create())
            .build(object : ITakePhotoResult {
                override fun takeFailure(ex: TakeException) {
                    ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                    MonitorWrapperUtil.recordExceptionMap("sys_startPickMedia_exception", ex, mapOf("scene" to "ProfileDetailsActivity", "function" to "getFromAlbum_takeFailure"))
                }

                override fun takeCancel() {
                }

                override fun takeSuccess(uriList: List<Uri>) {
                    val result = uriList.firstOrNull()
                    if (result != null) {
                        val realPath = UriUtil.getRealPath(this@ProfileDetailsOldActivity, uriList.first())
                        realPath?.let { viewModel.updateUserInfo(it) }
                    } else {
                        ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                        MonitorWrapperUtil.recordMapEvent("sys_startPickMedia_exception", mapOf("scene" to "ProfileDetailsActivity", "function" to "getFromAlbum_takeSuccess"))
                    }
                }
            })
    }

    /**
     * Only RESULT_OK is handled. The cropped image is taken, in priority order, from the result's
     * data Uri, then from its action string parsed as a Uri, then from pendingUri. When all three
     * are missing, the method returns without feedback.
     */
    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (result.data?.data == null && result.data?.action == null && pendingUri == null) {
                return
            }
            //使用相册中取出照片征程裁剪
            if (result.data?.data != null) {
                // On Android Q and later the Uri is resolved to a File through resolveFileFromUri;
                // older versions use UriUtil.getRealPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val file = resolveFileFromUri(result.data?.data)
                    file?.let {
                        viewModel.updateUserInfo(it.absolutePath)
                    }
                } else {
                    val realPath = UriUtil.getRealPath(this, result.data?.data)
                    realPath?.let { viewModel.updateUserInfo(it) }
                }
            } else {
                if (result.data?.action != null) {
                    //使用系统裁剪
                    try {
                        // The action string is parsed as a Uri. Any throwable from parsing or path
                        // lookup is caught, shown as the crop-failed toast and recorded.
                        val realPath = UriUtil.getRealPath(this, result.data?.action?.let { Uri.parse(it) })
                        realPath?.let { viewModel.updateUserInfo(it) }
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                        MonitorWrapperUtil.recordExceptionMap("sys_com.android.camera.action.CROP_exception", th, mapOf("scene" to "ProfileDetailsActivity", "function" to "registerForActivityResult"))

                    }
                } else {
                    //使用倒数第二步创建的uri
                    val cropUri = pendingUri
                    if (cropUri != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val file = resolveFileFromUri(cropUri)
                            file?.let {
                                viewModel.updateUserInfo(it.absolutePath)
                            }
                        } else {
                            val realPath = UriUtil.getRealPath(this, cropUri)
                            realPath?.let { viewModel.updateUserInfo(it) }
                        }
                    } else {
                        ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                        MonitorWrapperUtil.recordMapEvent("sys_com.android.camera.action.CROP_exception", mapOf("scene" to "ProfileDetailsActivity", "function" to "launcherCrop_registerForActivityResult"))
                    }
                }
            }
        }
    }

    /**
     * A null Uri, when the picker is dismissed, does nothing. cropImageUri runs on the IO
     * dispatcher, and its returned Uri is stored on the main thread after it finishes.
     */
    private fun onPickMediaResult(uri: Uri?) {
        if (uri != null) {
            lifecycleScope.launch {
                val url = withContext(Dispatchers.IO) { cropImageUri(uri, cropLauncher, "ProfileDetailsActivity") }
                pendingUri = url
            }
        }
    }

    /**
     * Outer and inner try blocks only print exceptions, so a failed save shows nothing to the
     * user. If permission is denied, nothing happens.
     */
    private fun saveQrcode() {
        try {
            // The view is cached until the name or QR code changes. Title, name and QR bitmap are
            // captured when it is built, while the avatar URL is re-applied on every save.
            if (qrCodeView == null) {
                 // The send_money page uses its own title string; every other pageType uses the
                 // default.
                 val titleRes = if(pageType == "send_money") getString(R.string.profile_save_qr_title_send_money) else getString(R.string.user_profile_use_banqi)
                qrCodeView = CustomLocalQRCodeView.Builder(this)
                    .setTitle(titleRes)
                    .setName(binding.tvUserName.text.toString())
                    .setQrcode(binding.imgQrcode.drawable?.toBitmap())
                    .build()
            }
            qrCodeView?.setAvatarUrl(viewModel.getUserInfo().value?.avatarUrl)
            requestPermissions(
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) { allGranted ->
                if (allGranted) {
                    lifecycleScope.launch {
                        try {
                            // The loading dialog is shown and dismissed through the two callbacks
                            // passed to saveBitmap.
                            qrCodeView?.saveBitmap({
                                showLoading("")
                            }, {
                                dismissLoading()
                            })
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
     * For send_money, the avatar edit button is hidden and the top tips are shown; otherwise the
     * avatar gets a 48dp top margin.
     */
    private fun initStyle() {
        if (pageType == "send_money") {
            binding.toolbar.setTitle(this.getString(R.string.user_profile_detail_request_money))
            binding.imgAvatarEdit.visibility = View.GONE
            binding.topTips.visibility = View.VISIBLE
        } else {
            val layoutParams = binding.imgAvatar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = UiUtil.dpToPx(48f)
            binding.imgAvatar.layoutParams = layoutParams
        }
    }

    /**
     * Opens the camera with the same crop options as the album path. A failure is only logged and
     * recorded, with no toast. A success needs both a Uri and a non-empty real path before the
     * update is sent.
     */
    fun startTakePhoto() {
        UTakePhoto.with(this)
            .openCamera()
            .setCrop(CropOptions.Builder().b(1).c(1).create())
            .build(object : ITakePhotoResult {
                override fun takeFailure(ex: TakeException?) {
                    ex?.printStackTrace()
                    if (ex != null) {
                        MonitorWrapperUtil.recordExceptionMap("sys_startTakePhoto_exception", ex, mapOf("scene" to "ProfileDetailsActivity", "function" to "takeFailure"))
                    }
                }

                override fun takeCancel() {
                }

                override fun takeSuccess(uriList: MutableList<Uri>?) {
                    val result = uriList?.firstOrNull()
                    val realPath = UriUtil.getRealPath(this@ProfileDetailsOldActivity, result)
                    if (result != null && !realPath.isNullOrEmpty()) {
                        viewModel.updateUserInfo(realPath)
                    } else {
                        MonitorWrapperUtil.recordMapEvent("sys_startTakePhoto_exception", mapOf("scene" to "ProfileDetailsActivity", "function" to "takeSuccess"))
                    }
                }
            })
    }

    /**
     * A non-null result shows the QR image, hides the refresh control and styles the download
     * button as enabled. A null result reverses this and disables the button.
     */
    private fun updateQrCodeState(result: EncodeResult?) {
        if (result != null) {
            binding.imgQrcode.visibility = View.VISIBLE
            binding.imgQrcodeRefresh.visibility = View.GONE
            binding.tvRefreshText.text = ""
            binding.btnQrCodeDownload.setStartAndEndIcon(
                baseContext, -1, R.drawable.user_profile_ic_qr_down
            )
            // The 120dp by 120dp bitmap is built on the IO dispatcher and set on the main thread.
            // qrCodeView is reset only after the new bitmap is set, so a view built in the
            // meantime holds the previous drawable and is discarded.
            lifecycleScope.launch(Dispatchers.IO) {
                val qrcode = BarcodeUtil.createQrBitmap(result.code, UiUtil.dpToPx(120f), UiUtil.dpToPx(120f))
                withContext(Dispatchers.Main) {
                    binding.imgQrcode.setImageBitmap(qrcode)
                    qrCodeView = null
                }
            }

            // The enabled style is applied at once, before the new bitmap arrives.
            binding.btnQrCodeDownload.setState(this, "filled_enabled")
            binding.btnQrCodeDownload.setButtonTextColor(1f, getColor(R.color.adw_color_content_on_dark))
            binding.btnQrCodeDownload.setBackgroundColor(1f, getColor(R.color.adw_color_content_primary))
        } else {
            binding.imgQrcode.visibility = View.GONE
            binding.imgQrcodeRefresh.visibility = View.VISIBLE
            binding.btnQrCodeDownload.setStartAndEndIcon(
                baseContext, -1, R.drawable.user_profile_ic_qr_down_disable
            )
            binding.btnQrCodeDownload.setState(this, "filled_disabled")
        }
    }

    /**
     * Requests images only. Any throwable from launching is printed and recorded rather than
     * propagated.
     */
    fun startPickMedia() {
        try {
            pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } catch (th: Throwable) {
            th.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap("sys_startPickMedia_exception", th, mapOf("scene" to "ProfileDetailsActivity", "function" to "startPickMedia"))
        }
    }
}
