/*
 * Runs a two-sided national ID capture. Auto-capture results arrive through the view model
 * observer. Each one is cropped, saved, compressed and base64-encoded off the main thread, and the
 * encodings are stored in KycInfoManager before a preview is shown. The frontSide flag decides
 * which KycInfoManager fields, titles and hints apply. It starts true, turns false only when the
 * flip tip's button is pressed, and is set back to true on SDK readiness and on view-state
 * restore. Submitting from the back side either sends both full-frame encodings for OCR or, when a
 * pending flag is set, goes straight to the OCR result.
 */
package com.syvonix.lib.jsapi.kyc.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.face.DotFaceState
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.documentautocapture.DocumentAutoCaptureResult
import com.syvonix.lib.jsapi.kyc.ui.dismissFlipTip
import com.syvonix.lib.jsapi.kyc.ui.showFlipTip
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.util.UiUtil
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import id.zelory.compressor.loadBitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NationalDocumentFragment : BasicDocumentAutoCaptureFragment() {
    private var frontSide = true
    override fun setupViews() {
        binding?.captureView?.btnRecapture?.setOnClickWithDelay {
            if (frontSide) {
                // On the front side the stored front bitmap is recycled before capture restarts;
                // the back side stores no bitmap, so nothing is freed there.
                KycInfoManager.frontImage?.let { bitmap ->
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            }
            resetCaptureUiIfReady()
        }

        binding?.captureView?.btnSubmit?.setOnClickWithDelay {
            // On the front side, submit uploads nothing and opens the flip tip instead, whose
            // button switches to the back side. On the back side, pendingFlag skips a new OCR
            // request and goes straight to the result.
            if (frontSide) {
                showFlipTip()
            } else {
                if (mainViewModel.pendingFlag) {
                    documentViewModel.postGoToOcrResult()
                } else {
                    submitDocument()
                }
            }
        }
    }

    override fun setupListeners() {
        // Only states that carry a result are handled, and each delivered result starts one run of
        // the capture pipeline.
        documentAutoCaptureViewModel.state.observe(viewLifecycleOwner) {
            it.result?.also {
                dealCapture(it)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // After a restore the flow starts again from the front, and any open flip tip is dismissed
        // so the UI matches the reset flag.
        dismissFlipTip()
        frontSide = true
    }

    private fun dealCapture(docResult: DocumentAutoCaptureResult) {
        val position = docResult.documentAutoCaptureResult.document?.position
        // The block runs only while the lifecycle is at least STARTED and is suspended otherwise.
        // A document with no detected position just restarts capture.
        lifecycleScope.launchWhenStarted {
            if (position == null) {
                resetCaptureUiIfReady()
            } else {
                // Two files come from the same frame: a crop at the detected position and the full
                // bitmap saved at quality 90. If either is missing, capture restarts and
                // KycInfoManager is left unchanged.
                val cropSavedFile = cutAndSave(position, docResult.bitmap)
                val compressionUploadSavedFile = saveBitmapToLocalWith90Quality(docResult.bitmap)
                if (cropSavedFile == null
                    || compressionUploadSavedFile == null
                    || !cropSavedFile.exists()
                    || !compressionUploadSavedFile.exists()
                ) {
                    resetCaptureUiIfReady()
                    return@launchWhenStarted
                }

                // Target size in bytes; configured in KB with a floor of 500 KB
                val compressLevel = WalletService.getIntConfigWithDefault("kyc_document_compress_kb", 500)
                // For example, a config of 800 gives 800 * 1024 = 819200 bytes, while any value
                // below 500, including 0 or a negative number, falls back to 512000 bytes.
                val compressLevelLong = if (compressLevel >= 500) (compressLevel * 1024).toLong() else 500 * 1024L
                val compressSavedFile = compressImage(compressLevelLong, cropSavedFile)
                val compressionUploadSavedCompressedFile = compressImage(compressLevelLong, compressionUploadSavedFile)

                // The encodings are taken before the existence check below. If that check fails
                // they are never stored, because the coroutine returns first.
                val photoBase64 = getImageBase64(compressSavedFile)
                val photoBase64WithoutCompression = getImageBase64(compressionUploadSavedCompressedFile)

                if (compressSavedFile == null || !compressSavedFile.exists() || compressionUploadSavedCompressedFile == null || !compressionUploadSavedCompressedFile.exists()) {
                    resetCaptureUiIfReady()
                    return@launchWhenStarted
                }

                // The decoded compressed crop becomes the preview and, on the front side, the kept
                // front image. A decode failure is caught, turns into null and restarts capture.
                val smallBitmap = withContext(Dispatchers.IO) {
                    runCatching {
                        loadBitmap(compressSavedFile)
                    }.getOrNull()
                }

                if (smallBitmap == null) {
                    resetCaptureUiIfReady()
                    return@launchWhenStarted
                }

                val content = docResult.documentAutoCaptureResult.content
                // Content is serialized to JSON and every double quote is stripped, so null
                // content ends up as an empty string.
                val contentStr = JSON.toJSONString(content ?: "").replace("\"", "")
                // Front results go to gender, birthDate and expiryDate, and back results to
                // nationality, issueDate and issuingAuthority. submitDocument later reads
                // birthDate and issueDate, the full-frame encodings of each side.
                if (frontSide) {
                    KycInfoManager.gender = photoBase64
                    KycInfoManager.birthDate = photoBase64WithoutCompression
                    KycInfoManager.expiryDate = contentStr
                } else {
                    KycInfoManager.nationality = photoBase64
                    KycInfoManager.issueDate = photoBase64WithoutCompression
                    KycInfoManager.issuingAuthority = contentStr
                }

                if (frontSide) {
                    KycInfoManager.frontImage = smallBitmap
                }

                // The four temporary files are deleted on the IO dispatcher once every value has
                // been stored.
                withContext(Dispatchers.IO) {
                    cropSavedFile.delete()
                    compressionUploadSavedFile.delete()
                    compressSavedFile.delete()
                    compressionUploadSavedCompressedFile.delete()
                }

                showCroppedPreview(smallBitmap)
            }
        }
    }

    /**
     * Asks Compressor to re-encode the file as JPEG within ocrMaxSize bytes. Any exception is
     * printed and becomes null, which the caller treats as a failed capture.
     */
    private suspend fun compressImage(ocrMaxSize: Long, file: File): File? {
        return try {
            withContext(Dispatchers.IO) {
                Compressor.compress(ContextProvider.getInstance().applicationContext, file) {
                    format(Bitmap.CompressFormat.JPEG)
                    size(ocrMaxSize)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onDotSdkReady() {
        frontSide = true
        resetCaptureUiIfReady()
    }

    private fun resetCaptureUi() {
        // UI changes are wrapped in runCatching and gated on isAdded because they can run from a
        // coroutine or a click after the fragment has detached. Errors are silently dropped.
        runCatching {
            if (isAdded) {
                mainViewModel.postTitle(if (frontSide) context?.getString(R.string.kyc_national_front_title) ?: "" else context?.getString(R.string.kyc_national_back_title) ?: "")

                binding?.captureView?.ivCapture?.visibility = View.GONE
                binding?.captureView?.groupTakePhotoCompleted?.visibility = View.GONE
                binding?.captureView?.groupTakePhotoUncompleted?.visibility = View.VISIBLE
                binding?.captureView?.tvInfo?.setText(if (frontSide) R.string.kyc_national_id_front_hint else R.string.kyc_national_id_back_hint)
                binding?.captureView?.buttonGroup?.visibility = View.INVISIBLE
            }
        }
    }

    private fun resetCaptureUiIfReady() {
        // The cast throws if the state is not a DotFaceState. Until the SDK reports initialization
        // this does nothing, and onDotSdkReady triggers the first reset.
        val dotState = dotFaceViewModel.stateFlow.value as DotFaceState
        if (dotState.isInitialized) {
            resetCaptureUi()
            startCapture()
        }
    }

    private fun showCroppedPreview(bitmap: Bitmap) {
        runCatching {
            if (isAdded) {
                binding?.captureView?.ivCapture?.visibility = View.VISIBLE
                binding?.captureView?.ivCapture?.let {
                    // The preview is loaded through Glide with 16dp rounded corners, converted to
                    // pixels.
                    Glide.with(it).load(bitmap).transform(RoundedCorners(UiUtil.dpToPx(16f))).into(it)
                }
                binding?.captureView?.groupTakePhotoCompleted?.visibility = View.VISIBLE
                binding?.captureView?.groupTakePhotoUncompleted?.visibility = View.GONE

                binding?.captureView?.tvLine1End?.setText(if (frontSide) R.string.kyc_front_of_your_id else R.string.kyc_back_of_your_id)
                binding?.captureView?.tvLine1Start?.setText(if (frontSide) R.string.kyc_this_is_the else R.string.kyc_this_is_the_back)
                binding?.captureView?.buttonGroup?.visibility = View.VISIBLE
            }
        }
    }

    private fun submitDocument() {
        mainViewModel.postState(true, context?.getString(R.string.kyc_processing) ?: "")

        // The OCR request uses the fixed type NATIONAL_ID with both sides' full-frame encodings,
        // plus text fields and session values from the view model and base fragment.
        documentViewModel.documentOCR(
            "NATIONAL_ID",
            KycInfoManager.birthDate,
            KycInfoManager.issueDate,
            mainViewModel.firstText,
            mainViewModel.secondText,
            safeVerifySession,
            verificationResponseGuid
        )
    }

    private fun showBackSide() {
        // frontSide is cleared before the reset, so titles, hints and where the next capture is
        // stored all switch to the back side.
        binding?.captureView?.root?.visibility = View.VISIBLE
        frontSide = false
        resetCaptureUiIfReady()
    }

    private fun showFlipTip() {
        showFlipTip(
            context?.getString(R.string.kyc_scan_nationalId) ?: "",
            context?.getString(R.string.kyc_document_scan_national_id_flip_tip) ?: "",
            onButtonClicked = { showBackSide() },
            onBackClicked = { activity?.finish() }
        )
    }
}
