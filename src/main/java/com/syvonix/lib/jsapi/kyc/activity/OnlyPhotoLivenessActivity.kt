/*
 * Runs a selfie-only face capture screen inside a navigation host and reports a cancel result to a
 * pending call when the user taps the toolbar's start action. Setup builds a one-destination graph
 * in code and passes it a face auto-capture configuration (quality thresholds, visible detection
 * layer, optional session token from the intent) plus flags as start arguments. A shared view
 * model drives the toolbar title and a loading dialog, shown while processing and dismissed 350 ms
 * after it stops. Restoring saved state closes the activity instead of resuming the flow.
 */
package com.syvonix.lib.jsapi.kyc.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.common.dialog.LivenessLoadingDialog
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityKycBinding
import com.syvonix.lib.jsapi.kyc.bean.result.OnlyFaceDataResult
import com.syvonix.lib.jsapi.kyc.extension.OnlyFacePhotoHelper
import com.syvonix.lib.jsapi.kyc.fragment.OnlyPhotoLivenessFragment
import com.syvonix.lib.jsapi.kyc.viewmodel.MainViewModel
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/adw_jsapi/OnlyPhotoLivenessActivity")
class OnlyPhotoLivenessActivity : BaseVBActivity<ActivityKycBinding>() {

  companion object

  /**
   * Created on first access in observeViewModel and scoped to this activity, so it outlives
   * configuration changes.
   */
  private val mainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

  /**
   * Assigned in setupNavigation; every later use goes through safe calls.
   */
  private var navController: NavController? = null

  override fun initView() {
    setupNavigation()
    setStatusBar()
    observeViewModel()
    binding.toolbar.setStartAction {
      // If no call is pending, the activity still closes without delivering anything.
      val call = OnlyFacePhotoHelper.getOnlyPhotoDataCall()
      // 返回取消状态
      val result = OnlyFaceDataResult(false, null, "1003", null, null)
      call?.deliverResult(result)
      finish()
    }
    binding.toolbar.setTitleColor(ContextCompat.getColor(baseContext, R.color.adw_color_foundation_white))
    binding.toolbar.setBackgroundColor(getColor(R.color.transparent))
    // Gives the transparent toolbar a top margin equal to the system-bar inset so it sits below
    // the status bar; returning windowInsets unchanged lets other views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { _, windowInsets ->
      val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      val layoutParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.topMargin = statusInsets.top
      binding.toolbar.layoutParams = layoutParams
      windowInsets
    }
  }

  override fun initData() {
  }

  private fun setupNavigation() {
    val navHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_kyc) as NavHostFragment
    navController = navHostFragment.navController

    // The graph is inflated here so its start destination and arguments can be set. If inflation
    // yields null, no graph is set.
    // Built here: the resource step (aapt v1) has no res/navigation.
    val graph = navController?.createGraph(R.id.nav_graph_kyc, R.id.onlyFacePhotoFragment) {
      // This fragment is the graph's only destination and is set as its start below.
      fragment<OnlyPhotoLivenessFragment>(R.id.onlyFacePhotoFragment)
    }
    binding.toolbar.setTitle(getString(R.string.kyb_take_a_selfie))
    // Optional; when missing, the builder gets no session token.
    val verifySession = intent.getStringExtra("SAFE_VERIFY_SESSION")

    val configurationBuilder =
        FaceAutoCaptureConfiguration.Builder().apply {
          setQualityAttributeThresholds(LivenessObjet.getThresholds())
          setDetectionLayerVisible(true)
          verifySession?.let { setSessionToken(it) }
        }

    val configuration = configurationBuilder.build()
    // showLivenessErrorMsg is copied from the intent as a string and is null if the extra is
    // absent.
    val startDestinationArgs =
        bundleOf(
            "configuration" to configuration,
            "onlyFacePhoto" to true,
            "showLivenessErrorMsg" to intent.getStringExtra("showLivenessErrorMsg")
        )
    // With no graph the host stays empty and no capture screen appears.
    if (graph != null) {
      graph.setStartDestination(R.id.onlyFacePhotoFragment)
      navController?.setGraph(graph, startDestinationArgs)
    }
  }

  private fun observeViewModel() {
  // 观察共享 ViewModel
    // 观察加载状态
    mainViewModel.stateLiveData.observe(this) {
      if (it.isProcessing) {
        // Looking up the tag first keeps repeated processing updates from stacking a second
        // dialog.
        val dialog = supportFragmentManager.findFragmentByTag("LivenessLoadingDialog")
        if (dialog is LivenessLoadingDialog && dialog.isAdded) {
        } else {
          LivenessLoadingDialog().show(supportFragmentManager, "LivenessLoadingDialog")
        }
      } else {
        lifecycleScope.launch {
          // The dialog stays up 350 ms after processing ends; the coroutine is tied to the
          // activity's lifecycle, so it is cancelled if the activity is destroyed during the wait.
          delay(350)
          // Looked up again after the delay because the dialog may have been removed meanwhile.
          val dialog = supportFragmentManager.findFragmentByTag("LivenessLoadingDialog")
          if (dialog != null && dialog is LivenessLoadingDialog) {
            if (dialog.isAdded) {
              // Allows dismissal even if the activity's state has already been saved, where a
              // plain dismiss could throw.
              dialog.dismissAllowingStateLoss()
            }
          }
        }
      }
    }
    mainViewModel.titleLiveData.observe(this) {
      binding.toolbar.setTitle(it)
    }
  }

  private fun setStatusBar() {
    SystemBarsUtil.setStatusBarColor(this, ContextCompat.getColor(applicationContext, R.color.adw_color_foundation_black))
  }

  override fun finish() {
    super.finish()
    // 禁用默认的进入和退出动画
    overridePendingTransition(0, 0)
  }
  /**
   * Any restore, such as after the process was killed, closes the screen without delivering a
   * result.
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    finish()
  }
}
