/*
 * Runs a face auto-capture screen that checks the passive liveness score of each capture and
 * returns the photo to the caller through OnlyFacePhotoHelper. The DOT face SDK state flow starts
 * capture once it is initialized, and the shared auto-capture view model turns an SDK result into
 * state that setupFaceAutoCaptureViewModel observes. A passing capture is saved to a JPEG,
 * compressed, Base64 encoded and delivered with session data; a low score opens a retake dialog
 * instead. livenessViewModel.canRetry gates automatic starts, and captureSucceeded keeps detection
 * callbacks from overwriting the success UI.
 */
package com.syvonix.lib.jsapi.kyc.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.syvonix.base.context.ContextProvider
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.common.face.FaceAutoCaptureViewModel
import com.syvonix.common.face.FaceAutoCaptureViewModelFactory
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.kyc.bean.result.OnlyFaceDataResult
import com.syvonix.lib.jsapi.kyc.extension.OnlyFacePhotoHelper
import com.syvonix.lib.jsapi.kyc.facematcher.FaceMatcherViewModel
import com.syvonix.lib.jsapi.kyc.facematcher.FaceMatcherViewModelFactory
import com.syvonix.lib.jsapi.kyc.util.BitmapUtil
import com.syvonix.lib.jsapi.kyc.viewmodel.LivenessViewModel
import com.syvonix.lib.jsapi.kyc.viewmodel.MainViewModel
import com.syvonix.lib.verify.databinding.DotFaceFragmentFaceAutoCaptureBinding
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.util.SecureUtils
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureFragment
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import id.zelory.compressor.saveBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Face capture screen that runs a passive liveness check and hands the captured photo
 * back to the caller through [OnlyFacePhotoHelper].
 */
class OnlyPhotoLivenessFragment : FaceAutoCaptureFragment() {

    /**
     * Bound to the view the parent fragment inflates; it stays null if that view is null, so every
     * UI access goes through it with safe calls.
     */
    private var binding: DotFaceFragmentFaceAutoCaptureBinding? = null

    private val mainViewModel: MainViewModel by activityViewModels()

    private val dotFaceViewModel: DotFaceViewModel by activityViewModels {
        DotFaceViewModelFactory(requireActivity().application)
    }

    /**
     * Scoped to the activity, so it can still hold a result from earlier;
     * setupFaceAutoCaptureViewModel resets it before observing.
     */
    private val faceAutoCaptureViewModel: FaceAutoCaptureViewModel by activityViewModels {
        FaceAutoCaptureViewModelFactory()
    }

    private val livenessViewModel: LivenessViewModel by viewModels()

    private val faceMatcherViewModel: FaceMatcherViewModel by activityViewModels {
        FaceMatcherViewModelFactory(resources)
    }

    private val previewWidthKey = "previewWidthKey"
    private val previewHeightKey = "previewHeightKey"

    /**
     * Last measured preview size, filled by observePreviewSize and written to the saved state so a
     * recreated view can reuse it.
     */
    private var previewWidth = 0
    private var previewHeight = 0

    /**
     * Set once a capture passes the score check; from then on onDetection leaves the progress text
     * alone.
     */
    private var captureSucceeded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            binding = DotFaceFragmentFaceAutoCaptureBinding.bind(view)
        }
        // Runs after binding is set, because it reads and resizes the bound preview view.
        restorePreviewSize(savedInstanceState)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(previewWidthKey, previewWidth)
        outState.putInt(previewHeightKey, previewHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // A previous liveness failure passed in by the caller is shown right away
        val showLivenessErrorMsg = arguments?.getString("showLivenessErrorMsg")
        // Setting canRetry to false stops the state flow collector from starting capture when the
        // SDK finishes initializing, so the dialog is shown with the camera stopped. The 100 ms
        // delay after resume gives the parent fragment time before stop is called.
        if (showLivenessErrorMsg.isNotEmptyValue()) {
            livenessViewModel.canRetry = false
            lifecycleScope.launchWhenResumed {
                delay(100)
                stop { }
                showLivenessErrorDialog(arguments?.getString("showLivenessErrorMsg"))
            }
        }
        setupDotFaceViewModel()
        setupFaceAutoCaptureViewModel()
        observePreviewSize()
        
        // Back press reports a cancelled capture to the caller
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Reports a failed result with code 1003 before the activity closes, so the caller
                // always gets an answer on back press.
                override fun handleOnBackPressed() {
                    OnlyFacePhotoHelper.getOnlyPhotoDataCall()
                        ?.deliverResult(
                            OnlyFaceDataResult(false, null, "1003", null, null)
                        )
                    requireActivity().finish()
                }
            }
        )
    }

    /**
     * Returns early unless the preview view reports a zero width or height. When it is unmeasured
     * and there is saved state, it applies the saved size. Screen dimensions are the fallback if
     * either key is missing.
     */
    private fun restorePreviewSize(savedInstanceState: Bundle?) {
        if ((binding?.previewView?.width != 0) && (binding?.previewView?.height != 0)) {
            return
        }

        if (savedInstanceState != null) {
            previewWidth = savedInstanceState.getInt(previewWidthKey, requireContext().getScreenWidth())
            previewHeight = savedInstanceState.getInt(previewHeightKey, requireContext().getScreenHeight())

            val layoutParams = binding?.previewView?.layoutParams
            layoutParams?.width = previewWidth
            layoutParams?.height = previewHeight
            binding?.previewView?.layoutParams = layoutParams
        }
    }

    /**
     * Starts capturing once the DOT face SDK is initialized and resets it after an error.
     */
    private fun setupDotFaceViewModel() {
        // repeatOnLifecycle restarts collection each time the fragment comes back to STARTED. Any
        // emission that is initialized while canRetry is true starts capture again, not only the
        // first one.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dotFaceViewModel.stateFlow.collect { state ->
                    if (state.isInitialized && livenessViewModel.canRetry) {
                        start2()
                        showCapturingUi()
                    }
                    // Resetting after an error clears the failed SDK state.
                    if (state.errorMessage != null) {
                        dotFaceViewModel.reset()
                    }
                }
            }
        }
        // Called after the collector is launched.
        dotFaceViewModel.initializeDotFaceIfNeeded()
    }

    private fun showCapturingUi() {
        binding?.progressText?.isSelected = false
        binding?.doneIcon?.visibility = View.GONE
        binding?.hintText?.visibility = View.VISIBLE
        binding?.progressText?.text = getString(R.string.kyc_face_capturing)
    }

    /**
     * Checks the passive liveness score of a capture, then compresses the photo and
     * returns it to the caller.
     */
    @SuppressLint("SetTextI18n")
    private fun setupFaceAutoCaptureViewModel() {
        // Clears any earlier result in the activity-scoped view model. Otherwise LiveData would
        // hand the stale state to this new observer straight away.
        faceAutoCaptureViewModel.reset()
        faceAutoCaptureViewModel.state.observe(
            viewLifecycleOwner,
        ) { state ->
            state.result?.let { result ->
                stop { }
                // The check runs only when the SDK returns a passive liveness attribute; without
                // one the capture is treated as passing.
                result.passiveLivenessFaceAttribute?.let {
                    val score: Double = it.score
                    // Threshold comes from remote config, 0.8 when missing or invalid
                    val threshold: Double = try {
                        WalletService.getJsonConfig("kyc_document_facial_ratio")
                            ?.getString(
                                "minPassiveLivenessThreshold",
                            )?.toDouble() ?: 0.8
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.8
                    }
                    // A score equal to the threshold fails. With the default 0.8, a score of 0.8
                    // opens the retake dialog and 0.81 goes on to upload.
                    if (score <= threshold) {
                        showLivenessErrorDialog(getString(R.string.verify_liveness_face_attribute_score))
                        return@observe
                    }
                }

                captureSucceeded = true
                binding?.doneIcon?.visibility = View.VISIBLE
                binding?.progressText?.text = getText(R.string.kyc_face_success)
                binding?.hintText?.visibility = View.GONE
                binding?.progressText?.isSelected = true
                // Shows the activity-wide loading state while the photo is saved, compressed and
                // delivered.
                mainViewModel.postState(
                    true,
                    getString(
                        R.string.kyc_loading,
                    ),
                )
                livenessViewModel.viewModelScope.launch {
                    val bitmap = result.bitmap
                    // Writes the capture as JPEG at quality 90 to the external cache under a
                    // millisecond timestamp name. Any exception turns into a null file, which
                    // leads to the common error page, not to a result for the caller.
                    val file = runCatching {
                        val externalCacheDir = ContextProvider.get().applicationContext.externalCacheDir
                        val currentTimeMillis = System.currentTimeMillis()
                        val file = File("$externalCacheDir/kyc-$currentTimeMillis.jpeg")
                        saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 90)
                        file
                    }.getOrNull()
                    if (file == null || !file.exists()) {
                        navigateToCommonError()
                        return@launch
                    }
                    // Size limit in KB from remote config, never below 250 KB
                    val compressKb = WalletService.getIntConfigWithDefault("kyc_face_compress_kb", 250)
                    // compressKb is read as KB and turned into bytes. A value of 300 gives 307200
                    // bytes. A value of 100 is raised to 256000 bytes, which is 250 KB.
                    val maxFileSize: Long = if (compressKb < 250) 256000 else (compressKb * 1024).toLong()
                    // Compressor re-encodes the file as JPEG and limits it to maxFileSize. It
                    // returns a separate file, so both the original and the compressed file are
                    // deleted below.
                    val compressedFile = Compressor.compress(ContextProvider.get().applicationContext, file) {
                        format(Bitmap.CompressFormat.JPEG)
                        size(maxFileSize)
                    }
                    // NO_WRAP keeps the Base64 photo on a single line with no line breaks.
                    val livePhoto = withContext(Dispatchers.IO) {
                        Base64.encodeToString(
                            BitmapUtil.readFileBytes(compressedFile.absolutePath),
                            Base64.NO_WRAP,
                        )
                    }
                    withContext(Dispatchers.IO) {
                        file.delete()
                        compressedFile.delete()
                    }
                    // Turns the result content into its JSON form and strips every double quote.
                    // For example, a string content abc serializes to "abc" and ends up as abc.
                    val faceTemplate = JSON.toJSONString(state.result?.content ?: "").replace("\"", "")
                    // The session token and the template go to LivenessObjet together with the
                    // photo to build the session and encrypted photo fields. The activity closes
                    // only after deliverResult returns.
                    OnlyFacePhotoHelper.getOnlyPhotoDataCall()?.deliverResult(
                        OnlyFaceDataResult(
                            success = true,
                            photo = livePhoto,
                            safeVerifySession = LivenessObjet.filterToken(provideConfiguration().sessionToken, faceTemplate),
                            encryptPhoto = LivenessObjet.selectEncryptData(provideConfiguration().sessionToken, livePhoto, faceTemplate),
                        )
                    )
                    activity?.finish()
                }
            }

            // A capture error only stops processing.
            state.errorMessage?.let { _ ->
                faceAutoCaptureViewModel.stopProcessing()
            }
        }
    }

    /**
     * Shows the liveness error dialog with a retake button.
     */
    private fun showLivenessErrorDialog(errorMsg: String?) {
        // A walletType argument of BUSINESS selects the business button style. Any other value,
        // including a missing one, uses the default style.
        val themeResId =
            if (arguments?.getString("walletType") == "BUSINESS") {
                R.style.adw_button_filled_enabled_business
            } else {
                R.style.adw_button_filled_enabled
            }
        val dialog = AdwDialog.Builder(requireContext())
            .setCancelable(false)
            .setIcon(0, R.drawable.ic_common_error_tip)
            .setTitle(getString(R.string.verify_liveness_check_error_title))
            .setContent(errorMsg)
            .setButtonOrientation(LinearLayout.VERTICAL)
            .setPrimaryText(getString(R.string.verify_liveness_check_retake))
            .setPrimaryStyle(1, themeResId)
            .setPrimaryListener {
                // Retake is the dialog's only button; it arms a new capture attempt.
                retryLiveness()
            }
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    private fun retryLiveness() {
        // Turning canRetry back on lets later SDK-initialized emissions start capture again as
        // well.
        livenessViewModel.canRetry = true
        showCapturingUi()
        tryStartCapture()
    }

    private fun tryStartCapture() {
        // If the SDK is not initialized yet, nothing starts here. The state flow collector calls
        // start2 once initialization is reported, because canRetry is now true.
        if (dotFaceViewModel.stateFlow.value.isInitialized) {
            start2()
        }
    }

    override fun onResult(result: com.bribetra.dot.face.autocapture.FaceAutoCaptureResult) {
        // Only forwards the result; the state observer in setupFaceAutoCaptureViewModel does the
        // score check and delivery.
        faceAutoCaptureViewModel.processResult(result)
    }

    override fun onDetection(detection: FaceAutoCaptureDetection) {
        detection.face?.let { face ->
            face.confidence
            runCatching {
                // runCatching and isAdded guard against callbacks that arrive after the fragment
                // has detached. A success already shown is never switched back to capturing.
                if (!captureSucceeded && isAdded) {
                    binding?.progressText?.isSelected = false
                    binding?.hintText?.visibility = View.VISIBLE
                    binding?.progressText?.text = getString(R.string.kyc_face_capturing)
                }
            }
        }
    }

    override fun stopCamera() {
        // Stopping the camera ends the whole activity and calls no result callback.
        activity?.finish()
    }

    private fun observePreviewSize() {
        // Removes itself after the first layout pass, so only the first measured size is recorded.
        // Later size changes are ignored.
        binding?.previewView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                previewWidth = binding?.previewView?.width ?: requireContext().getScreenWidth()
                previewHeight = binding?.previewView?.height ?: requireContext().getScreenHeight()
                binding?.previewView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    // Hides the loading state and opens the shared error page
    private fun navigateToCommonError() {
        // Clears the loading state before opening the shared error page.
        mainViewModel.postState(false)
        ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
    }

    companion object
}
