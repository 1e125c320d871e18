/*
 * Hosts a KYC capture flow: the activity builds a navigation graph in code with four capture
 * fragments, then picks the start destination and its arguments from the "kyc_fragment" intent
 * extra. Intent extras are also copied into MainViewModel, whose state LiveData drives a loading
 * dialog and whose title LiveData drives the toolbar. EventBus events can close the activity or
 * retitle it, with registration in initView and unregistration in onDestroy. If the activity is
 * ever recreated from saved state, it finishes instead of resuming the flow.
 */
package com.syvonix.lib.jsapi.kyc.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.common.dialog.LivenessLoadingDialog
import com.syvonix.common.dialog.MigrationLoadingDialog
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.lib.bizapi.event.JsapiTitleEvent
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityKycBinding
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.fragment.LivenessFragment
import com.syvonix.lib.jsapi.kyc.fragment.NationalDocumentFragment
import com.syvonix.lib.jsapi.kyc.fragment.PassportDocumentFragment
import com.syvonix.lib.jsapi.kyc.fragment.ProofAddressDocumentFragment
import com.syvonix.lib.jsapi.kyc.viewmodel.MainViewModel
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureConfiguration
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/adw_jsapi/MainPage")
class KycMainActivity : BaseVBActivity<ActivityKycBinding>() {

    companion object {
        /**
         * Delay in milliseconds before the loading dialog is dismissed once processing ends, so a
         * quick state change does not make the dialog flicker.
         */
        private const val DURATION_DEBOUNCE = 350L
    }

    /**
     * Stays null until setupNavigation finds the NavHostFragment in the layout, so every use goes
     * through a safe call.
     */
    private var navController: NavController? = null
    /**
     * Created on first access and scoped to this activity's ViewModelStore.
     */
    private val viewModelLazy: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private val viewModel: MainViewModel
        get() = viewModelLazy

    /**
     * The same tag is used both to show the dialog and to look it up again, so either dialog type
     * can be found and dismissed through it.
     */
    private val loadingDialogTag = "LivenessLoadingDialog"
    /**
     * Chooses LivenessLoadingDialog when true and MigrationLoadingDialog when false, and when
     * false keeps the dialog up after a successful result. Only the passport and national_id flows
     * can set it to false.
     */
    private var autoCloseLoading = true

    override fun initView() {
        EventBus.getDefault().register(this)
        setupNavigation()
        setStatusBar()
        setupMainViewModel()
        binding.toolbar.setStartAction {
            finish()
        }
        binding.toolbar.setTitleColor(ContextCompat.getColor(baseContext, R.color.adw_color_foundation_white))
        binding.toolbar.setBackgroundColor(getColor(R.color.transparent))
        val toolbar = binding.toolbar
        // Moves the toolbar below the status bar by setting its top margin to the status bar
        // inset. For example, a 63 px status bar gives a 63 px margin. Returning CONSUMED stops
        // the insets from being passed on to the toolbar's children.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            toolbarParams.topMargin = statusBars.top
            toolbar.layoutParams = toolbarParams
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun initData() {}

    private fun setStatusBar() {
        SystemBarsUtil.setStatusBarColor(this, ContextCompat.getColor(applicationContext, R.color.adw_color_foundation_black))
        SystemBarsUtil.setLightStatusBar(window, false)
    }

    fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_kyc) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        val navGraph = navController?.createGraph(R.id.nav_graph_kyc, R.id.FaceCaptureFragment) {
            fragment<LivenessFragment>(R.id.FaceCaptureFragment)
            fragment<NationalDocumentFragment>(R.id.NationalDocumentFragment)
            fragment<ProofAddressDocumentFragment>(R.id.ProofOfAddressDocumentFragment)
            fragment<PassportDocumentFragment>(R.id.PassportDocumentFragment)
        }
        // A missing session becomes an empty string, which is still passed on as the session token
        // or argument.
        val sessionStr = intent.getStringExtra("SafeVerifySession") ?: ""
        // Read for every flow but only put into the arguments for national_id and passport.
        val kycAutoCloseLoading = intent.getBooleanExtra("KycAutoCloseLoading", true) // 默认 true

        val verificationResponseGuid = intent.getStringExtra("VerificationResponseGuid")
        // Any other value, or no extra at all, matches no branch. No graph is then set and the nav
        // host stays empty.
        when (intent.getStringExtra("kyc_fragment")) {
            "face" -> {
                binding.toolbar.setTitle(this.getString(R.string.kyb_take_a_selfie))
                val configuration = FaceAutoCaptureConfiguration.Builder().apply {
                    setQualityAttributeThresholds(LivenessObjet.getThresholds())
                    setDetectionLayerVisible(true)
                    setSessionToken(sessionStr)
                }.build()
                val args = bundleOf("configuration" to configuration)
                if (navGraph != null) {
                    // Overrides the start destination given to createGraph. setGraph with args
                    // hands the bundle to that start fragment as its arguments.
                    navGraph.startDestination = R.id.FaceCaptureFragment
                    navController?.setGraph(navGraph, args)
                }
            }
            "bind_card_face" -> {
                binding.toolbar.setTitle(this.getString(R.string.kyb_take_a_selfie))
                val configuration = FaceAutoCaptureConfiguration.Builder().apply {
                    setQualityAttributeThresholds(LivenessObjet.getThresholds())
                    setDetectionLayerVisible(true)
                    setSessionToken(sessionStr)
                }.build()
                // Missing extras are stored as null values rather than left out. fromBindingCard
                // is the only thing that tells the fragment this flow differs from "face".
                val args = bundleOf(
                    "configuration" to configuration,
                    "bankAccountNumber" to intent?.getStringExtra("bankAccountNumber"),
                    "walletType" to intent?.getStringExtra("walletType"),
                    "fromBindingCard" to true
                )
                if (navGraph != null) {
                    navGraph.startDestination = R.id.FaceCaptureFragment
                    navController?.setGraph(navGraph, args)
                }
            }

            "national_id" -> {
                // Unlike passport, this branch sets no toolbar title. The title then comes only
                // from the view model or a JsapiTitleEvent.
                KycInfoManager.name = "NATIONAL_ID"
                val configuration = DocumentAutoCaptureConfiguration.Builder()
                    .setDetectionLayerVisible(true)
                    .build()
                val args = bundleOf(
                    "configuration" to configuration,
                    "SafeVerifySession" to sessionStr,
                    "KycAutoCloseLoading" to kycAutoCloseLoading,
                    "VerificationResponseGuid" to verificationResponseGuid
                )
                if (navGraph != null) {
                    navGraph.startDestination = R.id.NationalDocumentFragment
                    navController?.setGraph(navGraph, args)
                }
            }

            "proof_address" -> {
                binding.toolbar.setTitle(this.getString(R.string.poa_take_photo_title_front))
                // Proof of address neither sets KycInfoManager.name nor passes
                // KycAutoCloseLoading, so autoCloseLoading stays true for this flow.
                val configuration = DocumentAutoCaptureConfiguration.Builder()
                    .setDetectionLayerVisible(true)
                    .build()
                val args = bundleOf(
                    "configuration" to configuration,
                    "SafeVerifySession" to sessionStr,
                    "VerificationResponseGuid" to verificationResponseGuid
                )
                if (navGraph != null) {
                    navGraph.startDestination = R.id.ProofOfAddressDocumentFragment
                    navController?.setGraph(navGraph, args)
                }
            }

            "passport" -> {
                binding.toolbar.setTitle(this.getString(R.string.kyc_scan_passport))
                KycInfoManager.name = "PASSPORT"

                val configuration = DocumentAutoCaptureConfiguration.Builder()
                    .setDetectionLayerVisible(true)

                    .build()

                val args = bundleOf(
                    "configuration" to configuration,
                    "SafeVerifySession" to sessionStr,
                    "KycAutoCloseLoading" to kycAutoCloseLoading,
                    "VerificationResponseGuid" to verificationResponseGuid
                )

                if (navGraph != null) {
                    navGraph.startDestination = R.id.PassportDocumentFragment
                    navController?.setGraph(navGraph, args)
                }
            }
        }
    }

    /**
     * Only the passport and national_id flows may turn autoCloseLoading off. All other flows keep
     * the default of true.
     */
    fun setupMainViewModel() {
        val fragment = intent.getStringExtra("kyc_fragment")
        if (fragment == "passport" || fragment == "national_id") {
            autoCloseLoading = intent.getBooleanExtra("KycAutoCloseLoading", true)
        }
        viewModel.firstText = intent?.getStringExtra("ocr_type")
        // The comparison with true turns a null from a missing intent into false.
        viewModel.pendingFlag = intent?.getBooleanExtra("only_photo", false) == true
        viewModel.secondText = intent?.getStringExtra("biometric_cache_key")
        viewModel.stateLiveData.observe(this) { state ->
            handleMainState(state)
        }

        viewModel.titleLiveData.observe(this) { updateTitle(it) }
    }

    /**
     * A processing state shows one dialog. A non-processing state dismisses it after
     * DURATION_DEBOUNCE when auto close is on or the result failed. For example, with
     * autoCloseLoading false and result true, the dialog stays open. With result false, it is
     * dismissed after 350 ms whatever the flag.
     */
    private fun handleMainState(state: MainState) {
        if (state.isProcessing) {
            // 如果 Dialog 已经显示，则不重复显示
            val fragment = supportFragmentManager.findFragmentByTag(loadingDialogTag)
            // Both dialog classes are checked because they share one tag. isAdded skips a fragment
            // that is found but no longer attached.
            if ((fragment is MigrationLoadingDialog || fragment is LivenessLoadingDialog) && (fragment as DialogFragment).isAdded) return

            val dialog = if (autoCloseLoading) LivenessLoadingDialog() else MigrationLoadingDialog()
            dialog.show(supportFragmentManager, loadingDialogTag)

        } else {
            // Running in lifecycleScope means the delayed dismissal is cancelled if the activity
            // is destroyed during the wait.
            lifecycleScope.launch {
                // 如果需要自动关闭，则隐藏 Dialog
                if (isAutoCloseLoading() || !state.result) {
                    // 主动延迟消失Dialog 时间
                    kotlinx.coroutines.delay(DURATION_DEBOUNCE)
                    val fragment = supportFragmentManager.findFragmentByTag(getLoadingDialogTag())
                    if (fragment is MigrationLoadingDialog || fragment is LivenessLoadingDialog) {
                        val dialog = fragment as DialogFragment
                        // The state-loss variant avoids an exception if the dismissal runs after
                        // the activity's state has been saved.
                        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun updateTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    fun isAutoCloseLoading(): Boolean = autoCloseLoading
    fun getLoadingDialogTag(): String = loadingDialogTag

    /**
     * Removes the exit animation for every close, including the toolbar start action and the event
     * handler.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivityEvent(event: FinishActivityEvent) {
        // Matches on the simple class name, so an event naming any other class is ignored.
        if (TextUtils.equals(event.className, KycMainActivity::class.java.simpleName)) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsapiTitleEvent(event: JsapiTitleEvent) {
        // Overwrites whatever title was last set by setupNavigation or titleLiveData. The most
        // recent source wins.
        binding.toolbar.setTitle(event.title)
    }

    /**
     * Android calls this only when there is saved state, so any recreation closes the flow rather
     * than rebuilding it.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        finish()
    }

}

/**
 * Produced by MainViewModel. isProcessing shows the loading dialog, and result decides whether it
 * is dismissed once processing stops. msg is not read in this activity.
 */
data class MainState(
    val isProcessing: Boolean = false,
    val msg: String = "",
    val result: Boolean = false
)
