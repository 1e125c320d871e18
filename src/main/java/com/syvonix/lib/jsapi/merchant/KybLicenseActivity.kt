/*
 * Lets a user photograph a KYB document (a license, a trade certificate or another document)
 * through a CameraX preview, crop it to an on-screen frame and upload the crop; it can also show
 * an image that was uploaded earlier, fetched by key. initView takes the demo image, title and
 * frame ratio from the "type" extra. It then either asks the view model to download by "key", or
 * shows the frame and requests camera permission, which leads to bindCameraUseCases. A capture
 * writes a full JPEG to the external cache, rotates it by its EXIF orientation, crops it to
 * viewBorder's region and saves it at cropPath. Submit uploads cropPath, and the uploadedFilePath
 * observer passes the result to KybHelper.uploadLicenseCall and closes the screen.
 */
package com.syvonix.lib.jsapi.merchant

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Base64
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.collection.arrayMapOf
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityMerchantUploadLicenseBinding
import com.syvonix.lib.jsapi.merchant.extension.KybHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KybLicenseActivity : BaseMVVMActivity<ActivityMerchantUploadLicenseBinding, KybLicenseViewModel>() {

    /**
     * Set by bindCameraUseCases; takePhoto does nothing but re-enable the button while this is
     * null, and onDestroy clears it.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Kept so unbindCameras can release the camera right after a photo is saved, and so a
     * recapture can rebind it.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private val logTag = "KybLicenseActivity"
    /**
     * Location of the cropped JPEG that submit uploads; submit tests whether this file exists to
     * choose between uploading and simply closing.
     */
    private val cropPath: String by lazy { "${baseContext.externalCacheDir?.absolutePath}${File.separator}cropped_kyb_image.jpg" }
    /**
     * Read from the "isEdit" extra, defaulting to true; false means view-only, where the
     * downloaded image is shown with no capture, recapture or submit buttons.
     */
    private var isEdit = true

    /**
     * Lazy so that initView adds, and onDestroy removes, the very same listener instance; removal
     * only works with the identical object.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            updateFrameRect()
        }
    }

    override fun initView() {
        // Clears a crop left from an earlier session, so submit cannot upload a stale photo when
        // no new one has been taken here.
        File(cropPath).delete()
        isEdit = intent.getBooleanExtra("isEdit", true)
        val type = intent.getStringExtra("type")
        // Any type other than "license" or "certificate", null included, falls back to the generic
        // other-documents image and title.
        when (type) {
            "license" -> {
                binding.ivInfo.setImageResource(R.drawable.kyb_license_demo)
                binding.toolbar.setTitle(getString(R.string.kyb_license_text))
            }

            "certificate" -> {
                binding.ivInfo.setImageResource(R.drawable.kyb_trade_demo)
                binding.toolbar.setTitle(getString(R.string.kyb_trade_certificate_text))
            }

            else -> {
                binding.ivInfo.setImageResource(R.drawable.ic_kyb_other_document)
                binding.toolbar.setTitle(getString(R.string.kyb_other_documents))
            }
        }
        binding.viewBorder.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Clones the root constraints and changes only viewBorder's ratio before applying them. A
        // license gets 11:9, so a 990 px wide frame is 810 px high; an empty ratio clears the
        // ratio, so the frame size comes from its other constraints.
        val cloneConstraint = ConstraintSet()
        cloneConstraint.clone(binding.root)
        if (intent.getStringExtra("type") == "license") {
            cloneConstraint.setDimensionRatio(R.id.viewBorder, "11:9")
        } else {
            cloneConstraint.setDimensionRatio(R.id.viewBorder, "")
        }
        cloneConstraint.applyTo(binding.contentLayout)

        val key = intent.getStringExtra("key")
        // There are four cases. View-only with a key downloads the image; view-only without a key
        // records a jsapi_exception event, closes and opens the common error screen; edit mode
        // with a key downloads the existing image for review; edit mode without a key shows the
        // frame and tip and asks for the camera.
        if (!isEdit) {
            if (!key.isNullOrEmpty()) {
                viewModel.downloadImageByKey(key)
            } else {
                MonitorWrapperUtil.recordMapEvent(
                    "jsapi_exception", arrayMapOf(
                        "jsapi" to "kybUploadLicense",
                        "argument" to "key",
                        "errorCode" to "empty",
                        "errorMsg" to "null"
                    )
                )
                finish()
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .navigation()
            }
        } else {
            if (!key.isNullOrEmpty()) {
                viewModel.downloadImageByKey(key)
            } else {
                binding.viewBorder.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = getString(getTipText(intent.getStringExtra("type")))
                binding.btnGroup.visibility = View.GONE
                binding.btnCapture.visibility = View.VISIBLE
                requestCameraPermission()
            }
        }
    }

    override fun initData() {
        // A non-empty upload result is sent through uploadLicenseCall, skipped if that call is
        // null, and the screen closes. A null or empty result is only recorded, and the screen
        // stays open.
        viewModel.uploadedFilePath.observe(this) {
            if (!it.isNullOrEmpty()) {
                KybHelper.uploadLicenseCall?.sendKey(it)
                finish()
            } else {
                MonitorWrapperUtil.recordMapEvent(
                    "ap.mobile.merchant.kyb.uploadKybFile_exception", arrayMapOf(
                        "scene" to "KybLicenseActivity",
                        "errorKey" to "filePath",
                        "errorValue" to "null"
                    )
                )
            }
        }

        // On success, the Base64 text is decoded to bytes, then to a bitmap, then rotated and
        // shown in review layout. If either decode fails, the failure is reported and the layout
        // is left unchanged; a null or unsuccessful result records an event with its traceId and
        // closes the screen.
        viewModel.downloadResult.observe(this) {
            //Base64编码转二进制
            if (it != null && it.success) {
                val fileData = try {
                    Base64.decode(it.base64FileContent, Base64.NO_WRAP)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    MonitorWrapperUtil.recordExceptionMap("sys_Base64.decode_exception", e, null)
                    null
                }
                if (fileData != null && fileData.isNotEmpty()) {
                    val bitmap = try {
                        BitmapFactory.decodeByteArray(fileData, 0, fileData.size)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        MonitorWrapperUtil.recordExceptionMap("sys_decodeByteArray_exception", e, null)
                        null
                    }
                    if (bitmap != null) {
                        // The EXIF orientation is read from a new stream over the same bytes,
                        // because BitmapFactory does not apply orientation when decoding.
                        val tempBitmap =
                            rotateBitmapByExif(fileData.inputStream(), bitmap)
                        Glide.with(binding.ivCapture).load(tempBitmap).into(binding.ivCapture)
                        binding.viewBorder.visibility = View.INVISIBLE
                        binding.cardViewCapture.visibility = View.VISIBLE
                        binding.tvInfo.visibility = View.INVISIBLE
                        binding.tvInfoAfter.visibility = View.VISIBLE
                        binding.ivInfo.visibility = View.INVISIBLE
                        // View-only mode hides every action and shows a caption chosen by type.
                        // Edit mode shows btnGroup, which holds recapture and submit, along with a
                        // clarity hint.
                        if (!isEdit) {
                            binding.btnGroup.visibility = View.GONE
                            binding.btnCapture.visibility = View.INVISIBLE
                            binding.tvInfoAfter.text = when (intent.getStringExtra("type")) {
                                "certificate" -> getString(R.string.kyb_certificate_view)
                                "license" -> getString(R.string.kyb_license_view)
                                else -> getString(R.string.kyb_documents_view)
                            }

                        } else {
                            // In edit mode the downloaded image is only displayed; initView
                            // deleted cropPath, so pressing submit here closes the screen unless a
                            // new photo is taken first.
                            binding.tvInfoAfter.text = getString(R.string.kyc_photo_clear_hint)
                            binding.btnCapture.visibility = View.INVISIBLE
                            binding.btnGroup.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                MonitorWrapperUtil.recordMapEvent(
                    "ap.mobile.merchant.kyb.downloadKybFile_exception", arrayMapOf(
                        "scene" to "KybLicenseActivity",
                        "errorKey" to "base64FileContent",
                        "errorValue" to "null",
                        "traceId" to it?.traceId
                    )
                )
                finish()
            }
        }
    }

    override fun initIntentData() {
        // Moves the toolbar below the status bar and lifts the bottom buttons above the navigation
        // bar. For example, a 48 px bar gives recapture and submit a margin of dpToPx(16) + 48.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, it ->
            val windowsSide = it.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.layoutParams =
                (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = windowsSide.top
                }
            binding.btnRecapture.layoutParams =
                (binding.btnRecapture.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = UiUtil.dpToPx(16f) + windowsSide.bottom
                }
            binding.btnSubmit.layoutParams =
                (binding.btnSubmit.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = UiUtil.dpToPx(16f) + windowsSide.bottom
                }
            binding.btnCapture.layoutParams =
                (binding.btnCapture.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = UiUtil.dpToPx(12f) + windowsSide.bottom
                }
            return@setOnApplyWindowInsetsListener it
        }
        SystemBarsUtil.setLightStatusBar(window, false)
        SystemBarsUtil.setLightNavigationBar(window, false)
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(
                baseContext, R.color.adw_color_foundation_transparent
            )
        )
        binding.toolbar.setTitleColor(
            ContextCompat.getColor(
                baseContext, R.color.adw_color_foundation_white
            )
        )
        // With camera permission already granted, this resets the UI to the capture state and
        // rebinds the camera, which was unbound after the last photo. Otherwise it goes through
        // requestCameraPermission, whose grant path performs the same reset.
        binding.btnRecapture.setOnClickWithDelay {
            if (XXPermissions.isGranted(baseContext, Permission.CAMERA)) {//权限已开启
                binding.ivFullImage.setImageBitmap(null)
                binding.cardViewCapture.visibility = View.GONE
                binding.btnCapture.visibility = View.VISIBLE
                binding.btnGroup.visibility = View.GONE
                binding.viewBorder.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfoAfter.visibility = View.GONE
                binding.ivInfo.visibility = View.VISIBLE
                binding.tvInfo.text = getString(getTipText(intent.getStringExtra("type")))
                val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
                cameraProviderFuture.addListener({
                    bindCameraUseCases(cameraProviderFuture)
                }, ContextCompat.getMainExecutor(this))
            } else {
                requestCameraPermission()
            }
        }
        // Uploads only when a crop exists; a failed crop deletes its file, so submit then just
        // closes. Only exceptions thrown synchronously by uploadLicense are caught here, and later
        // results arrive through uploadedFilePath.
        binding.btnSubmit.setOnClickWithDelay {
            if (File(cropPath).exists()) {
                try {
                    viewModel.uploadLicense(cropPath, intent.getStringExtra("type"))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    MonitorWrapperUtil.recordExceptionMap(
                        "ap.mobile.merchant.kyb.uploadKybFile_exception",
                        e,
                        mapOf(
                            "scene" to "KybLicenseActivity",
                            "function" to "uploadLicense"
                        )
                    )
                }
            } else {
                finish()
            }
        }
        // Disabled before capturing so repeated taps cannot start overlapping captures. takePhoto
        // re-enables it on its early return, in onError and after the saved image has been
        // processed.
        binding.btnCapture.setOnClickWithDelay {
            binding.btnCapture.isEnabled = false
            takePhoto()
        }
    }

    /**
     * Returns the string resource for the capture tip, using the same type fallback as initView.
     */
    private fun getTipText(type: String?): Int {
        return when (type) {
            "license" -> {
                R.string.kyb_upload_license_tip
            }

            "certificate" -> {
                R.string.kyb_upload_trade_certificate_tip
            }

            else -> {
                R.string.kyb_upload_document_tip
            }
        }
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Called from the future's listener, so get() returns the already completed provider
        // without blocking.
        cameraProvider = cameraProviderFuture.get()
        // 预览
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.preview.surfaceProvider)
        }
        // 拍照配置
        imageCapture = ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .setTargetResolution(Size(getScreenWidth(), getScreenHeight()))
            .setJpegQuality(100)
            .build()
        // 图像分析
        val imageAnalysis = ImageAnalysis.Builder().build()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Unbinds first because a recapture calls this again. The three use cases are tied to this
        // activity's lifecycle, so the camera stops with it. Binding failures are logged and
        // reported but not rethrown.
        try {
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview, imageCapture, imageAnalysis
            )

        } catch (e: Exception) {
            LogUtil.logInfoWithThrowable(logTag, "Use case binding failed", e)
            MonitorWrapperUtil.recordExceptionMap(
                "sys_ProcessCameraProvider_exception", e, mapOf(
                    "scene" to logTag, "function" to "bindToLifecycle", "errorMsg" to e.message
                )
            )
        }
    }


    /**
     * Any exception from unbinding is swallowed, since this runs in the middle of handling a saved
     * photo.
     */
    private fun unbindCameras() {
        runCatching {
            cameraProvider?.unbindAll()
        }
    }

    /**
     * 拍照，并把取景框对应的区域裁剪后保存到 cropPath
     */
    private fun takePhoto() {
        // There is no bound capture use case yet, for example while permission is pending or the
        // provider future has not completed, so this restores the button and returns.
        val imageCapture = imageCapture ?: run {
            binding.btnCapture.isEnabled = true
            return
        }


        // 创建输出文件
        val photoFile = File("${baseContext.externalCacheDir}/kyb_full_image.jpg")
        if (photoFile.exists()) {
            photoFile.delete()
        }

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // 执行拍照
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    LogUtil.logDebug(
                        logTag, "onImageSaved ${outputFileResults.savedUri}"
                    )
                    lifecycleScope.launch {
                        // Freezes the current preview frame in ivFullImage, so the screen does not
                        // go blank while the camera is unbound and the file is processed.
                        binding.preview.bitmap?.let {
                            binding.ivFullImage.setImageBitmap(it)
                        }
                        unbindCameras()
                        // Decoding, rotating, cropping and writing run on the IO dispatcher; the
                        // code after this block resumes on the main thread because lifecycleScope
                        // dispatches on Main.
                        withContext(Dispatchers.IO) {
                            try {
                                val previewBitmap = BitmapFactory.decodeFile("${baseContext.externalCacheDir}/kyb_full_image.jpg")

                                // Rotation must come before cropBitmap, which maps view
                                // coordinates onto the bitmap and assumes the bitmap has the same
                                // orientation as the preview.
                                val rotatePreviewView =
                                    rotateBitmapByExifPath("${baseContext.externalCacheDir}/kyb_full_image.jpg", previewBitmap)


                                val croppedBitmap =
                                    cropBitmap(rotatePreviewView, binding.preview, binding.viewBorder)



                                // The crop is written as a JPEG at quality 90. If any step fails,
                                // a partly written crop is deleted so that submit will not upload
                                // it.
                                val outputFile = FileOutputStream(cropPath)
                                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputFile)
                                outputFile.flush()
                                outputFile.close()

                            } catch (e: java.lang.Exception) {
                                if (File(cropPath).exists()) {
                                    File(cropPath).delete()
                                }
                                e.printStackTrace()
                            }
                        }
                        // Switches to the review state after processing even when the crop failed;
                        // in that case cropPath is missing, so submit closes the screen.
                        binding.btnCapture.visibility = View.INVISIBLE
                        binding.btnGroup.visibility = View.VISIBLE
                        binding.viewBorder.visibility = View.INVISIBLE
                        binding.tvInfo.visibility = View.INVISIBLE
                        binding.ivInfo.visibility = View.INVISIBLE
                        binding.tvInfoAfter.visibility = View.VISIBLE
                        binding.btnCapture.isEnabled = true
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    binding.btnCapture.isEnabled = true
                    MonitorWrapperUtil.recordExceptionMap(
                        "sys_takePicture_exception", exception, mapOf(
                            "scene" to logTag,
                            "function" to "takePhoto",
                            "errorMsg" to exception.message.toString()
                        )
                    )
                    LogUtil.logInfoWithThrowable(
                        logTag,
                        "Photo capture failed: ${exception.message}",
                        exception
                    )
                }
            })
    }

    /**
     * Uses XXPermissions. When every requested permission is granted, the UI is reset to the
     * capture state and the camera is bound. A permanent denial shows a dialog whose action closes
     * the screen and opens the permission settings page; any other denial closes the screen.
     */
    private fun requestCameraPermission() {
        XXPermissions.with(this).permission(Permission.CAMERA).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    binding.ivFullImage.setImageBitmap(null)
                    binding.cardViewCapture.visibility = View.GONE
                    binding.btnCapture.visibility = View.VISIBLE
                    binding.btnGroup.visibility = View.GONE
                    binding.viewBorder.visibility = View.VISIBLE
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfoAfter.visibility = View.GONE
                    binding.ivInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = getString(getTipText(intent.getStringExtra("type")))
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(this@KybLicenseActivity)
                    cameraProviderFuture.addListener({
                        bindCameraUseCases(cameraProviderFuture)
                    }, ContextCompat.getMainExecutor(this@KybLicenseActivity))
                }

            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    PermissionDialog().showCameraPermission(this@KybLicenseActivity) {
                        finish()
                        XXPermissions.startPermissionActivity(this@KybLicenseActivity, permissions)
                    }

                } else {
                    finish()
                }
            }
        })
    }

    /**
     * viewBorder's left, top, right and bottom are relative to its parent and are passed to
     * viewMusk as the cutout. This runs on every global layout, so the cutout follows any change
     * in the frame's size or ratio.
     */
    private fun updateFrameRect() {
        val rectF = RectF(
            binding.viewBorder.left.toFloat(),
            binding.viewBorder.top.toFloat(),
            binding.viewBorder.right.toFloat(),
            binding.viewBorder.bottom.toFloat(),
        )
        binding.viewMusk.setRectF(rectF)
    }

    /**
     * Scales targetView's rectangle from sourceView pixels into bitmap pixels, using a separate
     * factor for each axis. It then moves the start back by a 10dp margin and clamps the result to
     * the bitmap. Multiplying before dividing keeps integer precision.
     */
    private fun cropBitmap(bitmap: Bitmap, sourceView: View, targetView: View): Bitmap {
        // 源控件尺寸（PreviewView）
        val sourceHeight = sourceView.height
        val sourceWidth = sourceView.width

        // 目标控件尺寸（被对齐的控件）
        val targetHeight = targetView.height
        val targetWidth = targetView.width
        val targetStartX = targetView.left
        val targetStartY = targetView.top

        // 按图片与源控件的比例换算目标区域尺寸
        val bmHeight = bitmap.height
        val bmWidth = bitmap.width

        // Example: a 1080x2160 preview, a 3000x6000 bitmap and a 900x736 border at (90,600). That
        // gives bitmapWidth 900*3000/1080 = 2500 and bitmapHeight 736*6000/2160 = 2044, after
        // truncation.
        val bitmapWidth = targetWidth * bmWidth / sourceWidth
        val bitmapHeight = targetHeight * bmHeight / sourceHeight

        // 计算目标区域在源图像中的位置
        var startX = targetStartX * bmWidth / sourceWidth
        var startY = targetStartY * bmHeight / sourceHeight
        val borderWidth = UiUtil.dpToPx(10f)
        startX -= borderWidth
        startY -= borderWidth
        if (startX < 0) {
            startX = 0
        }
        if (startY < 0) {
            startY = 0
        }

        // The width grows by the margin but is cut to the pixels left after startX, so startX +
        // cropWidth never exceeds the bitmap width and createBitmap does not throw. In the
        // example, min(2530, 2780) = 2530.
        val cropWidth = (bitmapWidth + borderWidth).let { tempWidth ->
            if (tempWidth > bmWidth - startX) {
                bmWidth - startX
            } else {
                tempWidth
            }
        }
        // Same rule vertically: in the example, min(2044 + 30, 6000 - 1636) = 2074.
        val cropHeight = (bitmapHeight + borderWidth).let { tempHeight ->
            if (tempHeight > bmHeight - startY) {
                bmHeight - startY
            } else {
                tempHeight
            }
        }

        // 裁剪
        return Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight).let {
            it
        }
    }

    override fun isTransparentStatusBarEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Removed using the same lazy instance that was added in initView.
        binding.viewBorder.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroy()
        imageCapture = null
    }

    /**
     * Rotates a decoded bitmap according to the EXIF orientation read from a stream. Only the 90,
     * 180 and 270 degree values rotate; a missing tag, a normal orientation, and mirrored or
     * transposed values all give 0, and the input bitmap is returned as is. Any exception is
     * reported, and the input bitmap is returned.
     */
    private fun rotateBitmapByExif(inputStream: InputStream, bitmap: Bitmap): Bitmap {
        try {
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }

            // Rotate the Bitmap if necessary
            if (rotationAngle != 0f) {
                val matrix = Matrix()
                matrix.postRotate(rotationAngle)
                // The filter flag set to true smooths the rotated pixels; the width and height
                // swap for 90 and 270 degree rotations.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap("sys_Exif_exception", e, null)
        }
        return bitmap
    }

    /**
     * Same rotation rule as rotateBitmapByExif, but reads the EXIF data from a file path; it is
     * used for the JPEG the camera saves to the cache.
     */
    private fun rotateBitmapByExifPath(path: String, bitmap: Bitmap): Bitmap {
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }

            // Rotate the Bitmap if necessary
            if (rotationAngle != 0f) {
                val matrix = Matrix()
                matrix.postRotate(rotationAngle)
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap("sys_Exif_exception", e, null)
        }
        return bitmap
    }
}
