/*
 * Shows a liveness error message with a single OK button and decides where the retry goes. The
 * error text, error code and session token all come from the fragment arguments. A session-timeout
 * code sends the user back to the tip page. Any other code rebuilds a face auto-capture
 * configuration with the passed token and reopens the scan page, removing this page from the back
 * stack. Back handling is blocked both inside the fragment and, on each resume, at the host
 * activity.
 */
package com.syvonix.kyc.etb.migration.pages.liveness

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentMigrationCommonErrorBinding
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration

class MigrationLivenessErrorFragment : BaseFragment<FragmentMigrationCommonErrorBinding>() {
    override fun initView() {
        //错误码
        val code = arguments?.getString("code")
        //错误信息
        var msg = arguments?.getString("msg")
        //错误标题
        val title = getString(R.string.common_error_title)
        // The empty handler consumes the system back press, so the OK button is the only way off
        // this page.
        addOnBackPressedAction {
            // do nothing
        }
        // A null or empty msg falls back to the generic text; for example, msg = "" shows
        // common_error_content.
        binding.errorText.setText(if (msg.isNullOrEmpty()) getString(R.string.common_error_content) else msg)
        binding.tipText.setText(title)
        binding.okButton.setButtonText(getString(R.string.common_ok))
        binding.okButton.setVisible()
        binding.backButton.setGone()
        binding.okButton.setOnClickWithDelay {
            // TextUtils.equals accepts a null code, which fails the match and takes the rescan
            // branch. Only this exact code returns to the tip page, which requests a new session
            // token before scanning.
            if (TextUtils.equals("TRUEID_SESSION_TOKEN_TIME_OUT", code)) {
                findNavController().navigate(R.id.migrationLivenessTipFragment)
            } else {
                // Popping up to migrationLivenessErrorFragment inclusively removes this page from the
                // back stack, so back from the scan does not land here again.
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.migrationLivenessErrorFragment,
                    true).build()
                // 构建 FaceAutoCaptureConfiguration
                val configBuilder = FaceAutoCaptureConfiguration.Builder()
                // These are the same thresholds and detection-layer setting the tip page uses, so
                // a retry scans under identical settings.
                configBuilder.setQualityAttributeThresholds(LivenessObjet.getThresholds())

                configBuilder.setDetectionLayerVisible(true)

                // 读取会话令牌
                val sessionToken = arguments?.getString("sessionToken")

                // 设置会话令牌
                sessionToken?.let {
                    configBuilder.setSessionToken(it)
                }

                // The configuration is passed under the "configuration" key, the same key the tip
                // page uses for the scan page.
                val configuration = configBuilder.build()
                // 导航到人脸扫描页面
                findNavController().navigate(
                    R.id.migrationLivenessFragment, bundleOf("configuration" to configuration),
                    navOptions
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        // This runs only when the host is MigrationLivenessActivity, and it reapplies the disabled
        // back handling and brand status bar colour on every resume.
        if (activity is MigrationLivenessActivity) {
            activity.setBackEnabled(false)
            activity.setStatusBarColor2(R.color.adw_color_brand_primary)
        }
    }
}
