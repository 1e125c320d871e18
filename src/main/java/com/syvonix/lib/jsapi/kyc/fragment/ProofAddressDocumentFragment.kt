/*
 * Runs a two-sided proof-of-address capture. Each auto-captured frame from the base fragment's
 * view model is cropped, saved, compressed to JPEG and Base64-encoded, then shown so the user can
 * accept it or retake it. The frontSide flag picks which KycInfoManager fields receive the result
 * and which texts appear; it starts true, becomes false only through the flip tip's button, and is
 * reset when view state is restored. Accepting the back side submits both stored strings through
 * the proof-of-address call and closes the activity, and any failed step restarts capture instead
 * of showing a result.
 */
package com.syvonix.lib.jsapi.kyc.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.event.JsapiTitleEvent
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.bean.result.ProofOfAddressDocumentResult
import com.syvonix.lib.jsapi.kyc.documentautocapture.DocumentAutoCaptureResult
import com.syvonix.lib.jsapi.kyc.extension.KycHelper
import com.syvonix.lib.jsapi.kyc.ui.dismissFlipTip
import com.syvonix.lib.jsapi.kyc.ui.showFlipTip
import com.syvonix.service.WalletService
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import id.zelory.compressor.loadBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import org.greenrobot.eventbus.EventBus

class ProofAddressDocumentFragment : BasicDocumentAutoCaptureFragment() {

    /**
     * True while the first side is being captured; it decides where dealCapture stores results and
     * which strings the capture and result views show.
     */
    private var frontSide = true

    /**
     * Called from the flip tip's button; it switches to the second side and restarts capture with
     * the second-side texts, keeping the first side's stored values.
     */
    private fun switchToBackSide() {
        frontSide = false
        onDotSdkReady()
    }

    private fun showFlipTipDialog() {
        showFlipTip(
            title = this.context?.getString(R.string.kyc_scan_proof_of_address) ?: "",
            content = this.context?.getString(R.string.poa_take_photo_next_tip) ?: "",
            onButtonClicked = { switchToBackSide() },
            onBackClicked = { activity?.finish() }
        )
    }

    /**
     * A frame without a document position is dropped and capture restarts, because cropping needs
     * that position.
     */
    private fun dealCapture(docResult: DocumentAutoCaptureResult) {
        val position = docResult.documentAutoCaptureResult.document?.position
        // The block waits while the fragment is below STARTED, so the file and view steps never
        // run while it is stopped.
        lifecycleScope.launchWhenStarted {
            if (position == null) {
                startCapture()
                return@launchWhenStarted
            }
            val croppedFile = cutAndSave(position, docResult.bitmap)
            val originFile = saveBitmapToLocalWith90Quality(docResult.bitmap)
            if (croppedFile == null || originFile == null || !croppedFile.exists() || !originFile.exists()) {
                 startCapture()
                 return@launchWhenStarted
            }

            // Worked example: a config of 300 gives 512*1000 = 512000 bytes, the default 500 gives
            // 500*1024 = 512000, and 800 gives 819200, so the byte target is never below 512000.
            val compressMaxKB = WalletService.getIntConfigWithDefault("kyc_document_compress_kb", 500)
            val ocrMaxSize = if (compressMaxKB < 500) 512 * 1000L else (compressMaxKB * 1024).toLong()

            val compressedImage = compressImage(ocrMaxSize, croppedFile)
            val compressedImage2 = compressImage(ocrMaxSize, originFile)

            // The Base64 text and the shown bitmap both come from the compressed crop, not from
            // the full frame.
            val imageBase64 = getImageBase64(compressedImage)
            // Decoding runs on IO; a failed decode yields null and restarts capture rather than
            // showing an empty result.
            val ocrBitmap = withContext(Dispatchers.IO) {
                compressedImage.runCatching {
                    loadBitmap(this)
                }.getOrNull()
            }
            if (ocrBitmap == null) {
                startCapture()
                return@launchWhenStarted
            }
            // The front result goes to faceVideoPath and the back result to documentType;
            // submitResult reads exactly these two fields.
            if (frontSide) {
                KycInfoManager.faceVideoPath = imageBase64
            } else {
                KycInfoManager.documentType = imageBase64
            }
            if (frontSide) {
                KycInfoManager.selfieImage = ocrBitmap
            }
            // Temporary files are removed only after the encoded string and bitmap are held in
            // memory.
            withContext(Dispatchers.IO) {
                // clean
                croppedFile.delete()
                originFile.delete()
                compressedImage.delete()
                compressedImage2.delete()
            }
            showResultView(ocrBitmap)
        }
    }

    /**
     * Compresses on the IO dispatcher to JPEG under the given byte target and returns the
     * resulting file.
     */
    private suspend fun compressImage(ocrMaxSize: Long, file: File) = withContext(Dispatchers.IO) {
        Compressor.compress(ContextProvider.getInstance().applicationContext, file) {
            this.format(Bitmap.CompressFormat.JPEG)
            size(ocrMaxSize)
        }
    }

    private fun showResultView(bitmap: Bitmap) {
        // runCatching plus the isAdded check make a result arriving after the fragment is detached
        // do nothing instead of throwing.
        runCatching {
            if (isAdded) {
                binding?.captureView?.groupTakePhotoCompleted?.visibility = View.VISIBLE
                binding?.captureView?.groupTakePhotoUncompleted?.visibility = View.GONE
                binding?.captureView?.ivCapture?.visibility = View.VISIBLE
                binding?.captureView?.ivCapture?.setImageBitmap(bitmap)
                binding?.captureView?.instruction?.setText(if (frontSide) R.string.kyc_document_front_document_result else R.string.kyc_document_back_document_result)
                binding?.captureView?.buttonGroup?.visibility = View.VISIBLE

                updateTitle()
            }
        }
    }

    /**
     * On the front side the bitmap in KycInfoManager.selfieImage is recycled before recapture; on
     * the back side nothing is cleared and the next capture overwrites documentType.
     */
    private fun onRetakeClick(view: View) {
        if (frontSide) {
            KycInfoManager.selfieImage?.run { if(!this.isRecycled) this.recycle() }
        }
        onDotSdkReady()
    }

    /**
     * The confirm button leads from the front side to the flip tip, and from the back side to
     * submission.
     */
    private fun onActionClick(view: View) {
        if (frontSide)
            showFlipTipDialog()
        else
            submitResult()

    }

    private fun showCaptureView() {
        runCatching {
            if (isAdded) {
                binding?.captureView?.groupTakePhotoCompleted?.visibility = View.GONE
                binding?.captureView?.groupTakePhotoUncompleted?.visibility = View.VISIBLE
                binding?.captureView?.ivCapture?.visibility = View.GONE
                binding?.captureView?.instruction?.setText(if (frontSide) R.string.kyc_document_scan_front_document else R.string.kyc_document_scan_back_document)
                binding?.captureView?.buttonGroup?.visibility = View.INVISIBLE
                updateTitle()
            }
        }
    }

    /**
     * Shows a processing state, then delivers SUCCESS with both strings, or FAIL if either is
     * null; with no pending call nothing is delivered, but the activity closes either way.
     */
    fun submitResult() {
        mainViewModel.postState(true, this.context?.getString(R.string.kyc_processing) ?: "")
        KycHelper.getProofOfAddressCall()?.let {
            val returnValue = ProofOfAddressDocumentResult("SUCCESS", KycInfoManager.faceVideoPath, KycInfoManager.documentType)
            if (KycInfoManager.documentType == null || KycInfoManager.faceVideoPath == null) {
                returnValue.status = "FAIL"
            }
            it.deliverResult(returnValue)
        }
        activity?.finish()
    }

    /**
     * Posts the front or back title as a JsapiTitleEvent; a null context gives a null title.
     */
    fun updateTitle() {
        EventBus.getDefault().post(JsapiTitleEvent(if (!frontSide) context?.getString(R.string.poa_take_photo_title_back) else context?.getString(R.string.poa_take_photo_title_front)))
    }

    /**
     * Base-class hook, also reused by retake and side switch to reset the view and restart
     * capture.
     */
    override fun onDotSdkReady() {
        showCaptureView()
        startCapture()
    }

    override fun setupViews() {
        binding?.captureView?.btnRecapture?.setOnClickWithDelay {
            onRetakeClick(it)
        }
        binding?.captureView?.btnSubmit?.setOnClickWithDelay {
            onActionClick(it)
        }
    }

    override fun setupListeners() {
        // Each observed state carrying a non-null result starts one dealCapture run.
        documentAutoCaptureViewModel.state.observe(viewLifecycleOwner) {
            it.result?.let {
                dealCapture(it)
            }
        }
    }

    /**
     * After restoration the flow restarts from the front side, and any flip tip still open is
     * dismissed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        dismissFlipTip()
        frontSide = true
    }
}
