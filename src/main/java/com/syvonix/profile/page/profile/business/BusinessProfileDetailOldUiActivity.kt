/*
 * Shows the current merchant's logo, name and a QR code, lets the user replace the logo through
 * the camera, an album picker or the system photo picker, and saves the QR code as an image.
 * initData draws the cached merchant info, then refreshMerchantInfo asks the view model for a QR
 * code, and the observers in initObserver switch the QR area between ready, loaded, error and
 * failed states. Every logo path ends in viewModel.updateMerchantProfile(path). A successful
 * upload re-fetches merchant info, which posts UpdateMerchantInfoEvent and redraws the header.
 * photoUri is shared by the edit click, the system picker and the crop result handler.
 */
package com.syvonix.profile.page.profile.business

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.bizapi.event.UpdateMerchantInfoEvent
import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityProfileBusinessDetailOldUiBinding
import com.syvonix.profile.ext.cropImageUri
import com.syvonix.profile.ext.requestPermissions
import com.syvonix.profile.ext.resolveFileFromUri
import com.syvonix.profile.page.profile.business.BusinessProfileDetailVm.GenerateQrAction
import com.syvonix.profile.util.BarcodeUtil
import com.syvonix.profile.widget.MerchantLocalQRCodeView
import com.syvonix.ui.widget.toast.CustomToast
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.UriUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.sl.utakephoto.crop.CropOptions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.sl.utakephoto.utils.TUriUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField

/**
 * ARouter opens this screen by this path. The "type" extra reaches pageType only after
 * ARouter.inject runs in onCreate.
 */
@Route(path = "/adw_profile/BusinessProfileDetailOldActivity")
class BusinessProfileDetailOldUiActivity : BaseMVVMActivity<ActivityProfileBusinessDetailOldUiBinding, BusinessProfileDetailVm>() {

    @JvmField
    @Autowired(name = "type")
    var pageType: String? = null
    /**
     * Set by setPhotoUri after the system picker returns, cleared on each edit click, and used as
     * the last source in handleCropResult.
     */
    private var photoUri: Uri? = null
    /**
     * Its result goes to handleAlbumResult, which passes the picked image on to the crop intent.
     */
    private var albumLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Results go to handleCropResult. Callers use safe calls, so nothing launches while this is
     * null.
     */
    private var cropLauncher: ActivityResultLauncher<Intent?>? = null

    /**
     * Drawing the cached info first fills the name and logo before any network result arrives. The
     * refresh then resets the QR area.
     */
    override fun initData() {
        MerchantInfoHelper.currentMerchantInfo?.also {
            showMerchantInfo(it)
        }

        refreshMerchantInfo()
    }

    override fun initObserver() {
        // The success case reads the code from viewModel.getStoredCode() rather than from the
        // emitted state.
        viewModel.generateQrState.observe(this) { state ->
            when (state.action) {
                GenerateQrAction.GENERATE_QR_SUCCESS -> showQrCode(viewModel.getStoredCode())
                GenerateQrAction.GENERATE_QR_ERROR_WITH_CODE -> showQrError()
                GenerateQrAction.GENERATE_QR_ERROR -> showQrLoadFailed()
            }
        }
        // A null state or an empty path counts as a failed upload and shows its message. Otherwise
        // merchant info is fetched again, so the new logo appears through the merchantInfoState
        // observer.
        viewModel.uploadState.observe(this) {
            if (it?.path.isNullOrEmpty()) {
                CustomToast.showFailedToast(baseContext, it?.message, 1)
            } else {
                viewModel.getMerchantInfo()
            }
        }
        // Null info is ignored. Otherwise the event is posted for other listeners before this
        // screen's views are updated.
        viewModel.merchantInfoState.observe(this) { info ->
            info?.let {
                EventBus.getDefault().post(UpdateMerchantInfoEvent())
                showMerchantInfo(it)
            }
        }
    }

    override fun initView() {
        binding.toolbar.setLeftBtnDrawable(getDrawable(R.drawable.ic_arrow_left_white))
        // Clearing photoUri keeps an earlier picker result from being used as the crop fallback
        // for this edit. The dialog is handed three entry points: camera, album library, and the
        // system photo picker.
        binding.ivEdit.setOnClickListener {
            photoUri = null
            CallAlbumDialog(this)
                .setupViews()
                .show(
                    take = ::takePhoto,
                    album = ::getFromAlbum,
                    albumTIRAMISU = ::getAlbumAfterAndEqual33
                )
        }
        binding.btnDownload.setOnClickWithDelay {
            // Without a context the QR view cannot be built, so the click does nothing.
            baseContext ?: return@setOnClickWithDelay
            getQrcodeBitmap()
        }
        binding.ivRefresh.setOnClickListener {
            refreshMerchantInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupTitleBar, which reads pageType. The launchers are
        // registered here, before the activity reaches STARTED, as the Activity Result API
        // requires.
        ARouter.getInstance().inject(this)
        registerAlbumLauncher()
        registerCropLauncher()

        setupTitleBar()
    }

    private fun setupTitleBar() {
        with(binding) {
            toolbar.setTitleColor(getColor(R.color.adw_color_foundation_white))
            toolbar.setBackgroundColor(getColor(R.color.adw_color_brand_secondary))
            toolbar.setLeftBtnDrawable(
                AppCompatResources.getDrawable(baseContext, R.drawable.ic_arrow_left_white)
            )

            // For example, pageType "collect_money" hides the edit icon and keeps the default
            // title, while null or any other value shows the icon and sets the business profile
            // title.
            ivEdit.isVisible = pageType != "collect_money"
            if (pageType != "collect_money") {
                toolbar.setTitle(getString(R.string.profile_business_profile_detail))
            }
        }
    }

    /**
     * The merchantId may be null when no merchant is cached. It is still passed on, and the view
     * model's result decides the next state.
     */
    private fun refreshMerchantInfo() {
        showReadyState()
        viewModel.generateQr(MerchantInfoHelper.currentMerchantInfo?.merchantId)
    }

    /**
     * Hides the failure layout and the download button until a QR result arrives, and leaves only
     * the refresh control visible.
     */
    private fun showReadyState() {
        with(binding) {
            layoutFailedRefresh.isVisible = false
            btnDownload.setState(baseContext, "filled_enabled")
            ivRefresh.isVisible = true
            tvRefreshText.isVisible = true
            btnDownload.isVisible = false
            contractTip.isVisible = false
        }
    }

    private fun getFromAlbum() {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request { _, _ ->
                UTakePhoto.with(this).openAlbum().setCrop(CropOptions.Builder().b(1).c(1).create()).build(object :
                    ITakePhotoResult {
                    override fun takeCancel() {
                    }

                    // Failures are only recorded to monitoring, with no message to the user, and a
                    // cancel does nothing.
                    override fun takeFailure(ex: TakeException) {
                        MonitorWrapperUtil.recordExceptionMap(
                            "sys_startPickMedia_exception",
                            ex,
                            mapOf(
                                "scene" to "BusinessProfileDetailActivity",
                                "function" to "getFromAlbum",
                            )
                        )
                    }

                    override fun takeSuccess(uriList: List<Uri>) {
                        if (uriList.isNotEmpty()) {
                            setImageFromUri(uriList[0])
                        }
                    }
                })
            }
    }

    /**
     * An error that carries a code shows the contract tip and hides both the refresh control and
     * the download button, so the user cannot retry from here.
     */
    private fun showQrError() {
        binding.apply {
            layoutFailedRefresh.isVisible = true
            ivRefresh.isGone = true
            tvRefreshText.isGone = true
            btnDownload.isGone = true
            contractTip.isVisible = true
        }
    }

    /**
     * A load failure still shows a code stored earlier if one exists. Only when there is none does
     * the download button become disabled and unclickable.
     */
    private fun showQrLoadFailed() {
        val loadedCode = viewModel.getStoredCode()
        if (loadedCode.isNullOrEmpty()) {
            binding.apply {
                layoutFailedRefresh.isVisible = true
                ivRefresh.isVisible = true
                tvRefreshText.isVisible = true
                btnDownload.isVisible = false
                btnDownload.setState(baseContext, "filled_disabled")

                btnDownload.setStartAndEndIcon(
                    baseContext, -1, R.drawable.user_profile_ic_qr_down_disable
                )
                btnDownload.isClickable = false
                contractTip.isGone = true
            }
        } else {
            showQrCode(loadedCode)
        }
    }

    /**
     * An empty code is logged and the method returns, leaving the views in whatever state they
     * were.
     */
    private fun showQrCode(qrCode: String?) {
        if (qrCode.isNullOrEmpty()) {
            MonitorWrapperUtil.recordMapEvent(
                "ap.mobile.user.generateQr_exception",
                mapOf(
                    "scene" to "BusinessProfileDetailActivity",
                    "errorKey" to "code",
                    "errorValue" to "null"
                ),
            )
            return
        }
        showDownloadReady()
        // The bitmap is 120dp square, converted to pixels for the current screen density.
        generateQrCode(qrCode, UiUtil.dpToPx(120f), UiUtil.dpToPx(120f))
    }

    private fun registerAlbumLauncher() {
        albumLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleAlbumResult(result)
        }
    }

    private fun handleAlbumResult(result: ActivityResult) {
        // A result with no intent is dropped. The crop destination uri comes from TUriUtils.f.
        val intent = result.data ?: return
        val uri = TUriUtils.f(baseContext)
        launchCrop(intent.data, uri)
    }

    private fun showMerchantInfo(merchant: MerchantInfo) {
        binding.ivMerchantLogo.setAvatarUrl(merchant.merchantLogo)
        binding.tvMerchantName.text = merchant.merchantName
    }

    private fun showDownloadReady() {
        binding.apply {
            layoutFailedRefresh.isVisible = false
            btnDownload.setState(baseContext, "filled_enabled")
            btnDownload.isVisible = true
            btnDownload.isClickable = true
            btnDownload.setStartAndEndIcon(baseContext, -1, R.drawable.user_profile_ic_qr_down)
            contractTip.isVisible = false
        }
    }

    /**
     * Encoding runs on the IO dispatcher and the bitmap is set on the main thread. lifecycleScope
     * cancels the work if the activity is destroyed first.
     */
    private fun generateQrCode(data: String, width: Int, height: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val qrBitmap = BarcodeUtil.createQrBitmap(data, width, height)
            runOnUiThread {
                binding.ivQrCode.setImageBitmap(qrBitmap)
            }
        }
    }

    private fun takePhoto() {
        UTakePhoto.with(this).openCamera().setCrop(
            CropOptions.Builder()
                .b(1)
                .c(1)
                .create()
        ).build(object : ITakePhotoResult {
            // Cancel only logs. Failure is also recorded to monitoring.
            override fun takeCancel() {
                LogUtil.logDebug("CallAlbumDialog", "takeCancel")
            }

            override fun takeFailure(ex: TakeException) {
                LogUtil.logDebug("CallAlbumDialog", "takeFailure")
                MonitorWrapperUtil.recordExceptionMap(
                    "sys_startTakePhoto_exception",
                    ex,
                    mapOf(
                        "scene" to "BusinessProfileDetailActivity",
                        "function" to "takePhoto",
                    )
                )
            }

            // The list is nullable here, so both null and empty lists are ignored, and only the
            // first uri is uploaded.
            override fun takeSuccess(uriList: List<Uri>?) {
                if (!uriList.isNullOrEmpty()) {
                    setImageFromUri(uriList[0])
                }
            }
        })
    }

    /**
     * Builds the system crop intent with a 1:1 aspect ratio. Because return-data is false, the
     * cropped JPEG is written to desUri instead of being returned as a bitmap. The read-uri flag
     * lets the cropping app open orgUri.
     */
    private fun launchCrop(orgUri: Uri?, desUri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(orgUri, "image/*")
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("return-data", false)
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri)

        cropLauncher?.launch(intent)
    }

    private fun registerCropLauncher() {
        cropLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleCropResult(result)
        }
    }

    /**
     * Checks three sources in order: the result's data uri, then the result's action string parsed
     * as a uri, then photoUri. For example, a crop app that returns data null and a content uri in
     * action takes the second branch. On Q and later, files are resolved with resolveFileFromUri,
     * and on older releases with UriUtil.getRealPath.
     */
    private fun handleCropResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        if (result.data?.data == null
            && result.data?.action == null
            && photoUri == null
        ) return

        val imagePath = when {
            result.data?.data != null -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    resolveFileFromUri(result.data?.data)?.absolutePath
                } else {
                    UriUtil.getRealPath(this, result.data?.data)
                }
            }

            // This branch uploads by itself and yields null, so the check below does not upload a
            // second time. Any exception from parsing or path lookup shows the crop-failed toast
            // and is recorded.
            result.data?.action != null -> {
                try {
                    val dataUri = result.data?.action?.toUri()
                    UriUtil.getRealPath(this, dataUri)?.let {
                        viewModel.updateMerchantProfile(it)
                    }
                } catch (e: Throwable) {
                    ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                    MonitorWrapperUtil.recordExceptionMap(
                        "sys_com.android.camera.action.CROP_exception",
                        e,
                        mapOf(
                            "scene" to "BusinessProfileDetailActivity",
                            "function" to "launcherCrop_registerForActivityResult",
                        )
                    )
                }
                null
            }

            // The picker result saved in photoUri is used only when the returned intent has
            // neither data nor action.
            photoUri != null -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    resolveFileFromUri(photoUri)?.absolutePath
                } else {
                    UriUtil.getRealPath(this, photoUri)
                }
            }

            else -> {
                ToastUtil.showShortToast(getString(R.string.user_profile_crop_failed))
                null
            }
        }

        if (imagePath != null) {
            viewModel.updateMerchantProfile(imagePath)
        }
    }

    /**
     * If the path cannot be resolved, nothing is uploaded and no message is shown.
     */
    private fun setImageFromUri(desUri: Uri?) {
        val path = UriUtil.getRealPath(this, desUri)
        path?.let {
            viewModel.updateMerchantProfile(path)
        }
    }

    /**
     * The saved image is built from the name currently shown and the QR drawable currently
     * displayed. Saving starts only after the permissions are granted, with a loading indicator
     * shown until it finishes.
     */
    private fun getQrcodeBitmap() {
        val builder = MerchantLocalQRCodeView.Builder(this)
        builder.setName3(binding.tvMerchantName.text.toString())
        builder.setQrcode3(binding.ivQrCode.drawable.toBitmap())
        val view = builder.build()
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) { requestPermissions ->
            if (requestPermissions) {
                lifecycleScope.launch {
                    view.saveBitmap({ showLoading("") }, ::dismissLoading)
                }
            }
        }
    }

    /**
     * Registered in the property initializer, during construction, so it happens before the
     * activity reaches STARTED.
     */
    private val pickMedia =
        registerForActivityResult(PickVisualMedia()) { uri -> onPickedMedia(uri) }

    /**
     * Does nothing while cropLauncher is null. Otherwise cropImageUri runs on the IO dispatcher
     * with that launcher, and its result is kept as photoUri for handleCropResult to fall back on.
     */
    private fun onPickedMedia(uri: Uri?) {
        cropLauncher?.let { launcher ->
            lifecycleScope.launch {
                // The crop source is prepared off the main thread
                val cropUri = withContext(Dispatchers.IO) {
                    cropImageUri(
                        uri = uri,
                        launcher = launcher,
                        fromPage = "BusinessProfileDetailActivity"
                    )
                }
                setPhotoUri(cropUri)
            }
        }
    }

    /**
     * Restricts the system picker to images.
     */
    private fun getAlbumAfterAndEqual33() {
        pickMedia.launch(
            PickVisualMediaRequest(PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Public setter for the same photoUri field that the crop result handler reads.
     */
    fun setPhotoUri(uri: Uri?) {
        this@BusinessProfileDetailOldUiActivity.photoUri = uri
    }
}
