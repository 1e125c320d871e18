/*
 * Shows the introduction before the selfie step and starts the face scan. The keyboard is hidden
 * and the step bar is drawn at its final step. Tapping the button asks a route-resolved token
 * service for a session token. When that succeeds and the fragment is still attached, a face
 * auto-capture configuration is built and the scan page is opened with it. The toolbar start
 * action and the back press both leave the flow for the home screen. Each resume posts
 * SetBarEvent(true) on the default EventBus.
 */
package com.syvonix.kyc.etb.migration.pages.liveness

import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentMigrationLivenessTipBinding
import com.syvonix.lib.bizapi.event.SetBarEvent
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class MigrationLivenessTipFragment : BaseFragment<FragmentMigrationLivenessTipBinding>() {
    override fun initView() {
        //隐藏键盘
        lifecycleScope.launch {
            // The 50 ms wait runs in lifecycleScope, so it is cancelled if the fragment is
            // destroyed before the keyboard is hidden.
            delay(50L)
            KeyboardHelper.hideKeyboardForActivity(requireActivity())
        }
        // Max and progress are both 5, so the bar shows the last step as reached.
        binding.stepBar.setProgressMax(5)
        binding.stepBar.setProgress(5)
        binding.stepBar.setVisible()
        binding.toolbar.setStartAction {
            navigateHome()
        }

        addOnBackPressedAction {
            navigateHome()
        }

        binding.takeSelfieButton.setOnClickWithDelay {
            // The service is looked up by route path and cast to ITrueIdSessionTokenService before
            // use.
            val trueIdService = ARouter.getInstance().build("/adw_verify/getSessionToken")
                .navigation() as ITrueIdSessionTokenService
            trueIdService.getSessionToken(
                true,
                ITrueIdSessionTokenService.SCENE_APPLY_MIGRATION
            ) { isSuccess, sessionToken ->
                if (!isSuccess) {
                    // On failure the callback returns without navigating or showing anything,
                    // leaving the user on this page.
                    return@getSessionToken
                }
                try {
                    // The token arrives in a callback, so isAdded is checked to avoid navigating
                    // from a fragment that has already been detached.
                    if (isAdded && requireActivity() != null) {
                        // 构建 FaceAutoCaptureConfiguration
                        val configBuilder = FaceAutoCaptureConfiguration.Builder()
                        configBuilder.setQualityAttributeThresholds(LivenessObjet.getThresholds())

                        configBuilder.setDetectionLayerVisible(true)
                        // 设置会话令牌
                        sessionToken?.let {
                            // A null token leaves the builder without a session token.
                            configBuilder.setSessionToken(it)
                        }

                        val configuration = configBuilder.build()
                        // 导航到人脸扫描页面
                        findNavController().navigate(
                            R.id.migrationLivenessFragment, bundleOf("configuration" to configuration)
                        )
                    }
                }catch (e:Exception) {
                    // Any exception from building or navigating is printed and swallowed, and the
                    // user stays on this page.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This opens home and finishes the host activity, which closes the whole migration flow
     * instead of popping one page.
     */
    fun navigateHome() {
        ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(SetBarEvent(true))
    }
}
