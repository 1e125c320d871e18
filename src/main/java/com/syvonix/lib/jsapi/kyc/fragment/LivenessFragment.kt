/*
 * Runs the face-capture step of a KYC flow on top of FaceAutoCaptureFragment and turns an accepted
 * capture into either a card-binding request or a face match followed by a KYC application. Five
 * view models share the work: DotFaceViewModel reports initialization, FaceAutoCaptureViewModel
 * receives results forwarded from onResult, FaceMatcherViewModel compares faces, LivenessViewModel
 * makes the network calls and emits UI actions, and MainViewModel takes the loading flag through
 * postState. An accepted capture is checked against a liveness threshold, then compressed,
 * Base64-encoded and stored in KycInfoManager, where submitLivenessSession reads it later. Success
 * and token failures deliver a result to the KycHelper or BindCardHelper callback and finish the
 * activity. Other failures show a retake dialog or an error page, and retaking restarts capture
 * once DotFace is initialized.
 */
package com.syvonix.lib.jsapi.kyc.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.common.face.FaceAutoCaptureState
import com.syvonix.common.face.FaceAutoCaptureViewModel
import com.syvonix.common.face.FaceAutoCaptureViewModelFactory
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.addaccount.BindCardHelper
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult
import com.syvonix.lib.jsapi.kyc.extension.KycHelper
import com.syvonix.lib.jsapi.kyc.facematcher.FaceMatcherState
import com.syvonix.lib.jsapi.kyc.facematcher.FaceMatcherViewModel
import com.syvonix.lib.jsapi.kyc.facematcher.FaceMatcherViewModelFactory
import com.syvonix.lib.jsapi.kyc.uistate.LivenessActionType
import com.syvonix.lib.jsapi.kyc.uistate.LivenessUiState
import com.syvonix.lib.jsapi.kyc.util.BitmapUtil
import com.syvonix.lib.jsapi.kyc.viewmodel.BindCardErrorViewState
import com.syvonix.lib.jsapi.kyc.viewmodel.LivenessViewModel
import com.syvonix.lib.jsapi.kyc.viewmodel.MainViewModel
import com.syvonix.lib.verify.databinding.DotFaceFragmentFaceAutoCaptureBinding
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.util.SecureUtils
import com.syvonix.util.isEmptyValue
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * The base fragment's onCreateView supplies the layout that binding wraps, and it calls back into
 * onResult, onDetection and stopCamera.
 */
class LivenessFragment : FaceAutoCaptureFragment() {

    /**
     * Set only when super.onCreateView returns a view, so every use goes through safe calls.
     */
    private var binding: DotFaceFragmentFaceAutoCaptureBinding? = null
    /**
     * Read by onDetection so that detections arriving after a successful capture do not put the
     * capturing hint back over the success text.
     */
    private var faceCaptured = false   // 采集结果通过活体分数校验后才设置为 true
    /**
     * Measured size of the preview view, 0 until the first global layout; the pair is saved in
     * onSaveInstanceState and reapplied by restorePreviewSize.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    private val previewWidthKey = "previewWidthKey"
    private val previewHeightKey = "previewHeightKey"

    /**
     * Activity-scoped and shared with the host activity; every postState(false) in this class
     * clears the loading state.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val livenessViewModel by viewModels<LivenessViewModel>()

    /**
     * Activity-scoped with a custom factory, so the instance and its initialization state outlive
     * a recreated fragment; the factory lambda runs on first access in onViewCreated, when
     * requireActivity is already valid.
     */
    private val dotFaceViewModel: DotFaceViewModel by activityViewModels(factoryProducer = {
        createDotFaceViewModelFactory()
    })
    private val faceAutoCaptureViewModel: FaceAutoCaptureViewModel by activityViewModels(factoryProducer = {
        createFaceAutoCaptureViewModelFactory()
    })
    private val faceMatcherViewModel: FaceMatcherViewModel by activityViewModels(factoryProducer = {
        createFaceMatcherViewModelFactory()
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout, and binding is attached to that root instead of
        // inflating a second copy.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            binding = DotFaceFragmentFaceAutoCaptureBinding.bind(it)
        }
        // Must come after binding is set, because restorePreviewSize returns early when binding
        // has no preview view.
        restorePreviewSize(savedInstanceState)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves whatever was last measured, which is 0 when no layout pass happened before saving.
        outState.putInt(previewWidthKey, previewWidth)
        outState.putInt(previewHeightKey, previewHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection of the DotFace state starts before initialization is requested, so the
        // initialized emission is not missed.
        setupDotFaceViewModel()
        setupFaceAutoCaptureViewModel()
        setupLivenessViewModel()
        setupFaceMatcherViewModel()
        observePreviewSize()
        activity?.window?.navigationBarColor = Color.BLACK
    }

    private fun observePreviewSize() {
        if (binding?.previewView == null) {
            return
        }
        // A one-shot listener: it removes itself after the first layout, so later size changes are
        // not recorded; screen dimensions are the fallback if the preview view is gone.
        binding?.previewView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                previewWidth = (binding?.previewView?.width ?: requireContext().getScreenWidth())
                previewHeight = (binding?.previewView?.height ?: requireContext().getScreenHeight())
                binding?.previewView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun handleLivenessUiState(state: LivenessUiState?) {
        // The loading state is cleared for every emission, including null, before the action is
        // examined.
        mainViewModel.postState(false)
        if (state == null) {
            return
        }
        when (state.action) {
            LivenessActionType.ACTION_SHOW_ERROR_DIALOG -> {
                showErrorDialog(errorMsg = state.errorMsg)
            }

            // Opens the H5 error page but leaves this activity open.
            LivenessActionType.ACTION_GO_TO_H5_ERROR_PAGE -> {
                WalletH5.getInstance()
                    .openByUrl(WalletH5Url.getKycErrorUrl(state.errorCode, state.errorMsg))
            }

            LivenessActionType.ACTION_GO_TO_PROCESSING_VERIFICATION,
            LivenessActionType.ACTION_GO_TO_H5_BY_RESPONSE,
            -> {
                // Hands the view model's result to the KycHelper callback, then closes the flow.
                KycHelper.getLivenessCall()?.deliverResult(state.result)
                activity?.finish()
            }

            LivenessActionType.SessionTokenFailed -> {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("btnMsg", context?.getString(com.syvonix.lib.verify.R.string.common_btn_ok))
                    .withString("errorMsg", state.errorMsg).apply {
                        // getBoolean yields false when the key is missing, so backToHome is added
                        // unless fromBindingCard is explicitly true.
                        val fromBindingCard = arguments?.getBoolean("fromBindingCard")
                        if (fromBindingCard == null || fromBindingCard == false) {
                            withBoolean("backToHome", true)
                        }
                    }.navigation()
                // Callers receive this fixed result code instead of the view model's result.
                val result = ApplyKycResult()
                result.resultCode = "SESSION_TOKEN_FAILED_FROM_NATIVE"
                KycHelper.getLivenessCall()?.deliverResult(result)
                activity?.finish()
            }
        }
    }

    private fun setupDotFaceViewModel() {
        // 监听dotFaceViewModel状态变化
        lifecycleScope.launch {
            // 当STARTED事件发生的时候，launch里面的协程才会开始执行，并收集流数据，
            // 当STOP事件发生的时候，launch里面的协程又会被停止。
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When DotFace is initialized and a retry is allowed, capture starts and the UI
                // returns to the capturing state; an error message makes the view model reset
                // instead.
                dotFaceViewModel.stateFlow.collect { state ->
                    if (state.isInitialized) {
                        if (livenessViewModel.canRetry) {
                            start2()
                            resetCaptureUi()
                        }
                    }
                    state.errorMessage?.let {
                        dotFaceViewModel.reset()
                    }
                }
            }
        }
        // Requested on every view creation; the IfNeeded call is left to decide whether work is
        // done.
        dotFaceViewModel.initializeDotFaceIfNeeded()
    }

    @SuppressLint("SetTextI18n")
    private fun setupFaceAutoCaptureViewModel() {
        // Reset comes before observe because LiveData hands a new observer its current value, and
        // this activity-scoped model can outlive the fragment's view.
        faceAutoCaptureViewModel.reset()
        faceAutoCaptureViewModel.state.observe(viewLifecycleOwner, ::handleFaceAutoCaptureState)
    }

    private fun handleFaceAutoCaptureState(state: FaceAutoCaptureState) {
        state.result?.apply {
            // 人脸静默活体
            this.passiveLivenessFaceAttribute?.let {
                // The default threshold is 0.8, overridden by minPassiveLivenessThreshold from
                // config; a missing config keeps 0.8, and any exception while reading or parsing
                // is swallowed and keeps it too.
                var miniScore = 0.8
                try {
                    val jsonObject: JSONObject? =
                        WalletService.getJsonConfig("kyc_document_facial_ratio")
                    if (jsonObject != null) {
                        val minPassiveLivenessThreshold =
                            jsonObject.getString("minPassiveLivenessThreshold")
                        if (minPassiveLivenessThreshold != null) {
                            miniScore = minPassiveLivenessThreshold.toDouble()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The comparison is inclusive: with a threshold of 0.85, a score of 0.85 is
                // rejected and 0.86 passes. This return is non-local and leaves
                // handleFaceAutoCaptureState, so the errorMessage check at the end is skipped as
                // well.
                if (it.score <= miniScore) {
                    showErrorDialog(context?.getString(R.string.verify_liveness_face_attribute_score))
                    return
                }
            }


            // Reached when there is no passive-liveness attribute or its score passed; the UI
            // switches to the success state.
            faceCaptured = true
            binding?.doneIcon?.visibility = View.VISIBLE
            binding?.progressText?.text = getText(R.string.kyc_face_success)
            binding?.hintText?.visibility = View.GONE
            binding?.progressText?.isSelected = true

            // 将人脸识别到的图片进行压缩
            mainViewModel.postState(
                true,
                context?.getString(R.string.kyc_loading) ?: ""
            )

            // Runs in the fragment-scoped LivenessViewModel's scope, which lives until the
            // fragment itself is destroyed, not just its view.
            livenessViewModel.viewModelScope.launch {
                // The temporary JPEG is named with the current millisecond and written at quality
                // 90; any failure while saving yields null and sends the flow to errorGoH5.
                val bitmapFile: File? = kotlin.runCatching {
                    File("${ContextProvider.getInstance().getContext().externalCacheDir}/kyc-${System.currentTimeMillis()}.jpeg").also {
                        saveBitmap(bitmap, it, Bitmap.CompressFormat.JPEG, 90)
                    }
                }.getOrNull()

                if (bitmapFile?.exists() == true) {
                    val mainLiveFaceSize = WalletService.getIntConfigWithDefault(
                        "kyc_face_compress_kb",
                        250
                    ) // 默认250K
                    //小于250K以250K计算
                    val mainLiveFaceSizeByte: Int = if (mainLiveFaceSize < 250) {
                        // Config values below 250 KB are raised to 250 KB (256000 bytes);
                        // otherwise KB are converted to bytes, for example 400 becomes 409600.
                        256000
                    } else {
                        mainLiveFaceSize * 1024
                    }
                    //压缩图片
                    val compressFile = Compressor.compress(
                        ContextProvider.getInstance().getContext(),
                        bitmapFile
                    ) {
                        // Output stays JPEG, and the size constraint caps the compressed file at
                        // the byte limit computed above.
                        format(Bitmap.CompressFormat.JPEG)
                        size(mainLiveFaceSizeByte.toLong())
                    }
                    // The uncompressed captured bitmap is kept in memory, while only the
                    // compressed file is encoded below.
                    KycInfoManager.backImage = bitmap
                    // Reads the compressed bytes off the main thread; NO_WRAP keeps the Base64 on
                    // one line, and a failed read leaves null in KycInfoManager.phone.
                    val base64 = withContext(Dispatchers.IO) {
                        val bytes = BitmapUtil.readFileBytes(compressFile.absolutePath)
                        bytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                    }
                    KycInfoManager.phone = base64
                    // Both temporary files are removed once their bytes have been encoded.
                    withContext(Dispatchers.IO) {
                        bitmapFile.delete()
                        compressFile.delete()
                    }
                    // Serializes the result content and strips every double quote; null content
                    // becomes "", which serializes to a pair of quotes and ends up empty after
                    // stripping.
                    JSON.toJSONString(state.result?.content ?: "").replace("\"", "")
                        .apply {
                            // True only when the session token passes isTokenValid and the
                            // stripped content is non-empty.
                            val findAccessToken = LivenessObjet.isTokenValid(
                                provideConfiguration().sessionToken
                            ) && this.isNotEmptyValue()
                            val kycApiKey: String?
                            val cameraOocalFeatures: String?
                            if (findAccessToken) {
                                kycApiKey = provideConfiguration().sessionToken
                                cameraOocalFeatures = this
                            } else {
                                kycApiKey = null
                                cameraOocalFeatures = KycInfoManager.phone
                            }
                            val fromBindingCard = arguments?.getBoolean("fromBindingCard")
                            // Card binding skips face matching; its outcome arrives through
                            // bindCardResultState in setupLivenessViewModel.
                            if (fromBindingCard == true) {//需要绑卡,不需要走后续人脸匹配流程
                                livenessViewModel.bindCardByAccount(
                                    arguments?.getString("bankAccountNumber"),
                                    arguments?.getString("walletType"),
                                    cameraOocalFeatures,
                                    kycApiKey
                                )
                            } else {
                                // Stored for submitLivenessSession, which runs after matching
                                // finishes in handleFaceMatcherState.
                                KycInfoManager.email = this
                                //调用人脸对比
                                faceMatcherViewModel.matchFacesAsync()
                            }
                        }
                } else {
                    // Reached when the temporary JPEG could not be written.
                    errorGoH5()
                }
            }
        }
        // Runs for any state that carries an error message, unless the liveness check above
        // returned first.
        state.errorMessage?.let {
            faceAutoCaptureViewModel.stopProcessing()
        }
    }

    private fun handleFaceMatcherState(state: FaceMatcherState) {
        // A missing match result does not block the flow: the KYC application is still submitted,
        // and the event is recorded for monitoring.
        if (state.result == null) {
            submitLivenessSession()
            MonitorWrapperUtil.recordEventWithTag("KycFacialMatching_MatchError", "KycFacialMatching", "null")
        } else {
            val score = state.result?.score
            if (score != null) {
                // The configured threshold defaults to 0.24 and is kept only within [0, 0.24]: a
                // config of 0.3 becomes 0.24, a config of 0.1 stays 0.1, and with 0.24 a score of
                // 0.2 leads to showMatchFailure.
                val configScore = WalletService.getFloatConfig2("kyc_face_matching_score", 0.24f.toDouble())
                // 配置值不在 [0, 0.24] 范围内时按 0.24 计算
                val matchScore = if (configScore < 0.0f || configScore > 0.24f) 0.24f else configScore
                if (score.toDouble() < matchScore) {
                    showMatchFailure()
                } else {
                    submitLivenessSession()
                }
            } else {
                // A result without a score goes to the native error page instead of being
                // submitted.
                errorGoH5()
            }
        }
        // Releases the matcher whenever the state carries an error, independently of the branch
        // taken above.
        state.errorMessage?.let {
            faceMatcherViewModel.release()
        }
    }

    /**
     * Called by the base fragment with each capture; the view model publishes it, and it comes
     * back through handleFaceAutoCaptureState.
     */
    override fun onResult(result: com.bribetra.dot.face.autocapture.FaceAutoCaptureResult) {
        faceAutoCaptureViewModel.processResult(result)
    }

    private fun resetCaptureUi() {
        // Guarded by isAdded, with every Throwable swallowed, because this is also reached from
        // flow collection and retry paths that may run while the fragment is detaching.
        try {
            if (isAdded) {
                binding?.progressText?.isSelected = false
                binding?.doneIcon?.visibility = View.GONE
                binding?.hintText?.visibility = View.VISIBLE
                binding?.progressText?.text = context?.getString(R.string.kyc_face_capturing)
            }
        } catch (_: Throwable) {
        }

    }

    /**
     * Called for each detection; it only restores the capturing hint, and only while no capture
     * has been accepted.
     */
    override fun onDetection(detection: FaceAutoCaptureDetection) {
        val face = detection.face
        if (face != null) {
            face.confidence
            try {
                if (!faceCaptured && isAdded) { // 还没有捕获到脸时，恢复采集中的提示
                    binding?.progressText?.isSelected = false
                    binding?.hintText?.visibility = View.VISIBLE
                    binding?.progressText?.text = context?.getString(R.string.kyc_face_capturing)
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Applies the saved size only while the preview view has not been laid out (a width or height
     * of 0) and saved state exists; missing keys fall back to the screen dimensions.
     */
    private fun restorePreviewSize(savedInstanceState: Bundle?) {
        if (binding?.previewView == null) {
            return
        }
        // Returns when both dimensions are already non-zero, since the view then has a real size.
        if (binding?.previewView?.width != 0 && binding?.previewView?.height != 0) {
            return
        }
        if (savedInstanceState != null) {
            previewWidth =
                savedInstanceState.getInt(previewWidthKey, requireContext().getScreenWidth())
            previewHeight =
                savedInstanceState.getInt(previewHeightKey, requireContext().getScreenHeight())

            val layoutParams = binding?.previewView?.layoutParams
            layoutParams?.width = previewWidth
            layoutParams?.height = previewHeight
            binding?.previewView?.layoutParams = layoutParams
        }
    }

    private fun setupLivenessViewModel() {
        // Every LivenessUiState is routed through handleLivenessUiState, which first clears the
        // loading state.
        livenessViewModel.uiState.observe(viewLifecycleOwner) { state ->
            handleLivenessUiState(state)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest runs in the view's lifecycle scope, so collection stops when the view
            // is destroyed and a newer emission cancels the handling of an older one.
            livenessViewModel.bindCardResultState.collectLatest {
                if (it?.errorState != null) {
                    when (it.errorState) {
                        BindCardErrorViewState.ErrorDialog -> {
                            showErrorDialog(it.displayMessage)
                        }

                        // A network error allows another attempt: retry is re-enabled, the UI is
                        // reset, and capture restarts if DotFace is already initialized.
                        BindCardErrorViewState.NetworkErrorToast -> {
                            ToastUtil.showNetworkErrorThrottled()
                            livenessViewModel.canRetry = true
                            resetCaptureUi()
                            captureIfReady()
                        }
                    }
                    // Error outcomes keep the activity open and clear the loading state.
                    mainViewModel.postState(false, "", false)
                } else {
                    // A session-token timeout opens the native error page and reports the fixed
                    // code SESSION_TOKEN_FAILED_FROM_NATIVE instead of the server's result code.
                    if ("TRUEID_SESSION_TOKEN_TIME_OUT" == it?.resultCode) {
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                            .withString("btnMsg", context?.getString(com.syvonix.lib.verify.R.string.common_btn_ok))
                            .withString("errorMsg", it.displayMessage).navigation()
                        BindCardHelper.livenessCall?.sendResult(
                            it.requestId,
                            "SESSION_TOKEN_FAILED_FROM_NATIVE",
                            it.displayMessage,
                            it.extendInfo
                        )
                        activity?.finish()
                    } else {
                        // Any other outcome is forwarded unchanged to the BindCardHelper callback,
                        // and the flow ends.
                        BindCardHelper.livenessCall?.sendResult(
                            it?.requestId,
                            it?.resultCode,
                            it?.displayMessage,
                            it?.extendInfo
                        )
                        activity?.finish()
                    }
                }
            }
            mainViewModel.postState(false)
        }
    }

    private fun showErrorDialog(errorMsg: String?) {
        // The dialog cannot be dismissed without pressing retake; the secure flag is applied to
        // its window before it is shown.
        AdwDialog.Builder(requireContext()).setCancelable(false).setIcon(
            0, R.drawable.ic_common_error_tip
        ).setTitle(
            context?.getString(R.string.verify_liveness_check_error_title)
        ).setContent(
            errorMsg
        ).setButtonOrientation(
            1
        ).setPrimaryText(
            context?.getString(R.string.verify_liveness_check_retake)
        ).setPrimaryStyle(
            1, if (
                if (arguments?.getString("walletType") == "BUSINESS") {
                    true
                } else {
                    false
                }
            ) {
                R.style.adw_button_filled_enabled_business
            } else {
                R.style.adw_button_filled_enabled
            }
        )
            .setPrimaryListener {
                onRetakeClicked()
            }.build().apply {
                SecureUtils.applySecureFlag(window)
                this.show()
            }
    }

    private fun onRetakeClicked() {
        // Setting canRetry lets the next initialized DotFace emission restart capture, and
        // captureIfReady starts it right away if initialization has already happened.
        livenessViewModel.canRetry = true
        resetCaptureUi()
        captureIfReady()
    }

    private fun captureIfReady() {
        // Reads the current DotFace state so that capture is started only after initialization;
        // otherwise the collector in setupDotFaceViewModel starts it later.
        if (dotFaceViewModel.stateFlow.value.isInitialized) {
            start2()
        }
    }

    private fun createDotFaceViewModelFactory(): ViewModelProvider.Factory {
        // The factory gets the Application, so the view model does not hold a reference to this
        // fragment.
        return DotFaceViewModelFactory(requireActivity().application)
    }

    private fun createFaceAutoCaptureViewModelFactory(): ViewModelProvider.Factory {
        return FaceAutoCaptureViewModelFactory()
    }

    private fun createFaceMatcherViewModelFactory(): ViewModelProvider.Factory {
        // The factory gets this fragment's resources when the view model is first created.
        return FaceMatcherViewModelFactory(resources)
    }

    private fun setupFaceMatcherViewModel() {
        faceMatcherViewModel.state.observe(viewLifecycleOwner, ::handleFaceMatcherState)
    }

    private fun showMatchFailure() {
        // Opens the H5 error page with a fixed code and an empty message; this activity stays
        // open.
        mainViewModel.postState(false)
        WalletH5.getInstance()
            .openByUrl(WalletH5Url.getKycErrorUrl("KYC_FACIAL_MATCHING_FAIL", ""))
    }

    private fun errorGoH5() {
        mainViewModel.postState(false)
        // Opens the common error page without extras, unlike the token-failure paths.
        ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
    }

    override fun stopCamera() {
        // When the base fragment stops the camera, the whole host activity is closed.
        activity?.finish()
    }

    /**
     * Called only after face matching. It needs KycInfoManager.phone and email filled by
     * handleFaceAutoCaptureState, and it requires a non-empty session token.
     */
    fun submitLivenessSession() {
        if(provideConfiguration().sessionToken.isEmptyValue()){
            // Posting the SessionTokenFailed action routes it through handleLivenessUiState, which
            // opens the error page, delivers the failure code and finishes the activity.
            livenessViewModel.uiStateEvent.postValue(
                LivenessUiState(
                    LivenessActionType.SessionTokenFailed,
                    "TRUEID_SESSION_TOKEN_TIME_OUT",
                    "", null
                )
            )
            // Records only emptiness flags for the token and the stored content, never their
            // values.
            MonitorWrapperUtil.recordEventWithTag("sessionToken_null_exception", "kyc",
                "token_"+ provideConfiguration().sessionToken.isEmptyValue()+"_content_"+ KycInfoManager.email.isEmptyValue())
            return
        }
        // The encrypted payload combines the session token with both stored values, and
        // filterToken derives its last argument from the token and the stored content.
        livenessViewModel.applyKyc(
            LivenessObjet.selectEncryptData(
                provideConfiguration().sessionToken,
                KycInfoManager.phone,
                KycInfoManager.email,
            ),
            KycInfoManager.idNumber,
            KycInfoManager.ocrResult,
            LivenessObjet.filterToken(
                provideConfiguration().sessionToken, KycInfoManager.email
            )
        )
    }

    companion object
}
