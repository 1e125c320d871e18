/*
 * Shows the selfie hint step of the registration flow and, on tap, fetches a session token through
 * a router-resolved service, builds a face auto-capture configuration and navigates to the capture
 * screen with it. The step bar and the token scene both depend on the scene held by the
 * activity-scoped view model, which is read once when the view is set up.
 */
package com.syvonix.kyc.etb.page

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentEtbRegisterTakeFaceHintBinding
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration
import kotlinx.coroutines.delay

class EtbRegisterTakeFaceHintFragment : BaseFragment<FragmentEtbRegisterTakeFaceHintBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads the same instance, and the same scene,
     * as the activity's other users of it.
     */
    private val viewModel by activityViewModels<EtbRegisterViewModel>()

    override fun initView() {
        // The coroutine is tied to this fragment's lifecycle, so the 50 ms wait and the keyboard
        // hide are cancelled if the fragment is destroyed first.
        lifecycleScope.launchWhenCreated {
            delay(50)
            KeyboardHelper.hideKeyboardForActivity(requireActivity())
        }

        // 设置当前步骤为第三步
        binding.stepBar.setProgressMax(5)
        binding.stepBar.setProgress(2)

        if (activity is EtbRegisterActivity) {
            (activity as EtbRegisterActivity).updateToolbar(false)
        }
        // Captured by the click lambda below; a later change to viewModel.scene does not reach the
        // token request.
        var scene = ""

        // A scene of "AFTER_REGISTER" hides the step bar and picks the after-register constant;
        // any other value, null included, shows the bar and picks the standard constant.
        if (viewModel.scene == "AFTER_REGISTER") {
            binding.stepBar.setGone()
           scene = ITrueIdSessionTokenService.SCENE_QUERY_KYC_INFO_AFTER_REGISTER
        } else {
            binding.stepBar.setVisible()
            scene = ITrueIdSessionTokenService.SCENE_QUERY_KYC_INFO
        }

        //拍照
        binding.takeSelfieButton.setOnClickWithDelay {
            val sessionTokenService = ARouter.getInstance()
                .build("/adw_verify/getSessionToken")
                .navigation() as ITrueIdSessionTokenService

            // Only a successful callback acts; on failure nothing happens and the user stays on
            // this screen.
            sessionTokenService.getSessionToken(
                true,
                scene
            ) { success, token ->
                if (success) {
                    // The callback may arrive after the fragment has left its host, so isAdded is
                    // checked before touching the activity or the nav controller.
                    try {
                        // 再次检查Fragment状态，确保异步操作期间Fragment仍然活跃
                        if (isAdded && requireActivity() != null) {
                            // 配置人脸拍摄参数
                            val configuration = FaceAutoCaptureConfiguration.Builder().apply {
                                setQualityAttributeThresholds(LivenessObjet.getThresholds())
                                setDetectionLayerVisible(true)
                                // A null token leaves the session token unset on the builder.
                                token?.let {
                                    setSessionToken(it)
                                }
                            }.build()

                            // 使用Bundle传递参数
                            val bundle = bundleOf("configuration" to configuration)

                            // 导航到人脸拍摄页面
                            findNavController().navigate(
                                R.id.action_take_face,
                                bundle
                            )
                        }
                    } catch (e: Exception) {
                        // Errors while building the configuration or navigating are only printed,
                        // so the user stays on this screen.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
