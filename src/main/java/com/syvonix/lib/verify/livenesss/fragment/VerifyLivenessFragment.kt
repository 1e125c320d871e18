/*
 * Runs a selfie liveness check on top of the face auto-capture base fragment, then hands the
 * captured face to the server for biometric verification. Camera results go to the activity-scoped
 * FaceAutoCaptureViewModel, whose state is observed here; a passing passive-liveness score shows
 * the success UI and, inside livenessViewModel's scope, calls onlineBiometric with the stored
 * security and user ids. Server outcomes come back through livenessLiveData and are sent to error
 * screens, dialogs, routes or the activity's VerifyMainViewModel. DotFaceViewModel's state gates
 * capture: start2 is called only once it reports initialized. Preview size is saved and restored
 * across recreation.
 */
package com.syvonix.lib.verify.livenesss.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.common.dialog.LivenessLoadingDialog
import com.syvonix.common.face.DotFaceState
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.common.face.FaceAutoCaptureState
import com.syvonix.common.face.FaceAutoCaptureViewModel
import com.syvonix.common.face.FaceAutoCaptureViewModelFactory
import com.syvonix.common.utils.BackAction
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.bizapi.event.JumpEvent
import com.syvonix.lib.verify.R
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.VerifyMainViewModel
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.databinding.DotFaceFragmentFaceAutoCaptureBinding
import com.syvonix.lib.verify.livenesss.VerifyLivenessViewModel
import com.syvonix.lib.verify.ui.VerifyLivenessActionType
import com.syvonix.lib.verify.ui.VerifyLivenessUiState
import com.syvonix.lib.verify.ui.VerifyMainAction
import com.syvonix.lib.verify.ui.VerifyMainUiState
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.AdjustUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.isEmptyValue
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.hjq.permissions.XXPermissions
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureFragment
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.IOException

class VerifyLivenessFragment : FaceAutoCaptureFragment() {
    companion object {
    }
    /**
     * Shared with the host activity; success is reported by posting to its uiState.
     */
    private val mainViewModel: VerifyMainViewModel by activityViewModels()
    private var binding: DotFaceFragmentFaceAutoCaptureBinding? = null
    /**
     * Fragment-scoped, so its viewModelScope keeps the biometric request alive across view
     * recreation but not past the fragment's final destruction.
     */
    val livenessViewModel: VerifyLivenessViewModel by viewModels()
    /**
     * Activity-scoped, so its state can outlive this fragment; observeFaceAutoCaptureState resets
     * it before observing.
     */
    private val faceAutoCaptureViewModel by activityViewModels<FaceAutoCaptureViewModel> {
        createFaceAutoCaptureViewModelFactory()
    }
    private val dotFaceViewModel by activityViewModels<DotFaceViewModel> {
        createDotFaceViewModelFactory()
    }

    private val previewWidthKey = "previewWidthKey"
    private val previewHeightKey = "previewHeightKey"
    /**
     * Set once the score check passes; after that onDetection stops resetting the status text to
     * the capturing message.
     */
    private var livenessPassed = false
    private var progressDialog: AdwProgressDialog? = null

    /**
     * Measured preview size, filled in by the one-shot layout listener and written to the saved
     * state; stays 0 until the first layout.
     */
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    /**
     * Only ever set to the session-timeout code; onResume reads it to post a JumpEvent when the
     * fragment is resumed after the error screen.
     */
    var lastErrorCode = ""
        private set


    /**
     * Cancels the verification on the main view model and opens the system permission screen for
     * the camera.
     */
    override fun stopCamera() {

        mainViewModel.cancelVerify()
        XXPermissions.startPermissionActivity(requireActivity(), listOf("android.permission.CAMERA"))
    }

    override fun onResult(result: FaceAutoCaptureResult) {
        faceAutoCaptureViewModel.processResult(result)
    }


    /**
     * Keeps the hint visible while a face is being detected; frames without a face are ignored,
     * and runCatching swallows any failure from a detached view.
     */
    override fun onDetection(detection: FaceAutoCaptureDetection) {
        val face = detection.face ?: return
        face.confidence
        runCatching {
            if (!livenessPassed && isAdded) {
                binding?.progressText?.isSelected = false
                binding?.hintText?.isVisible = true
                binding?.progressText?.text = context?.getString(R.string.verify_liveness_capturing)
            }
        }
    }

    private fun observeViewModels() {
        // livenessLiveData carries the server outcomes; each one is dispatched by
        // handleLivenessState.
        livenessViewModel.livenessLiveData.observe(viewLifecycleOwner) { state ->
            handleLivenessState(state)
        }
        // The message is ignored; showProgressDialog always gets an empty string.
        livenessViewModel.loadingEvent.observe(viewLifecycleOwner) { msg ->
            onLoadingMessage(msg)
        }
        livenessViewModel.navigateBackEvent.observe(viewLifecycleOwner) { loading ->
            onDismissLoading(loading)
        }
        // collectLatest cancels a pending show when a newer value arrives, so a quick true then
        // false never leaves the dialog up.
        viewLifecycleOwner.lifecycleScope.launch {
            livenessViewModel.loadingState.collectLatest { show ->
                if (show) {
                    val tag="LivenessLoadingDialog"
                    // The dialog lives in the activity's fragment manager under a fixed tag, so a
                    // second true while it is already added is a no-op.
                    val existingDialog = requireActivity().supportFragmentManager.findFragmentByTag(tag)
                    if (existingDialog != null && existingDialog is LivenessLoadingDialog && existingDialog.isAdded) {
                        return@collectLatest
                    }
                    val dialog= LivenessLoadingDialog()
                    if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                        // Defers showNow until the fragment is resumed, since committing a dialog
                        // after state is saved would throw.
                        whenResumed {
                            dialog.showNow(requireActivity().supportFragmentManager, tag)
                        }
                    }
                } else {
                    val dialog = requireActivity().supportFragmentManager.findFragmentByTag("LivenessLoadingDialog")
                    if (dialog != null && dialog is LivenessLoadingDialog && dialog.isAdded) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
        }

    }

    /**
     * Maps one server outcome to its screen, route or dialog, then always hides the loading dialog
     * at the end, whichever branch ran.
     */
    private fun handleLivenessState(state: VerifyLivenessUiState) {
        when (state.action) {
            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_SUCCESS -> {
                // postValue, so the activity sees the success on the main thread even if this is
                // reached from elsewhere.
                mainViewModel.uiState.postValue(
                    VerifyMainUiState(
                        VerifyMainAction.ACTION_VERIFY_SUCCESS, state.result
                    )
                )
            }

            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_GO_ERROR_FRAGMENT -> {
                showErrorFragment(state.errorMsg)
            }

            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_LIVENESS_RESTART -> {
                restartLivenessCapture()
            }

            VerifyLivenessActionType.ACTION_VERIFY_RETRY_MORE_THAN_THREE_TIMES_ERROR -> {
                showExceedLimit(state.errorMsg)
            }

            VerifyLivenessActionType.ACTION_VERIFY_RETRY_LESS_THAN_THREE_TIMES_ERROR -> {
                showTimesError(state.errorMsg)
            }
            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_ERROR_USER_FROZEN -> {
                ARouter.getInstance().build("/adw_common/CommonUserFrozen")
                    .navigation()
            }
            VerifyLivenessActionType.ACTION_LOGIN_FAIL_REACH_CEILING -> {
                RouterUtils.showBlockedDialog(this.requireActivity(), null, state.errorMsg,
                    null, BackAction.FINISH_AND_BACK_TO_WELCOME
                )
            }

            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_ERROR_COMMON -> {
                val router = ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                // Only this error code gets custom button and message extras; any other code opens
                // the error screen with no extras.
                if (state.errorCode=="FACE_ONLINE_BIOMETRIC_COMMON_ERROR"){
                    router.withString("btnMsg", context?.getString(R.string.common_ok)).withString("errorMsg", state.errorMsg)
                }
                router.navigation()
            }

            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_FACE_ONLINE_BIOMETRIC_ERROR -> {
                showErrorFragment(state.errorMsg)
            }

            VerifyLivenessActionType.ACTION_VERIFY_LIVENESS_FACE_ONLINE_CHECK_ERROR -> {
                showLivenessErrorDialog(state.errorMsg)
            }

            VerifyLivenessActionType.ACTION_VERIFY_LONG_TERM_FROZEN -> {
                showLongTermFrozen(state.errorMsg)
            }

            // Clears the stored session so the next attempt needs a new token, and records the
            // code so onResume can post a JumpEvent when the user comes back.
            VerifyLivenessActionType.TRUEID_SESSION_TOKEN_TIME_OUT -> {
                VerityInfoManger.safeVerifySession = null
                lastErrorCode = "TRUEID_SESSION_TOKEN_TIME_OUT"
                ARouter.getInstance().build("/adw_common/CommonErrorActivity").withString("btnMsg", context?.getString(R.string.common_ok)).withString("errorMsg", state.errorMsg).navigation()
            }
        }
        livenessViewModel.updateLoadingState(false)
    }

    /**
     * Adds the screen over verify_container with back-stack entry, so Back pops it and reveals
     * this fragment again; showExceedLimit, showTimesError and showErrorFragment follow the same
     * pattern with their own fragment and tag.
     */
    fun showLongTermFrozen(msg: String?) {
        val transaction = parentFragmentManager.beginTransaction()
        val fragment = VerifyLongTermFrozenFragment().apply {
            arguments = bundleOf("msg" to msg)
        }
        transaction.add(R.id.verify_container, fragment, "VerifyLongTermFrozenFragment")
        transaction.addToBackStack("VerifyLongTermFrozenFragment")
        transaction.commit()
    }

    fun showExceedLimit(msg: String?) {
        val transaction = parentFragmentManager.beginTransaction()
        val fragment = VerifyExceedLimitFragment().apply {
            arguments = bundleOf("msg" to msg)
        }
        transaction.add(R.id.verify_container, fragment, "VerifyExceedLimitFragment")
        transaction.addToBackStack("VerifyExceedLimitFragment")
        transaction.commit()
    }

    fun showTimesError(msg: String?) {
        val transaction = parentFragmentManager.beginTransaction()
        val fragment = VerifyTimesErrorFragment().apply {
            arguments = bundleOf("msg" to msg)
        }
        transaction.add(R.id.verify_container, fragment, "VerifyTimesErrorFragment")
        transaction.addToBackStack("VerifyTimesErrorFragment")
        transaction.commit()
    }

    private fun onLoadingMessage(msg: String) {
        showProgressDialog("")
    }

    private fun onDismissLoading(loading: Boolean) {
        progressDialog?.dismiss()
    }

    /**
     * Only one progress dialog at a time: a second call while one is showing returns early. It is
     * non-cancelable, so it closes only through onDismissLoading.
     */
    private fun showProgressDialog(message: String) {
        if (progressDialog?.isShowing == true) {
            return
        }
        val dialog = AdwProgressDialog.Builder(requireActivity()).setCancelable(false).setMessage(message).build()
        SecureUtils.applySecureFlag(dialog.window)
        progressDialog = dialog
        progressDialog?.show()
    }

    private fun showErrorFragment(msg: String?) {
        val transaction = parentFragmentManager.beginTransaction()
        val fragment = VerifyLivenessErrorFragment().apply {
            arguments = bundleOf(Pair("msg", msg))
        }
        transaction.add(R.id.verify_container, fragment, "VerifyLivenessErrorFragment")
        transaction.addToBackStack("VerifyLivenessErrorFragment")
        transaction.commit()
    }

    /**
     * Does nothing unless the view model allows a retry; onRetakeClicked sets allowRetry first, so
     * the retake button always gets through.
     */
    fun restartLivenessCapture() {
        if (livenessViewModel.allowRetry.not()) {
            return
        }
        showCapturingUi()
        retryCaptureIfNeeded()
    }

    /**
     * If the face engine is not yet initialized nothing starts here; bindDotFaceState calls
     * restartLivenessCapture again once initialization is reported.
     */
    private fun retryCaptureIfNeeded() {
        val initialized = dotFaceViewModel.stateFlow.value.isInitialized
        if (initialized) {
            start2()
        }
    }
    /**
     * Non-cancelable dialog whose one button retakes the selfie; shown both for a low score and
     * for a missing security id, as well as for the server check error.
     */
    private fun showLivenessErrorDialog(errorMsg: String?) {
        val builder = AdwDialogFragment.Builder()
        builder.setCancelable(false).setHeadIcon(0, R.drawable.ic_common_error_tip)
            .setTitle(context?.getString(R.string.verify_liveness_check_error_title))
            .setContent(errorMsg).setOrientation(LinearLayout.VERTICAL)
            .setPrimaryText(context?.getString(R.string.verify_liveness_check_retake)).setPrimaryListener {
                onRetakeClicked()
            }
        builder.build().also { dialog ->
                SecureUtils.applySecureFlag(dialog.dialog?.window)
            }.show(childFragmentManager, "VerifyLivenessFragment_ACTION_VERIFY_LIVENESS_FACE_ONLINE_CHECK_ERROR")
    }

    private fun createFaceAutoCaptureViewModelFactory(): ViewModelProvider.Factory {
        return FaceAutoCaptureViewModelFactory()
    }

    @SuppressLint("SetTextI18n")
    private fun observeFaceAutoCaptureState() {
        // LiveData hands a new observer its current value at once, so the shared state is reset
        // first so that a result left from an earlier session is not handled again.
        faceAutoCaptureViewModel.reset()
        faceAutoCaptureViewModel.state.observe(viewLifecycleOwner) { state ->
            handleFaceAutoCaptureState(state)
        }
    }

    /**
     * Takes a capture result through the local score gate, then the session and content checks,
     * and only then starts the server biometric call.
     */
    private fun handleFaceAutoCaptureState(state: FaceAutoCaptureState) {
        // Runs whether or not a result is present.
        if (state.errorMessage != null) {
            // Processing stops on an error but the method carries on, so a state holding both an
            // error and a result is still handled below.
            faceAutoCaptureViewModel.stopProcessing()
            AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
        }
        val result = state.result ?: return
        val passiveLivenessFaceAttribute =
            result.passiveLivenessFaceAttribute
        if (passiveLivenessFaceAttribute != null) {
            val score = passiveLivenessFaceAttribute.score
            // Remote config may override the default passive liveness threshold
            var minPassiveLivenessThreshold = 0.8
            try {
                val value = WalletService.getJsonConfig("kyc_document_facial_ratio")
                if (value != null) {
                    val string = value.getString("minPassiveLivenessThreshold")
                    if (string != null) {
                        // A config value of "0.75" lowers the bar to 0.75; a non-numeric string
                        // throws before the assignment, is caught, and the default stays.
                        minPassiveLivenessThreshold = string.toDouble()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (score <= minPassiveLivenessThreshold) {
                AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
                showLivenessErrorDialog(this.context?.getString(R.string.verify_liveness_face_attribute_score))
                return
            }
        }
        // The success UI is shown before the server call, which can still fail and route to an
        // error screen.
        livenessPassed = true
        binding?.doneIcon?.isVisible = true
        binding?.progressText?.text = context?.getString(R.string.verify_liveness_success)
        binding?.progressText?.isSelected = true
        binding?.hintText?.isGone = true
        this.livenessViewModel.viewModelScope.launch {
            // Serializes the content to JSON and strips every double quote, so a string content
            // abc becomes abc rather than "abc".
            val contentBizId = JSON.toJSONString(result.content).replace("\"", "")
            // In auto-submit mode the JPEG photo, the content id and the session token are kept in
            // VerityInfoManger for later submission.
            if (VerityInfoManger.isAutoSubmit) {
                VerityInfoManger.photo = bitmapToBase64(result.bitmap)
            }
            // Both a valid session token and a non-empty content id are needed; failing either one
            // is treated as a session timeout.
            val contentTokenValid = LivenessObjet.isTokenValid(provideConfiguration().sessionToken)
            if (contentTokenValid && contentBizId.isNotEmptyValue()) {
                if (result.content != null) {
                    if (VerityInfoManger.isAutoSubmit) {
                        VerityInfoManger.name = contentBizId
                        VerityInfoManger.safeVerifySession = provideConfiguration().sessionToken
                    }
                    val securityId = VerityInfoManger.securityId
                    val userId = VerityInfoManger.userId
                    // With no security id, this shows the same score error dialog as a low score and
                    // never calls onlineBiometric.
                    if (securityId.isEmptyValue()) {
                        AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
                        showLivenessErrorDialog(context?.getString(R.string.verify_liveness_face_attribute_score))
                        return@launch
                    }
                    livenessViewModel.onlineBiometric(securityId, userId, contentBizId, provideConfiguration().sessionToken)
                } else {
                    // Content is null here; only the error token is tracked and no screen changes.
                    AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
                }
            } else {
                // Posted to livenessEvent, a different stream from the livenessLiveData observed
                // above.
                livenessViewModel.livenessEvent.postValue(
                    VerifyLivenessUiState(
                        VerifyLivenessActionType.TRUEID_SESSION_TOKEN_TIME_OUT, null, null, null
                    )
                )
                // The label records which check failed, for example token_true_content_false when
                // the token is empty and the content id is present.
                MonitorWrapperUtil.recordEventFull(
                    "sessionToken_null_exception",
                    "verify",
                    "token_${provideConfiguration().sessionToken.isEmptyValue()}_content_${contentBizId.isEmptyValue()}",
                    VerityInfoManger.serviceCode
                )
            }

        }
    }

    private fun onRetakeClicked() {
        livenessViewModel.allowRetry = true
        restartLivenessCapture()
    }

    private fun onBackClicked(v: View) {
        // Uses the activity's back handling, so this fragment does not pop itself.
        requireActivity().onBackPressed()
    }

    private fun createDotFaceViewModelFactory(): ViewModelProvider.Factory {
        return DotFaceViewModelFactory(requireActivity().application)
    }

    /**
     * The layout comes from the base class; the binding is bound to it only when a view is
     * returned, so binding may stay null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            binding = DotFaceFragmentFaceAutoCaptureBinding.bind(view)
        }
        restorePreviewSize(savedInstanceState)
        return view
    }

    /**
     * When the user is not logged in, a risk request is sent with the resolved phone number on
     * every destruction of this fragment, including recreation.
     */
    override fun onDestroy() {
        if (!livenessViewModel.isLoggedIn()){
            WalletService.encodeRdsRequest(requireContext().applicationContext,VerityInfoManger.resolvePhoneNumber(), null, null)
        }

        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Runs when resumed after the timeout error screen; the JumpEvent is posted on each resume
        // while lastErrorCode still holds the timeout code.
        lifecycleScope.launchWhenResumed {
            if (TextUtils.equals(lastErrorCode,"TRUEID_SESSION_TOKEN_TIME_OUT")){
                EventBus.getDefault().post(JumpEvent(""))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(previewWidthKey, previewWidth)
        outState.putInt(previewHeightKey, previewHeight)
    }

    /**
     * The host must be VerifyActivity; the cast throws otherwise. The dot face setup runs before
     * the observers, and the layout listener is registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!livenessViewModel.isLoggedIn()) WalletService.reportRds(requireContext().applicationContext, "onlineBiometricPage", "")
        (activity as VerifyActivity).setStatusBarColor2(R.color.adw_color_foundation_black)
        setupDotFaceViewModel()
        observeFaceAutoCaptureState()
        observeViewModels()
        binding?.toolbar?.apply {
            isVisible = true
            setBackgroundColor(this@VerifyLivenessFragment.getFragmentColor(R.color.transparent))
            setTitle(this@VerifyLivenessFragment.context?.getString(R.string.kyc_facial_take_a_selfie))
            setTitleColor(Color.WHITE)
            setStartAction { v ->
                onBackClicked(v)
            }
            // The toolbar top margin follows the system bar inset so the transparent toolbar sits
            // below the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                applyTopInset(v, insets)
            }
        }
        registerPreviewLayoutListener()
    }

    /**
     * repeatOnLifecycle restarts collection each time the fragment is started, and a StateFlow
     * re-emits its current value to each new collector, so returning to the foreground can restart
     * capture.
     */
    private fun setupDotFaceViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dotFaceViewModel.stateFlow.collect { state ->
                    bindDotFaceState(state)
                }
            }
        }
        // Called after collection is launched, so the initialized state it produces is not missed.
        dotFaceViewModel.initializeDotFaceIfNeeded()
    }

    private fun bindDotFaceState(state: DotFaceState) {
        if (state.isInitialized) {
            restartLivenessCapture()
        }
        // An engine error is tracked and the engine's view model is reset; capture is not retried
        // here.
        if (state.errorMessage != null) {
            AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
            dotFaceViewModel.reset()
        }
    }

    private fun restorePreviewSize(savedInstanceState: Bundle?) {
        // Only restore the saved size while the preview has no measured width or height
        if (binding?.previewView?.width != 0 && binding?.previewView?.height != 0) {
            return
        }
        savedInstanceState?.let { savedState ->
            previewWidth = savedState.getInt(previewWidthKey, requireContext().getScreenWidth())
            previewHeight = savedState.getInt(previewHeightKey, requireContext().getScreenHeight())
            val layoutParams = binding?.previewView?.layoutParams
            layoutParams?.width = previewWidth
            layoutParams?.height = previewHeight
            // Layout params must be reassigned for the new size to trigger a relayout.
            binding?.previewView?.layoutParams = layoutParams
        }
    }

    /**
     * Puts the status area back to capturing state, hiding the done icon; runCatching and the
     * isAdded check keep a detached fragment from failing.
     */
    private fun showCapturingUi() {
        runCatching {
            if (!isAdded) return
            binding?.progressText?.isSelected = false
            binding?.doneIcon?.isGone = true
            binding?.hintText?.isVisible = true
            binding?.progressText?.text = context?.getString(R.string.verify_liveness_capturing)
        }
    }

    private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarStyle = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding?.toolbar?.let { currentToolbar ->
            val layoutParams = currentToolbar.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = systemBarStyle.top
            // A zero top inset, such as one seen before the window is attached, falls back to the
            // platform status bar height resource, or 0 when that resource is not found.
            if (layoutParams.topMargin <= 0) {
                layoutParams.topMargin = getStatusBarHeight()
            }
            currentToolbar.layoutParams = layoutParams
        }
        return insets
    }

    private fun getStatusBarHeight(): Int {
        // Looks the dimension up by name in the android package; getIdentifier returns 0 when it
        // is absent.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun registerPreviewLayoutListener() {
        // Captures the preview size after its first layout and then removes itself, so later
        // layouts do not update the saved size.
        binding?.previewView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The screen-size fallback applies only when the binding or preview view is null,
                // not when the measured size is 0.
                previewWidth = binding?.previewView?.width ?: requireContext().getScreenWidth()
                previewHeight = binding?.previewView?.height ?: requireContext().getScreenHeight()
                binding?.previewView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Returns null for a null bitmap or on an IOException; otherwise the JPEG at quality 100 is
     * encoded with Base64.DEFAULT, which inserts line breaks.
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            baos.flush()
            baos.close()
            // toByteArray still works after close, since closing a ByteArrayOutputStream has no
            // effect on its buffer.
            val byteArray = baos.toByteArray()
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
