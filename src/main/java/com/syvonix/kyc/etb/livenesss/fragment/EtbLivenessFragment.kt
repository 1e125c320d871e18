/*
 * Runs the face auto-capture step of the ETB KYC flow on top of the SDK capture fragment. It waits
 * for the face SDK to report initialization, then starts capture. It checks the passive liveness
 * score of a result against a configurable threshold and hands the captured face content and
 * session token to the activity-scoped register view model. Verification outcomes come back
 * through that view model's LiveData and are turned into navigation to registration or the KYC
 * apply flow, a retake dialog or an error screen. The preview size is recorded after the first
 * layout and restored across recreation. onCreateView must bind the view before onViewCreated
 * wires the observers.
 */
package com.syvonix.kyc.etb.livenesss.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.common.face.FaceAutoCaptureState
import com.syvonix.common.face.FaceAutoCaptureViewModel
import com.syvonix.common.face.FaceAutoCaptureViewModelFactory
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.DotFaceFragmentFaceAutoCaptureBinding
import com.syvonix.kyc.etb.livenesss.VerifyLivenessActionType
import com.syvonix.kyc.etb.livenesss.VerifyLivenessUiState
import com.syvonix.kyc.etb.livenesss.VerifyMainViewModel
import com.syvonix.kyc.etb.page.EtbRegisterActivity
import com.syvonix.kyc.etb.page.EtbRegisterViewModel
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.isEmptyValue
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.hjq.permissions.XXPermissions
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureFragment
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult
import kotlinx.coroutines.launch

/**
 * Hooks into the SDK fragment through its onResult, onDetection and stopCamera callbacks and its
 * start2 and provideConfiguration members.
 */
class EtbLivenessFragment : FaceAutoCaptureFragment() {
    /**
     * Activity-scoped, so the host activity and its other fragments share the same instance, and
     * it outlives this fragment's view.
     */
    private val verifyMainViewModel: VerifyMainViewModel by activityViewModels()

    /**
     * Bound over the view the superclass inflates and stays null if that view is null, so every
     * use goes through a safe call.
     */
    private var binding: DotFaceFragmentFaceAutoCaptureBinding? = null


    /**
     * Set once a result clears the liveness threshold, so later detections no longer overwrite the
     * success text with the capturing text.
     */
    private var livenessPassed = false
    private val etbRegisterViewModel : EtbRegisterViewModel by activityViewModels()
    private var progressDialog: AdwProgressDialog? = null
    /**
     * Preview size in pixels, 0 until the first layout pass or a restore from saved state fills it
     * in.
     */
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0

    private val faceAutoCaptureViewModel: FaceAutoCaptureViewModel by activityViewModels { FaceAutoCaptureViewModelFactory() }
    private val dotFaceViewModel: DotFaceViewModel by activityViewModels { DotFaceViewModelFactory(requireActivity().application) }
    /**
     * Bundle keys used by onSaveInstanceState and restorePreviewSize for the two preview
     * dimensions.
     */
    private val previewWidthKey = "previewWidthKey"
    private val previewHeightKey = "previewHeightKey"


    /**
     * The outcome returns asynchronously through faceAutoCaptureViewModel.state, which is handled
     * in onFaceCaptureState.
     */
    override fun onResult(result: FaceAutoCaptureResult) {
        faceAutoCaptureViewModel.processResult(result)
    }

    /**
     * Cancels the verification and opens the system permission page for the camera through
     * XXPermissions.
     */
    override fun stopCamera() {
        verifyMainViewModel.postCancel()
        XXPermissions.startPermissionActivity(requireActivity(), listOf(Manifest.permission.CAMERA))
    }

    override fun onDetection(detection: FaceAutoCaptureDetection) {
        detection.face?.let { face ->
            face.confidence

            // The isAdded check keeps getString from running on a detached fragment, and
            // runCatching drops any failure from the view updates.
            if (!livenessPassed && isAdded) {
                runCatching {
                    binding?.progressText?.isSelected = false
                    binding?.hintText?.visibility = View.VISIBLE
                    binding?.progressText?.text = getString(R.string.verify_liveness_capturing)
                }
            }
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated loading events do not stack dialogs.
     */
    private fun showProgressDialog(msg: String) {
        if (progressDialog?.isShowing == true) return
        progressDialog = AdwProgressDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(msg)
            .build()
        progressDialog?.show()
    }

    /**
     * Shows a non-cancelable dialog. The retake button sets isEnabled, which
     * onPassiveLivenessNeeded requires, so the UI resets and capture restarts if the SDK is
     * initialized.
     */
    private fun showLivenessFailedDialog(errorMsg:String?) {
        val builder = AdwDialogFragment.Builder()
        val fragmentDissDes =
            builder.setCancelable(false)
                .setHeadIcon(0, R.drawable.ic_common_error_tip)
                .setTitle(getString(R.string.etb_face_not_liveness_tip))
                .setContent(errorMsg)
                .setOrientation(1)
                .setPrimaryText(getString(R.string.etb_face_not_liveness_retake))
                .setPrimaryListener {
                    etbRegisterViewModel.isEnabled = true
                    onPassiveLivenessNeeded()
                }
                .build()

        // Passes the dialog window to the secure-flag helper before the dialog is shown.
        SecureUtils.applySecureFlag(fragmentDissDes.dialog?.window)
        fragmentDissDes.show(childFragmentManager,"VerifyLivenessFragment_ACTION_VERIFY_LIVENESS_FACE_ONLINE_CHECK_ERROR")

    }
    /**
     * Sends the message, the action's enum name and "before" or "after" (from whether scene is
     * BEFORE_REGISTER) to the face error destination.
     */
    private fun showFaceErrorFragment(msg:String?, type:VerifyLivenessActionType) {
        val bundle = Bundle()
        bundle.putString("msg", msg)
        bundle.putString("type",type.toString())
        bundle.putString("registerType", if (etbRegisterViewModel.scene == "BEFORE_REGISTER") "before" else "after")
        findNavController().navigate(R.id.etbKycVerifyFaceErrorFragment, bundle)
    }

    /**
     * Does nothing until the SDK is initialized. The stateFlow collector calls in again once
     * initialization is reported.
     */
    private fun startCapture() {
        if (dotFaceViewModel.stateFlow.value.isInitialized) {
            start2()
        }
    }

    /**
     * The server's answer to this query arrives later through livenessLiveData.
     */
    private fun submitVerifySession(faceData:String,verifySession:String?) {
        etbRegisterViewModel.queryKycInfo2(faceData,verifySession)
    }


    /**
     * Runs from onCreateView after binding, which it needs.
     */
    private fun restorePreviewSize(savedInstanceState: Bundle?) {
        binding?.previewView?.let { previewView ->
            // Only restore when the preview has not been measured yet
            if (previewView.width != 0 && previewView.height != 0) return@let
            // Without saved state nothing changes. If a key is missing, the screen width or height
            // is used instead.
            savedInstanceState?.let { inState ->
                previewWidth = inState.getInt(previewWidthKey, requireContext().getScreenWidth())
                previewHeight = inState.getInt(previewHeightKey, requireContext().getScreenHeight())

                val layoutParams = previewView.layoutParams
                layoutParams?.width = previewWidth
                layoutParams?.height = previewHeight
                // Reassigning layoutParams makes the view request a new layout with the restored
                // size.
                previewView.layoutParams = layoutParams
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            binding = DotFaceFragmentFaceAutoCaptureBinding.bind(it)
        }
        LogUtil.logDebug(TAG, "onCreateView")
        // Must run after binding is set, because restorePreviewSize reads binding.
        restorePreviewSize(savedInstanceState)
        return view
    }

    /**
     * Saves the size recorded by observePreviewLayout or restored earlier.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(previewWidthKey, previewWidth)
        outState.putInt(previewHeightKey, previewHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar, status bar and back handling are adjusted only when hosted by
        // EtbRegisterActivity.
        if (activity is EtbRegisterActivity) {
            (activity as? EtbRegisterActivity)?.setStatusBarColor2(R.color.adw_color_foundation_black)
            (activity as? EtbRegisterActivity)?.updateToolbar(true)
            (activity as? EtbRegisterActivity)?.allowBack = true
        }
        // SDK initialization, capture results, server results and preview measurement are each
        // wired here.
        setupDotFaceViewModel()
        setupFaceAutoCaptureViewModel()
        observeLiveData()
        observePreviewLayout()

        activity?.window?.navigationBarColor = Color.BLACK
    }

    companion object {
        private const val TAG = "EtbLivenessFragment"
    }


    /**
     * On SUCCESS, the BEFORE_REGISTER scene routes to the registration activity with the returned
     * phone number, the ETB flag and the account number, and any other scene opens KYC apply. Both
     * then finish the activity.
     */
    private fun handleVerifyState(verifyState:VerifyLivenessUiState) {
        when (verifyState.action) {
            VerifyLivenessActionType.SUCCESS -> {

                if (etbRegisterViewModel.scene == "BEFORE_REGISTER") {
                    if (etbRegisterViewModel.scene == "BEFORE_REGISTER") {
                        ARouter.getInstance()
                            .build("/adw_onboarding/RegisterActivity")
                            .withString("REGISTER_PHONE_NUMBER", verifyState.result?.mobileNo)
                            .withBoolean("IS_ETB", true)
                            .withString("REGISTER_ACCOUNT_NUMBER", etbRegisterViewModel.accountNumber)
                            .navigation()
                        requireActivity().finish()
                    }
                } else {
                    EtbApplyKycHelper.openApplyKyc(etbRegisterViewModel.accountNumber)
                    requireActivity().finish()

                }
            }
            // Only a liveness check failure offers an in-place retake. Every other action leaves
            // for the error fragment.
            VerifyLivenessActionType.KYC_LIVENESS_CHECK_FAILED -> {
                showLivenessFailedDialog(verifyState.errorMsg)
            }

            // The listed actions and the else branch share the same handling.
            VerifyLivenessActionType.KYC_NO_IDMS_ACCOUNT_FOUND,
            VerifyLivenessActionType.KYC_FACIAL_MATCHING_FAILED,
            VerifyLivenessActionType.KYC_FETCH_KYC_BY_FACE_ERROR,
            VerifyLivenessActionType.KYC_FACE_NOT_EXIST,
            VerifyLivenessActionType.KYC_INFO_ILLEGAL,
            VerifyLivenessActionType.KYC_NATIONALITY_ILLEGAL,
            VerifyLivenessActionType.KYC_AGE_VERIFICATION_FAILED,
            VerifyLivenessActionType.CERTIFICATE_CERT_CONFLICT,
            -> showFaceErrorFragment(verifyState.errorMsg,verifyState.action)
            else -> {
                showFaceErrorFragment(verifyState.errorMsg,verifyState.action)
            }
        }
    }
    /**
     * isEnabled is the shared gate that lets SDK initialization or the retake button restart
     * capture.
     */
    private fun onPassiveLivenessNeeded() {
        if (etbRegisterViewModel.isEnabled) {
            resetCaptureUi()
            startCapture()
        }
    }

    /**
     * A one-shot listener records the measured preview size on the first global layout and then
     * removes itself, so later layouts are ignored.
     */
    private fun observePreviewLayout() {
        binding?.previewView?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Falls back to the screen dimensions when binding is null.
                previewWidth = binding?.previewView?.width ?: requireContext().getScreenWidth()
                previewHeight =
                    binding?.previewView?.height ?: requireContext().getScreenHeight()
                binding?.previewView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop when the view is
     * destroyed.
     */
    private fun observeLiveData() {

        etbRegisterViewModel.livenessLiveData.observe(viewLifecycleOwner) { verifyState ->
            onLivenessStateChanged(verifyState)
        }

        etbRegisterViewModel.loadingEvent.observe(viewLifecycleOwner) { msg ->
            onLoadingMessage(msg)
        }
        etbRegisterViewModel.navigateBackEvent.observe(viewLifecycleOwner) { navigate ->
            dismissProgress(navigate)
        }
    }

    private fun onLivenessStateChanged(verifyState: VerifyLivenessUiState) {
        handleVerifyState(verifyState)
        // The liveness loading flag is cleared after each state is handled, whatever the outcome.
        etbRegisterViewModel.updateLivenessLoading(false)
    }

    private fun onLoadingMessage(msg: String) {
        // Shows the common loading string rather than the message that was received.
        showProgressDialog(getString(R.string.common_loading))
    }

    private fun dismissProgress(navigate: Boolean) {
        // Dismisses whichever dialog was last built by showProgressDialog.
        progressDialog?.dismiss()
    }

    private fun setupDotFaceViewModel() {
        // 观察 SDK 初始化结果
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Because stateFlow replays its
            // current value, an initialization that finished earlier still triggers capture.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dotFaceViewModel.stateFlow.collect { state ->
                    if (state.isInitialized) {
                        onPassiveLivenessNeeded()
                    }
                    state.errorMessage?.let {
                        // An error message resets the SDK view model state.
                        dotFaceViewModel.reset()
                    }
                }
            }
        }
        // Called after the collector is launched, so the initialization result is observed through
        // stateFlow.
        dotFaceViewModel.initializeDotFaceIfNeeded()
    }

    /**
     * 设置 FaceAutoCaptureViewModel 并观察 processing result
     */
    @SuppressLint("SetTextI18n")
    private fun setupFaceAutoCaptureViewModel() {
        // The view model is activity-scoped and may still hold an earlier capture's state, so it
        // is reset before the observer is attached.
        faceAutoCaptureViewModel.reset()

        faceAutoCaptureViewModel.state.observe(viewLifecycleOwner) { state ->
            onFaceCaptureState(state = state)
        }
    }

    private fun onFaceCaptureState(state: FaceAutoCaptureState) {
        state.errorMessage?.let {
            // Processing stops on an error, but a result in the same state is still handled below.
            faceAutoCaptureViewModel.stopProcessing()

        }
        state.result?.let { result ->
            result.passiveLivenessFaceAttribute?.let { attribute ->
                val nowLiveness = attribute.score
                // Defaults to 0.8 and is replaced by the remote config value when it parses. A
                // missing or non-numeric value throws inside the try and keeps the default.
                var threhold = 0.8
                try {
                    WalletService.getJsonConfig("kyc_document_facial_ratio")?.apply {
                        threhold = getString("minPassiveLivenessThreshold").toDouble()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The comparison is inclusive. With the default, 0.80 fails and 0.81 passes. A
                // failure returns early, so livenessPassed stays false and nothing is submitted.
                if (nowLiveness <= threhold) {
                    val msg = getString(R.string.etb_face_not_liveness_desc)
                    showLivenessFailedDialog(msg)
                    return
                }
            }

            // This point is reached when the score passes or when the result has no passive
            // liveness attribute.
            livenessPassed = true

            // 更新 UI
            binding?.doneIcon?.visibility = View.VISIBLE
            binding?.progressText?.text = getString(R.string.verify_liveness_success)
            binding?.progressText?.isSelected = true
            binding?.hintText?.visibility = View.GONE


            // Runs in the register view model's scope, so the submission is not tied to this
            // fragment's view lifecycle.
            etbRegisterViewModel.viewModelScope.launch {
                // Serializes the content with fastjson and strips every double quote. A null
                // content becomes "" and then the empty string, which fails the check below.
                val faceData = JSON.toJSONString(state.result?.content ?: "").replace("\"","")
                // Submits only if the superclass configuration's session token passes
                // LivenessObjet.isTokenValid and the face data is non-empty.
                if (LivenessObjet.isTokenValid(provideConfiguration().sessionToken) && faceData.isNotEmptyValue()) {
                    submitVerifySession(faceData, provideConfiguration().sessionToken)
                } else {
                    // verifySession or FaceData为空，前端提示用户活体采集失败
                    val tempState = VerifyLivenessUiState(VerifyLivenessActionType.TRUEID_SESSION_TOKEN_TIME_OUT, "", "", null)
                    // Posts a session-timeout state with empty messages and no result to
                    // livenessEvent.
                    etbRegisterViewModel.livenessEvent.postValue(tempState)
                    // The tag records which of the token and the face data was empty.
                    MonitorWrapperUtil.recordEventWithTag("sessionToken_null_exception", "etb", "token_${provideConfiguration().sessionToken.isEmptyValue()}_content_${faceData.isEmptyValue()}")
                }
            }
        }
    }

    /**
     * Returns the views to the capturing state: success marker cleared, done icon hidden, hint
     * shown.
     */
    private fun resetCaptureUi() {
        binding?.progressText?.isSelected = false
        binding?.doneIcon?.visibility = View.GONE
        binding?.hintText?.visibility = View.VISIBLE
        binding?.progressText?.text = getString(R.string.verify_liveness_capturing)
    }
}
