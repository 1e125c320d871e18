/*
 * Runs the selfie step of the migration flow on top of the face auto-capture fragment. It watches
 * the face SDK's initialization state and restarts capture once that SDK is ready. Each capture
 * result is checked against a passive-liveness threshold, which defaults to 0.8 and can be set by
 * remote config. A low score opens a retake dialog; a passing score marks success and submits the
 * face data with the session token, at most once per capture. Outcomes come back through the
 * activity-scoped migration view model's LiveData. Those outcomes start polling by order id, open
 * a retake dialog, open the home screen, open the error page, or finish the activity and open the
 * result screen.
 */
package com.syvonix.kyc.etb.migration.pages.liveness

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.base.ext.setVisible
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.common.face.FaceAutoCaptureState
import com.syvonix.common.face.FaceAutoCaptureViewModel
import com.syvonix.common.face.FaceAutoCaptureViewModelFactory
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.DotFaceFragmentFaceAutoCaptureBinding
import com.syvonix.kyc.etb.livenesss.VerifyMainViewModel
import com.syvonix.kyc.etb.migration.state.ApplyMigrationState
import com.syvonix.kyc.etb.migration.state.MigrationResultState
import com.syvonix.kyc.etb.migration.state.MigrationResultType
import com.syvonix.kyc.etb.migration.viewmodel.MigrationLivenessViewModel
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.FastClickUtils
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.isEmptyValue
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.hjq.permissions.XXPermissions
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MigrationLivenessFragment : FaceAutoCaptureFragment() {
    private val logTag = "MigrationLivenessFragment"

    /**
     * Activity-scoped, and here only used to post a cancel before the camera permission settings
     * screen is opened.
     */
    private val verifyMainViewModel: VerifyMainViewModel by activityViewModels()
    /**
     * Shared across the activity; holds livenessEnabled and the request/result LiveData this
     * fragment observes.
     */
    private val migrationViewModel by activityViewModels<MigrationLivenessViewModel>()

    /**
     * Set only when the parent's onCreateView returns a view; every UI access goes through it
     * null-safely.
     */
    private var binding: DotFaceFragmentFaceAutoCaptureBinding? = null

    /**
     * Set once a capture result passes the liveness check; while it is true, onDetection leaves
     * the success text untouched.
     */
    private var livenessPassed = false

    /**
     * Guards applyMigration against a second submission; cleared in onViewCreated and
     * retakeLiveness.
     */
    private var sessionSubmitted = false

    /**
     * Created through the supplied factory on first access and kept by the activity, so state can
     * outlive this fragment's view.
     */
    private val faceCaptureViewModel by activityViewModels<FaceAutoCaptureViewModel> {
        createCaptureViewModelFactory()
    }
    /**
     * The factory needs the Application, so the first access must happen while the fragment is
     * attached.
     */
    private val dotFaceViewModel by activityViewModels<DotFaceViewModel> {
        createDotFaceFactory()
    }

    /**
     * Empty until an apply result carries an order id; passed to the result screen on UNSUCCESS.
     */
    private var orderId = ""

    /**
     * Zero until the first layout pass measures the preview; saved across recreation under the two
     * keys below.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    private val previewWidthKey = "previewWidthKey"
    private val previewHeightKey = "previewHeightKey"

    /**
     * At most one is shown at a time; showProgressDialog returns early while one is visible.
     */
    private var progressDialog: AdwProgressDialog? = null

    companion object

    private fun createDotFaceFactory(
    ): ViewModelProvider.Factory {
        val application = requireActivity().application
        val factory = DotFaceViewModelFactory(
            application
        )
        return factory
    }

    private fun createCaptureViewModelFactory(): ViewModelProvider.Factory {
        val factory = FaceAutoCaptureViewModelFactory()
        return factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is bound to the parent's view, so the inherited layout must match
        // DotFaceFragmentFaceAutoCaptureBinding.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        if (result != null) {
            binding = DotFaceFragmentFaceAutoCaptureBinding.bind(result)
        }

        LogUtil.logDebug(logTag, "onCreateView")

        // Runs before the view is measured, so the preview size is still zero here and a saved
        // size can be applied.
        restorePreviewSize(savedInstanceState)

        setupToolbar()

        // System back returns to the tip screen instead of popping this fragment.
        addOnBackPressedAction {
            navigateToCaptureTip()
        }

        return result
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets restorePreviewSize size the preview before its first measurement after recreation.
        outState.putInt(previewWidthKey, previewWidth)
        outState.putInt(previewHeightKey, previewHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MigrationLivenessActivity)?.let {
            it.setBackEnabled(true)
            it.setStatusBarColor2(R.color.adw_color_foundation_black)
        }

        // The fragment can outlive its view, so a new view always starts with no submission
        // recorded.
        sessionSubmitted = false
        //初始化
        observeDotFaceState()
        //启动捕获
        observeCaptureState()
        observeViewModels()
        observePreviewSize()
    }

    private fun observePreviewSize() {
        // One-shot listener: it records the size after the first layout and then removes itself,
        // so later layouts don't overwrite the values.
        binding?.previewView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                previewWidth =
                    if (binding?.previewView != null) binding?.previewView?.width!! else requireContext().getScreenWidth()
                previewHeight =
                    if (binding?.previewView != null) binding?.previewView?.height!! else requireContext().getScreenHeight()
                binding?.previewView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 监听dot面部识别初始化状态
     */
    private fun observeDotFaceState() {
        // Collects only while STARTED; on each return to STARTED the StateFlow hands over its
        // current value, so an initialized state calls restartCapture again.
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                dotFaceViewModel.stateFlow.collect { state ->
                    // init face detect, fragemnt and capture.
                    if (state.isInitialized) {
                        restartCapture()
                    }
                    //errors
                    if (state.errorMessage != null) {
                        // On an error the view model is reset and capture is not restarted.
                        dotFaceViewModel.reset()
                    }
                }
            }
        }
        // Init is requested after the collector is launched; the collector sees the result once
        // the lifecycle reaches STARTED.
        dotFaceViewModel.initializeDotFaceIfNeeded()
    }

    @SuppressLint("SetTextI18n")
    private fun observeCaptureState() {
        // Reset before observing, because this view model is activity-scoped and LiveData hands
        // its latest value to each new observer.
        faceCaptureViewModel.reset()
        // States that the 1000 ms fast-click check flags are dropped entirely, before any error or
        // result handling.
        faceCaptureViewModel.state.observe(viewLifecycleOwner) { captureState ->
            if (FastClickUtils.isFastClick(1000L)) { return@observe }
            // Processing is stopped whenever the capture state carries an error, with or without
            // a result.
            if (captureState.errorMessage != null) {
                faceCaptureViewModel.stopProcessing()
            }
            captureState.result?.let { result ->
                result.passiveLivenessFaceAttribute?.let {
                    val score = it.score
                    var minPassiveLivenessThreshold = 0.8
                    try {
                        val jsonObject = WalletService.getJsonConfig("kyc_document_facial_ratio")
                        // 从JSON对象中获取字段值
                        minPassiveLivenessThreshold = jsonObject?.getString("minPassiveLivenessThreshold")?.toDouble() ?: 0.8
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // An equal score fails: with the threshold at 0.8, a score of 0.8 is rejected
                    // and 0.81 passes. A result with no passive-liveness attribute skips this
                    // check entirely.
                    if(score <= minPassiveLivenessThreshold){
                        showErrorDialog(context?.getString(R.string.etb_face_not_liveness_desc))
                        return@observe
                    }
                }

                // Reached for any result that wasn't rejected above, including results without a
                // passive-liveness attribute.
                livenessPassed = true
                // Update UI (如显示成功图标、文本等)
                binding?.doneIcon?.visibility = View.VISIBLE
                binding?.progressText?.text = context?.getString(R.string.verify_liveness_success)
                binding?.progressText?.isSelected = true
                binding?.hintText?.visibility = View.GONE
                // Launched in the view model's scope rather than the fragment's, so the launch is
                // tied to the view model and not to this view.
                migrationViewModel.viewModelScope.launch {
                    submitSession(captureState)
                }
            }
        }
    }

    private fun submitSession(capture: FaceAutoCaptureState) {
        // serialize the face data and strip the JSON quotes
        val faceData = JSON.toJSONString(capture.result?.content ?: "").replace("\"", "")

        // Both a valid session token and non-empty face data are required; otherwise a timeout
        // state is posted instead.
        if (LivenessObjet.isTokenValid(provideConfiguration().sessionToken) && faceData.isNotEmptyValue()) {
            applyMigration(faceData, provideConfiguration().sessionToken!!)
            return
        }

        // Posted to applyMigrationEvent with the TRUEID_SESSION_TOKEN_TIME_OUT code and no result.
        val state = ApplyMigrationState("TRUEID_SESSION_TOKEN_TIME_OUT", "", null)
        migrationViewModel.applyMigrationEvent.postValue(state)
        // The tag encodes two emptiness flags; for example, an empty token with face data present
        // gives "token_true_content_false".
        MonitorWrapperUtil.recordEventWithTag(
            "sessionToken_null_exception",
            "migration",
            "token_" + provideConfiguration().sessionToken.isEmptyValue() + "_content_" + faceData.isEmptyValue()
        )
    }

    fun applyMigration(face: String?, safeVerifySession: String) {
        // A null face is ignored and does not set sessionSubmitted.
        if (face == null) return
        // At most one submission per capture. The flag is cleared again in onViewCreated and on
        // retake.
        if (sessionSubmitted) return

        migrationViewModel.queryApplyMigration(face, safeVerifySession)
        // Set after the query is issued, so later results from the same capture return early
        // above.
        sessionSubmitted = true
    }

    private fun observeViewModels() {

        // Apply outcome: an order id starts polling, and error codes pick a dialog or a screen in
        // handleApplyResult.
        migrationViewModel.applyMigrationLiveData.observe(viewLifecycleOwner) {
          handleApplyResult(it)
        }

        migrationViewModel.resultLiveData.observe(viewLifecycleOwner) {
            handleMigrationResult(it)
        }

        // Any loading event opens the progress dialog; the payload text is not shown.
        migrationViewModel.loadingEvent.observe(viewLifecycleOwner) {
            showLoadingText(it)
        }

        // Any value dismisses the progress dialog; the Boolean is ignored.
        migrationViewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            dismissProgressDialog(it)
        }
    }

    fun handleApplyResult(state: ApplyMigrationState){
        if (state.result != null){
            // A null order id becomes "" here and makes requestMigration return without polling.
            orderId = state.result?.orderId ?: ""
            requestMigration(state.result?.orderId)
        } else {
            when(state.errorCode){
                "KYC_LIVENESS_ERROR","KYC_LIVENESS_CHECK_FAILED" ->{
                    // Liveness failures stop loading and offer a retake, with the server message
                    // or a default text.
                    migrationViewModel.updateLivenessLoading(false)
                    showErrorDialog(state.errorMsg ?: context?.getString(R.string.etb_face_not_liveness_desc))
                    return
                }
                "USER_IS_NOT_MIGRATE_USER" ,"USER_NOT_NEED_MIGRATE" ->{
                    // For users outside the migration, the home route is opened and this activity
                    // finished.
                    ARouter.getInstance()
                        .build("/adw_home/HomeActivity")
                        .navigation()
                    requireActivity().finish()
                    return
                }
            }
            // Every other code, null included, clears loading and goes to the processing result or
            // the error page.
            migrationViewModel.updateLivenessLoading(false)
            navigateToErrorPageOrHome(state.errorCode,(state.errorMsg))
        }
    }

    private fun handleMigrationResult(it: MigrationResultState) {
        when (it.action) {
            MigrationResultType.SUCCESS -> {
                lifecycleScope.launch {
                    // Runs in lifecycleScope after 50 ms; if the lifecycle is destroyed during the
                    // delay, the coroutine is cancelled and nothing below happens.
                    delay(50)
                    requireActivity().finish()
                    ARouter.getInstance().build("/adw_kyc/MigrationResultActivity")
                        .withBoolean("show_toolbar", false)
                        .withString("migration_result", it.result?.migrateStatus)
                        .withSerializable("migration_result_data", it.result)
                        .navigation()
                    // Only PART_SUCCESS and ALL_SUCCESS send the Adjust event; other statuses
                    // still open the result screen.
                    if (listOf("PART_SUCCESS", "ALL_SUCCESS").contains(it.result?.migrateStatus)) {
                        AdjustUtil.trackEvent(AdjustEventToken.ACCOUNT_ADDED)
                    }
                }
            }
            MigrationResultType.UNSUCCESS -> {
                // UNSUCCESS shows the result screen as PROCESSING, passing the stored orderId.
                requireActivity().finish()
                ARouter.getInstance().build("/adw_kyc/MigrationResultActivity")
                    .withBoolean("show_toolbar", false)
                    .withString("orderId", orderId)
                    .withString("migration_result", "PROCESSING")
                    .navigation()
            }
        }
    }

    private fun dismissProgressDialog(it: Boolean) {
        progressDialog?.dismiss()
    }

    private fun showLoadingText(it: String) {
        // Always shows the common loading text; the argument is ignored.
        val text: String = context?.getString(R.string.common_loading) ?: ""
        showProgressDialog(text)
    }

    private fun onBackClicked(view: View) {
        navigateToCaptureTip()
    }

    private fun showProgressDialog(msg: String) {
        if (progressDialog?.isShowing == true) {
            return
        }
        progressDialog = AdwProgressDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(msg)
            .build()

        progressDialog?.show()
    }

    // ------------------
    // Init & Lifecycle
    // ------------------

    private fun refreshIfReady() {
        // start2() is only called after DotFace has been initialized.
        if (dotFaceViewModel.stateFlow.value.isInitialized) {
            // Reads the StateFlow's current value, so a call before init does nothing, and the
            // collector restarts capture once init completes.
            start2()
        }
    }

    override fun onResult(result: com.bribetra.dot.face.autocapture.FaceAutoCaptureResult) {
        // The view model turns the SDK result into the state that observeCaptureState receives.
        faceCaptureViewModel.processResult(result)
    }

    override fun onDetection(detection: FaceAutoCaptureDetection) {
        // Detections without a face are ignored; with one, the capturing hint returns unless
        // liveness already passed.
        detection.face?.let {
            it.confidence
            // runCatching swallows any exception from these UI updates; isAdded skips them when
            // detached.
            runCatching {
                if (isAdded) {
                    if (!livenessPassed) {
                        binding?.progressText?.isSelected = false
                        binding?.hintText?.visibility = View.VISIBLE
                        binding?.progressText?.text = context?.getString(R.string.verify_liveness_capturing)
                    }
                }
            }
        }
    }

    // ---------------------------
    // permission & Capture
    // ---------------------------
    override fun stopCamera() {
        // Replaces camera shutdown with a cancel post and the system permission screen for CAMERA.
        verifyMainViewModel.postCancel()
        XXPermissions.startPermissionActivity(requireActivity(), listOf(Manifest.permission.CAMERA))
    }

    private fun resetCaptureHint() {
        // Unlike onDetection, this also hides the done icon and ignores livenessPassed.
        runCatching {
            if (isAdded) {
                binding?.progressText?.isSelected = false
                binding?.doneIcon?.visibility = View.GONE
                binding?.hintText?.visibility = View.VISIBLE
                binding?.progressText?.text = context?.getString(R.string.verify_liveness_capturing)
            }
        }
    }

    fun navigateToErrorPage(errorCode: String?, errorMsg: String?) {
        // The error page receives the code, message and current session token from the inherited
        // configuration.
        val args = Bundle().apply {
            putString("code", errorCode)
            putString("msg", errorMsg)
            putString(
                "sessionToken", provideConfiguration().sessionToken
            )
        }

        val navOption = NavOptions.Builder()
            .setPopUpTo(R.id.migrationLivenessFragment, true)
            .build()

        // popUpTo is inclusive, so this fragment leaves the back stack and back from the error
        // page does not return here.
        findNavController().navigate(R.id.migrationLivenessErrorFragment, args, navOption)
    }

    fun navigateToErrorPageOrHome(errorCode: String?, errorMsg: String?) {
        // This code skips the error page and shows the result screen as PROCESSING, without an
        // order id.
        if (errorCode == "MIGRATION_STATUS_PROCESS") {
            requireActivity().finish()
            ARouter.getInstance().build("/adw_kyc/MigrationResultActivity")
                .withBoolean("show_toolbar", false)
                .withString("migration_result", "PROCESSING")
                .navigation()
        } else {
            navigateToErrorPage(errorCode, errorMsg)
        }
    }

    fun navigateToCaptureTip() {
        val navOption = NavOptions.Builder()
            .setPopUpTo(R.id.migrationLivenessFragment, true)
            .build()

        // The tip screen gets a new capture configuration built from the thresholds in
        // LivenessObjet; this fragment is popped.
        findNavController().navigate(
            R.id.migrationLivenessTipFragment,
            bundleOf(
                "configuration" to FaceAutoCaptureConfiguration.Builder()
                    .setQualityAttributeThresholds(LivenessObjet.getThresholds()).build()
            ),
            navOption
        )
    }

    private fun retakeLiveness() {
        // Re-enables capture and allows one more submission before restarting.
        migrationViewModel.livenessEnabled = true
        sessionSubmitted = false
        restartCapture()
    }

    fun restartCapture() {
        // While livenessEnabled is false, every restart is skipped, including the one triggered by
        // the init collector.
        if (!migrationViewModel.livenessEnabled) {
            return
        }
        resetCaptureHint()
        refreshIfReady()
    }

    private fun restorePreviewSize(savedInstanceState: Bundle?) {
        // Applies the saved size only while the preview is unmeasured and a saved bundle exists;
        // missing keys fall back to the screen size.
        if ((binding?.previewView?.width == 0) || (binding?.previewView?.height == 0)) {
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
    }

    private fun showErrorDialog(errorMsg: String?) {
        // Non-cancelable, so the retake button is the only way to close it; that button calls
        // retakeLiveness.
        val dialog = AdwDialogFragment.Builder()
            .setCancelable(false)
            .setHeadIcon(
                0, R.drawable.ic_common_error_tip
            )
            .setTitle(title = context?.getString(R.string.etb_face_not_liveness_tip))
            .setContent(errorMsg)
            .setOrientation(LinearLayout.VERTICAL)
            .setPrimaryText(
                context?.getString(R.string.etb_face_not_liveness_retake)
            )
            .setPrimaryListener {
                retakeLiveness()
            }
            .build()

        SecureUtils.applySecureFlag(dialog.dialog?.window)
        dialog.show(
            childFragmentManager,
            "VerifyLivenessFragment_ACTION_VERIFY_LIVENESS_FACE_ONLINE_CHECK_ERROR"
        )
    }

    fun setupToolbar() {
        // Does nothing when the binding was not created, because the parent returned no view.
        binding?.let {
            val toolbar = it.toolbar
            toolbar.setVisible()
            toolbar.setTitleColor(Color.WHITE)
            toolbar.setTitle(context?.getString(R.string.take_a_selfie) ?: "")
            toolbar.setBackgroundColor(Color.TRANSPARENT)
            // The toolbar back action also returns to the tip screen.
            toolbar.setStartAction { onBackClicked(it) }
        }
    }

    fun requestMigration(orderId: String?) {
        // A null order id means polling is never started.
        if (orderId == null) return
        migrationViewModel.pollQueryMigrationList(orderId)
    }
}
