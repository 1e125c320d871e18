/*
 * Hosts a camera scanner screen that passes decoded text to the listener held by ScannerManager
 * and then closes itself. The camera permission is requested in initData, and scanning starts once
 * it is granted. onResume and onPause start and stop the camera, and onPause also turns the
 * flashlight off. A "type" intent extra limits which formats live scanning accepts, chooses how a
 * picked image is decoded, and sets the wording of the not-found dialog. Images come from the
 * album, through the system picker on Android 13 and later or through a permission request plus
 * UTakePhoto on older versions. When a live scan or a file decode produces an empty or missing
 * result, the not-found dialog is shown, and its button restarts scanning.
 */
package com.syvonix.cscanb.pages

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.ext.setVisibleOrInvisible
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.cscanb.R
import com.syvonix.cscanb.acl.ScannerManager
import com.syvonix.cscanb.databinding.ActivityMiniappScanBinding
import com.syvonix.qrcode.BarcodeType
import com.syvonix.qrcode.QRCodeView
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.UriUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.common.HybridBinarizer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiniAppScanActivity : BaseVBActivity<ActivityMiniappScanBinding>(), QRCodeView.Delegate {
    /**
     * True while the app has the flashlight on. toggleFlashlight flips it, and
     * onCameraAmbientBrightnessChanged reads it to decide whether the flash controls may be
     * hidden.
     */
    var flashOn: Boolean = false
    private val logTag = "ScanActivity"
    /**
     * Matched in onActivityResult to recognise the result of the Android 13+ photo picker.
     */
    private val pickImageRequestCode = 123 // Any arbitrary number

    /**
     * Built on first access with no message, so it always shows the default error text, and that
     * same instance is reused afterwards.
     */
    private val errorDialog: AdwDialog by lazy {
        createErrorDialog()
    }
    /**
     * Reads the "type" extra only when first accessed, so the wording is fixed for the life of the
     * activity.
     */
    private val notFoundDialog: AdwDialog by lazy {
        createNotFoundDialog()
    }
    override fun initData() {
        // Only asks for permission here; the camera is started from onGranted and again on each
        // onResume.
        requestCameraPermission()
    }

    override fun initView() {
        binding.imgLightScanQr.setOnClickWithDelay {
            toggleFlashlight()
        }
        binding.zxingview.setDelegate(this)

        // "QRCODE" restricts live scanning to QR codes and "BARCODE" to one-dimensional codes. Any
        // other value, or a missing extra, accepts all formats.
        when (intent.getStringExtra("type")) {
            "QRCODE" -> {
                binding.zxingview.setType(BarcodeType.ONLY_QR_CODE, null)
            }
            "BARCODE" -> {
                binding.zxingview.setType(BarcodeType.ONE_DIMENSION, null)
            }
            else -> {
                binding.zxingview.setType(BarcodeType.ALL, null)
            }
        }

        // Visibility logic
        if (intent.getBooleanExtra("hideAlbum", false)) binding.chooseImg.setGone() else binding.chooseImg.setVisible()

        // The scan box offset needs the laid-out position of imageViewScanBorder, so it is set
        // from a layout callback that removes itself after the first pass.
        binding.imageViewScanBorder.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        binding.chooseImg.setOnClickWithDelay {
            pickImageFromAlbum()
        }
    }

    /** Toggles the flashlight state */
    private fun toggleFlashlight() {
        // Each call flips flashOn and updates the icon, the tip text and the camera light
        // together, keeping the three in step.
        if (flashOn) {
            flashOn = false
            binding.imgLightScanQr.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_flashlight_on,
                    null
                )
            )
            binding.tapToTurn.text = getString(R.string.flash_tip_on)
            binding.zxingview.closeFlashlight()
        } else {
            flashOn = true
            binding.imgLightScanQr.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_flashlight_off,
                    null
                )
            )
            binding.tapToTurn.text = getString(R.string.flash_tip_off)
            binding.zxingview.openFlashlight()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so scanning restarts after the user returns from the photo picker
        // or the settings page.
        startScanner()
    }

    override fun onPause() {
        super.onPause()
        stopScanner()
        // Goes through toggleFlashlight rather than just closing the light, so flashOn and the
        // icon are also reset when the user comes back.
        if (flashOn) {
            toggleFlashlight()  // Turn off flashlight when pausing
        }
    }

    private fun startScanner() {
        binding.zxingview.startCamera()
        binding.zxingview.startSpotAndShowRect()
    }

    private fun stopScanner() {
        binding.zxingview.stopCamera()
        binding.zxingview.stopSpotAndHiddenRect()
    }

    private fun requestCameraPermission() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(object :
            OnPermissionCallback {

            override fun onGranted(permissions: List<String>, all: Boolean) {
                // Scanning starts only when every requested permission, here just CAMERA, was
                // granted.
                if (all) {
                    startScanner()
                }
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                // A permanent denial offers a dialog that opens the system permission page. A
                // temporary denial does nothing, leaving the camera closed.
                if (never) {
                    PermissionDialog().showCameraPermission(this@MiniAppScanActivity) {
                        XXPermissions.startPermissionActivity(this@MiniAppScanActivity, permissions)
                    }
                }
            }
        })
    }

    private fun createDialog(
        title: String,
        content: String,
        btnText: String,
        backHome: Boolean,
    ): AdwDialog {
        // Declared before assignment so the primary listener lambda can refer to the dialog it
        // belongs to. The assignment finishes before any click can happen.
        lateinit var dialog: AdwDialog
        dialog = AdwDialog.Builder(this)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this, R.color.adw_color_background_primary
                )
            )
            .setIcon(0, R.drawable.ic_common_dialog_tip)
            .setTitle(title)
            .setContent(content).setButtonOrientation(LinearLayout.VERTICAL)
            .setPrimaryText(btnText).setPrimaryListener {
                // True stops scanning and navigates to the home route. False dismisses the dialog
                // and resumes scanning. Every caller shown passes false.
                if (backHome) {
                    stopScanner()
                    ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
                } else {
                    dialog.dismiss()
                    startScanner()
                }
            }.build()
        SecureUtils.applySecureFlag(dialog.window)
        return dialog
    }

    private fun pickImageFromAlbum() {
        // On Android 13+ the system photo picker needs no storage permission, and its result
        // arrives in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            startActivityForResult(intent, pickImageRequestCode)
        } else {
            // On older versions READ_MEDIA_IMAGES is requested first, then UTakePhoto opens the
            // album and calls back into the object below.
            XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES).request(object :
                OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    UTakePhoto.with(this@MiniAppScanActivity).openAlbum().build(object : ITakePhotoResult {
                        override fun takeCancel() {
                        }

                        override fun takeSuccess(uriList: MutableList<Uri>) {
                            // Only the first URI is used. An empty list does nothing and shows no
                            // dialog.
                            if (uriList.isNotEmpty()) {
                                val photoUri = uriList[0]
                                val filePath = UriUtil.getRealPath(
                                    this@MiniAppScanActivity,
                                    photoUri
                                )
                                if (!filePath.isNullOrEmpty()) {
                                    // On this path the scanner view decodes the file whatever the
                                    // type. Its result comes back through the delegate callbacks,
                                    // not through decodeImageFile.
                                    binding.zxingview.decodeQRCode(filePath)
                                } else {
                                    notFoundDialog.show()
                                }
                            }
                        }

                        // A failed pick is treated the same as an image with no code in it.
                        override fun takeFailure(ex: TakeException) {
                            notFoundDialog.show()
                        }

                    })
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        PermissionDialog().showPhotoPermission(this@MiniAppScanActivity) {
                            XXPermissions.startPermissionActivity(this@MiniAppScanActivity, permissions)
                        }
                    } else {
                        // A temporary denial is only logged.
                        LogUtil.logDebug(logTag, "onGranted: Permission failed")
                    }
                }
            })
        }
    }

    /**
     * Create a dialog for error.
     *
     * @param error The error message.
     * @return The dialog.
     */
    private fun createErrorDialog(error: String? = null): AdwDialog {
        val title = getString(R.string.error_code_title)

        // Show the error message if it is available
        val content = if (error.isNullOrEmpty()) {
            getString(R.string.error_code_text)
        } else {
            error
        }
        val btnText = getString(R.string.try_button)

        return createDialog(title, content, btnText, false)
    }

    /**
     * Create a dialog for not found.
     *
     * @return The dialog.
     */
    private fun createNotFoundDialog(): AdwDialog {
        // "QRCODE" gets QR-specific wording. Every other type, including a missing one, gets the
        // barcode wording. The message goes in the content slot and the title is left empty.
        return when (intent.getStringExtra("type")) {
            "QRCODE" -> {
                val title = getString(R.string.error_no_found)
                val btnText = getString(R.string.error_no_found_btn)
                createDialog("", title, btnText, false)
            }

            else -> {
                val title = getString(R.string.error_no_found_bar)
                val btnText = getString(R.string.error_no_found_btn)
                createDialog("", title, btnText, false)
            }
        }
    }

    /**
     * Camera open errors are ignored and show no dialog.
     */
    override fun onScanQRCodeOpenCameraError() {}

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // While the flash is lit the controls are left visible, so the user can still turn it off
        // in bright light.
        if (!flashOn) {
            binding.imgLightScanQr.setVisibleOrInvisible(isDark)
            binding.tapToTurn.setVisibleOrInvisible(isDark)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns silently and shows no dialog.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == pickImageRequestCode && data != null) {
            val photoUri: Uri? = data.data
            if (photoUri != null) {
                val filePath = UriUtil.getRealPath(this@MiniAppScanActivity, photoUri)
                if (!filePath.isNullOrEmpty()) {
                    // Determine the decoding approach based on the type from the intent
                    when (intent.getStringExtra("type")) {
                        "QRCODE" -> {
                            binding.zxingview.decodeQRCode(filePath)
                        }

                        else -> {
                            decodeImageFile(filePath)
                        }
                    }
                } else {
                    notFoundDialog.show()
                }
            }
        }
    }

    private fun decodeImageFile(imagePath: String) {
        val scope = lifecycleScope
        // Decodes off the main thread. Because it runs in lifecycleScope, the work is cancelled if
        // the activity is destroyed first.
        scope.launch(Dispatchers.IO) {  // Set the dispatcher to IO
            var resultText: String? = null
            // Any exception, such as when no code is found in the image, leaves resultText null.
            try {
                val bitmap = BitmapFactory.decodeFile(imagePath)
                val source = BitmapLuminanceSource(bitmap)
                val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                val reader = MultiFormatReader()
                val result = reader.decode(binaryBitmap)

                // Only the "BARCODE" type drops QR codes; otherwise we return the text.
                if (result.barcodeFormat != BarcodeFormat.QR_CODE || intent.getStringExtra("type") != "BARCODE") {
                    resultText = result.text
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs in finally so that sendScanResult is called on the main thread on both
                // success and failure.
                withContext(Dispatchers.Main) {  // Switch back to the main dispatcher
                    sendScanResult(resultText)
                }
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        sendScanResult(result)
    }


    private fun sendScanResult(result: String?) {
        LogUtil.logVerbose(logTag, "sendScanResult: $result")
        if (!result.isNullOrEmpty()) {
            // A non-empty result goes to the listener from ScannerManager when one exists. The
            // activity finishes even if there is no listener.
            ScannerManager.getInstance()?.takeListener()?.onResult(result)
            finish()
        } else {
            // Null or empty results leave the activity open and show the not-found dialog, whose
            // button restarts scanning.
            notFoundDialog.show()
        }
    }

    override fun onDestroy() {
        // The camera is stopped before the view releases its own resources.
        stopScanner()
        binding.zxingview.onDestroy()
        super.onDestroy()
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // View.top values are pixels relative to each view's parent. For example, a border top of
        // 120, a scan top of 200 and the extra 8 give an offset of 328.
        binding.zxingview.scanBoxView.setTopOffset(binding.imageViewScanBorder.top + binding.scan.top + 8)
        // Removed straight away so the offset is computed only once, not on every later layout
        // pass.
        removeLayoutListener()
    }

    private fun removeLayoutListener() {
        binding.imageViewScanBorder.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The listener hears onCancel after the default back handling has run.
        ScannerManager.getInstance()?.takeListener()?.onCancel()
    }
}
