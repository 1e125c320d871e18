/*
 * Drives a passport capture screen: when document auto-capture reports a result with detected
 * corners, it crops and saves the image, saves the full frame, compresses both to JPEG under a
 * configured byte limit, and stores their Base64 forms and the recognized content on
 * KycInfoManager. The compressed crop is then shown as a preview with recapture and submit
 * buttons. Any failure along the way returns to the hint state through onFaceReady, which restarts
 * capture only when the face SDK state is initialized. Submit either goes to the OCR result or
 * runs passport OCR with the stored full-frame image.
 */
package com.syvonix.lib.jsapi.kyc.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.face.DotFaceState
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.documentautocapture.DocumentAutoCaptureState
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.util.UiUtil
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import id.zelory.compressor.loadBitmap as loadCompressedBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class PassportDocumentFragment : BasicDocumentAutoCaptureFragment() {

  private fun handleAutoCaptureState(
      autoCaptureState: DocumentAutoCaptureState
  ) {
    // States without a result are ignored, so nothing happens until a capture completes.
    val docResult = autoCaptureState.result ?: return
    val currentDocument = docResult.documentAutoCaptureResult.document
    val corners = currentDocument?.position

    // The block is suspended while the fragment is below STARTED, so the file and UI steps don't
    // run on a stopped screen.
    lifecycleScope.launchWhenStarted {
      if (corners != null) {
        // cut
        val cutFile = cutAndSave(corners, docResult.bitmap)
        val originalPicFile = saveBitmapToLocalWith90Quality(docResult.bitmap)

        if (cutFile != null && originalPicFile != null) {
          val kycDocumentCompressMax =
              WalletService.getIntConfigWithDefault("kyc_document_compress_kb", 500)

          // configured limit in KB, never below 500 KB
          val maxSize =
              if (kycDocumentCompressMax < 500)
                  // For example, a config of 800 gives 819200 bytes, and a config of 300 falls
                  // back to 512000 bytes.
                  512000L else (kycDocumentCompressMax * 1024).toLong()

          val compressedCutImageFile = compressImage(maxSize, cutFile)
          val compressedOriginalImageFile = compressImage(maxSize, originalPicFile)

          KycInfoManager.gender = getImageBase64(compressedCutImageFile)
          KycInfoManager.birthDate = getImageBase64(compressedOriginalImageFile)
          // The content is serialized to JSON and every double quote is stripped, so a string
          // value is stored without its surrounding quotes. Null content is stored as an empty
          // string.
          KycInfoManager.expiryDate =
              JSON.toJSONString(docResult.documentAutoCaptureResult.content ?: "")
                  .replace("\"", "")

          // A decoding failure yields null, which sends the flow back to the hint state instead of
          // throwing.
          val loadBitmap = withContext(Dispatchers.IO) {
            kotlin.runCatching { loadCompressedBitmap(compressedCutImageFile) }.getOrNull()
          }

          if (loadBitmap != null) {
            KycInfoManager.frontImage = loadBitmap
            // Temporary files are deleted only after the Base64 strings and the bitmap are held in
            // memory. On the failure paths they are left on disk.
            withContext(Dispatchers.IO) {
              cutFile.delete()
              originalPicFile.delete()
              compressedCutImageFile.delete()
              compressedOriginalImageFile.delete()
            }
            displayCapturedBitmap(loadBitmap)
          } else {
            onFaceReady()
          }
        } else {
          onFaceReady()
        }
      } else {
        onFaceReady()
      }
    }
  }

  /**
   * Runs on IO. Compressor writes a JPEG aimed at ocrMaxSize bytes and returns the resulting file.
   */
  private suspend fun compressImage(ocrMaxSize: Long, file: File) = withContext(Dispatchers.IO) {
    val context = ContextProvider.getInstance().applicationContext
    Compressor.compress(context, file) {
      format(Bitmap.CompressFormat.JPEG)
      size(ocrMaxSize)
    }
  }

  override fun onDotSdkReady() {
    onFaceReady()
  }

  private fun displayCapturedBitmap(bitmap: Bitmap) {
    // Exceptions from view updates are swallowed. The isAdded check covers the fragment being
    // detached by the time the coroutine resumes.
    kotlin.runCatching {
      if (isAdded) {
        binding?.captureView?.ivCapture?.visibility = View.VISIBLE
        binding?.captureView?.groupTakePhotoCompleted?.visibility = View.VISIBLE
        binding?.captureView?.groupTakePhotoUncompleted?.visibility = View.GONE
        binding?.captureView?.ivCapture?.apply {
          Glide.with(this)
              .load(bitmap)
              .transform(RoundedCorners(UiUtil.dpToPx(16f)))
              .into(this)
        }
        binding?.captureView?.kycLine1Layout?.visibility = View.GONE

        binding?.captureView?.buttonGroup?.visibility = View.VISIBLE
      }
    }
  }

  private fun showPassportHint() {
    kotlin.runCatching {
      if (isAdded) {
        binding?.captureView?.ivCapture?.visibility = View.GONE
        binding?.captureView?.groupTakePhotoCompleted?.visibility = View.GONE
        binding?.captureView?.groupTakePhotoUncompleted?.visibility = View.VISIBLE
        binding?.captureView?.tvInfo?.setText(R.string.kyc_passport_hint)
        binding?.captureView?.buttonGroup?.visibility = View.INVISIBLE
      }
    }
  }

  private fun onFaceReady() {
    // 在 face ready 的时候，判断识别是不是已初始化，已初始化才改变 ui 并开启识别
    val currentState = dotFaceViewModel.stateFlow.value as DotFaceState
    if (currentState.isInitialized) {
      showPassportHint()
      startCapture()
    }
  }

  override fun setupListeners() {
    // Every emitted state goes through handleAutoCaptureState, including the latest value
    // redelivered when the view is recreated.
    documentAutoCaptureViewModel
        .state
        .observe(viewLifecycleOwner) { autoCaptureResult -> handleAutoCaptureState(autoCaptureResult) }
  }

  override fun setupViews() {
    // Recapture recycles the stored bitmap if it is still live, clears it, and then restarts the
    // hint and capture flow.
    binding?.captureView?.btnRecapture?.setOnClickWithDelay {
      val image = KycInfoManager.frontImage
      if (image?.isRecycled == false) {
        image.recycle()
      }
      image?.let {
        KycInfoManager.frontImage = null
      }
      onDotSdkReady()
    }

    binding?.captureView?.btnSubmit?.setOnClickWithDelay {
      // With pendingFlag set (only the photo is asked for), it goes to the OCR result instead of
      // running OCR.
      if (mainViewModel.pendingFlag) {
        documentViewModel.postGoToOcrResult()
        return@setOnClickWithDelay
      }
      // Shows a processing state with the localized text, or an empty string when the fragment has
      // no context.
      mainViewModel.postState(true, context?.getString(R.string.kyc_processing) ?: "")

      // The full-frame Base64 kept in birthDate is sent as the passport image, and the second
      // image argument is left empty.
      documentViewModel.documentOCR(
          "PASSPORT",
          KycInfoManager.birthDate,
          "",
          mainViewModel.firstText,
          mainViewModel.secondText,
          safeVerifySession,
          verificationResponseGuid,
      )
    }
  }
}
