/*
 * Adapts the capture SDK's document auto-capture fragment to the KYC flow. Capture results go to
 * an activity-scoped DocumentAutoCaptureViewModel. The fragment-scoped DocumentViewModel emits UI
 * states that open an H5 error page, hand a result to KycHelper's pending document call, or finish
 * the activity, and each state is then reported to MainViewModel. Subclasses supply setupViews,
 * setupListeners and onDotSdkReady, which onViewCreated wires in a fixed order after starting face
 * SDK initialization. Suspend helpers crop a detected document, save it as a JPEG in the external
 * cache and read it back as Base64, returning null on any failure.
 */
package com.syvonix.lib.jsapi.kyc.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syvonix.base.context.ContextProvider
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.jsapi.databinding.FragmentDocumentAutoCaptureBinding
import com.syvonix.lib.jsapi.kyc.documentautocapture.DocumentAutoCaptureViewModel
import com.syvonix.lib.jsapi.kyc.documentautocapture.DocumentAutoCaptureViewModelFactory
import com.syvonix.lib.jsapi.kyc.extension.KycHelper
import com.syvonix.lib.jsapi.kyc.uistate.DocumentActionType
import com.syvonix.lib.jsapi.kyc.uistate.DocumentUiState
import com.syvonix.lib.jsapi.kyc.util.BitmapUtil
import com.syvonix.lib.jsapi.kyc.viewmodel.DocumentViewModel
import com.syvonix.lib.jsapi.kyc.viewmodel.MainViewModel
import com.syvonix.lib.verify.R
import com.syvonix.ui.widget.util.UiUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.bribetra.dot.document.autocapture.DetectionPosition
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureDetection
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureFragment
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureResult
import id.zelory.compressor.saveBitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasicDocumentAutoCaptureFragment : DocumentAutoCaptureFragment() {

    /**
     * Set in onCreateView and only readable from outside. It is null until the view is inflated,
     * so subclasses reach views through safe calls.
     */
    var binding: FragmentDocumentAutoCaptureBinding? = null
        private set

    /**
     * The three activity-scoped models are shared with the hosting activity, while
     * documentViewModel belongs to this fragment alone. Each factory lambda runs only on first
     * access, and dotFaceViewModelFactory needs an attached activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val documentAutoCaptureViewModel: DocumentAutoCaptureViewModel by activityViewModels { documentAutoCaptureViewModelFactory() }
    val documentViewModel: DocumentViewModel by viewModels()
    val dotFaceViewModel: DotFaceViewModel by activityViewModels { dotFaceViewModelFactory() }

    /**
     * Starts as an empty string but is overwritten from the arguments in onViewCreated. It becomes
     * null if there are no arguments or the key is absent.
     */
    var safeVerifySession: String? = ""
        private set
    /**
     * Read with a default of true, but it is null when the arguments are missing. handleUiState
     * checks only for an exact true, so null acts like false.
     */
    private var kycAutoCloseLoading: Boolean? = true
    var verificationResponseGuid: String? = ""
        private set

    override fun onCaptureResult(captureResult: DocumentAutoCaptureResult) {
        // with result handle image
        documentAutoCaptureViewModel.process(captureResult)
    }

    override fun onDetectionUpdated(detection: DocumentAutoCaptureDetection) {
        // if you want to show custom detection process
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDocumentAutoCaptureBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SDK readiness is observed before setupViews, and the UI-state observer and listeners
        // attach after it. The arguments are read last, so these three fields still hold their
        // initial values while setupViews and setupListeners run.
        setupDotSdkViewModel()
        setupViews()
        observeDocumentUiState()
        setupListeners()

        binding?.root?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ::applyWindowInsets)
        }

        safeVerifySession = arguments?.getString("SafeVerifySession")
        verificationResponseGuid = arguments?.getString("VerificationResponseGuid")
        kycAutoCloseLoading = arguments?.getBoolean("KycAutoCloseLoading", true)
    }

    private fun documentAutoCaptureViewModelFactory(): DocumentAutoCaptureViewModelFactory {
        return DocumentAutoCaptureViewModelFactory()
    }

    private fun dotFaceViewModelFactory(): DotFaceViewModelFactory {
        val application = requireActivity().application
        return DotFaceViewModelFactory(application)
    }

    private fun setupDotSdkViewModel() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts from the current state on each return to
            // STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dotFaceViewModel.stateFlow.collect { state ->
                    if (state.isInitialized) runCatching {
                        // This may run on every initialized emission, including after each
                        // restart, so onDotSdkReady must tolerate repeated calls. Any exception it
                        // throws is silently dropped.
                        onDotSdkReady()
                    }
                }
            }
        }
        dotFaceViewModel.initializeDotFaceIfNeeded()
    }

    private fun observeDocumentUiState() {
        documentViewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            handleUiState(it)
        }
    }

    private fun handleUiState(state: DocumentUiState) {
        // Because when is used as an expression, it must cover every DocumentActionType, so adding
        // a type forces a new branch here. Only the OCR-result branch yields true.
        val autoClose: Boolean = when (state.action) {
            DocumentActionType.ACTION_GO_TO_H5_ERROR_PAGE -> {
                WalletH5.getInstance()
                    .openByUrl(WalletH5Url.getKycErrorUrl(state.errorCode, state.errorMsg))
                false
            }

            DocumentActionType.ACTION_GO_TO_H5_OCR_RESULT -> {
                val result = state.result
                KycHelper.getDocumentCall()?.deliverResult(result)
                // The activity is finished only when closing was not disabled through the
                // arguments. The result is still delivered either way.
                if (kycAutoCloseLoading == true) {
                    activity?.finish()
                    activity?.overridePendingTransition(0, 0)
                }
                true
            }

            DocumentActionType.ACTION_GO_TO_H5_BY_RESPONSE -> {
                val result = state.result
                KycHelper.getDocumentCall()?.deliverResult(result)
                // Unlike the OCR-result branch, this one always finishes, and
                // overridePendingTransition(0, 0) suppresses the exit animation.
                activity?.finish()
                activity?.overridePendingTransition(0, 0)

                false
            }

            DocumentActionType.SessionTokenFailed -> {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("btnMsg", context?.getString(R.string.common_btn_ok))
                    .withString("errorMsg", state.errorMsg)
                    .withBoolean("backToHome", true)
                    .navigation()
                val result = state.result
                // The result code is replaced before delivery so the receiving side can tell this
                // failure apart. A null result is still passed on.
                result?.resultCode = "SESSION_TOKEN_FAILED_FROM_NATIVE"
                KycHelper.getDocumentCall()?.deliverResult(result)
                activity?.finish()
                activity?.overridePendingTransition(0, 0)

                false
            }
        }

        // Runs after every branch, including the ones that finished the activity, with succeed
        // true only for the OCR result.
        mainViewModel.postState(false, succeed = autoClose)
    }

    /**
     * Here this override checks the camera permission instead of stopping anything. If the
     * permission is missing, confirming the dialog leads to the system permission screen.
     */
    override fun stopCamera() {
        activity?.let {
            if (!XXPermissions.isGranted(it, "android.permission.CAMERA")) {
                val dialog = PermissionDialog()
                dialog.showCameraPermission(it, 0.4f) {
                    requestCameraPermission(it)
                }
            }
        }

    }

    private fun requestCameraPermission(activity: FragmentActivity) {
        XXPermissions.startPermissionActivity(activity, listOf("android.permission.CAMERA"))
        // The activity closes right after launching the permission screen, so capture restarts
        // from scratch once the user returns.
        activity.finish()
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // For example, a 48 px navigation bar at density 2 gives each button a bottom margin of 48
        // + 32 = 80 px. The cast requires the buttons' parent to use margin layout params.
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        binding?.captureView?.btnSubmit?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = navigationBarInsets.bottom + UiUtil.dpToPx(16f)
            it.layoutParams = params
        }

        binding?.captureView?.btnRecapture?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = navigationBarInsets.bottom + UiUtil.dpToPx(16f)
            it.layoutParams = params
        }

        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    suspend fun cutAndSave(corners: DetectionPosition, resource: Bitmap): File? {
        // Crop errors, including corners outside the bitmap, are caught here and turn into a null
        // file.
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val bitmap = cropBitmapOf(corners, resource)
                saveBitmapToLocalWith90Quality(bitmap)
            }.getOrNull()
        }
    }

    // Crops the detected document area; the corners are relative to the bitmap size
    private fun cropBitmapOf(corners: DetectionPosition, resource: Bitmap): Bitmap {
        // Only topLeft, topRight.x and bottomLeft.y are used, giving an axis-aligned box. For a
        // 1000×800 bitmap with topLeft (0.1, 0.2), topRight.x 0.9 and bottomLeft.y 0.7, the crop
        // is at (100, 160) and measures 800×400, with fractions truncated by toInt.
        val width = resource.width.toDouble()
        val height = resource.height.toDouble()
        val left = corners.topLeft.x * width
        val top = corners.topLeft.y * height
        return Bitmap.createBitmap(
            resource,
            left.toInt(),
            top.toInt(),
            (corners.topRight.x * width - left).toInt(),
            (corners.bottomLeft.y * height - top).toInt()
        )
    }

    suspend fun saveBitmapToLocalWith90Quality(resource: Bitmap): File? {
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val externalCacheDir = ContextProvider.getInstance().getContext().externalCacheDir
                // The millisecond timestamp keeps successive captures from overwriting each other.
                val file = File("$externalCacheDir/kyc-${System.currentTimeMillis()}.jpeg")
                // The image is written as a JPEG at quality 90. Any I/O error is caught, and the
                // function returns null.
                saveBitmap(resource, file, Bitmap.CompressFormat.JPEG, 90)
                file
            }.getOrNull()
        }
    }

    suspend fun getImageBase64(file: File?): String? {
        // A null file short-circuits without switching dispatchers, so a failed save flows
        // straight through as null.
        if (file == null) return null
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val bytes = BitmapUtil.readFileBytes(file.absolutePath)
                // NO_WRAP keeps the string on one line with no inserted line breaks.
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }.getOrNull()
        }
    }

    abstract fun setupViews()

    abstract fun setupListeners()

    /**
     * Called on the main thread while the fragment is at least started, once the face SDK state
     * reports initialization.
     */
    abstract fun onDotSdkReady()

}
