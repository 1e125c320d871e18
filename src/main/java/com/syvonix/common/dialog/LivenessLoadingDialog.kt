/*
 * Full-screen loading dialog with the same skin-based window setup as CommonLoadingDialogFragment,
 * but it inflates CommonLayoutLivenessLoadingBinding, keeps binding private and logs nothing. The
 * order is onCreate (style), then onCreateView (binding), then onViewCreated, which tints the bars
 * and blocks cancellation.
 */
package com.syvonix.common.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.utils.SkinUtil
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonLayoutLivenessLoadingBinding
import com.syvonix.util.SecureUtils
import com.syvonix.util.statusbar.SystemBarsUtil

class LivenessLoadingDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; onViewCreated depends on that having happened already.
     */
    private lateinit var binding: CommonLayoutLivenessLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonLayoutLivenessLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SecureUtils.applySecureFlag(dialog?.window)
        dialog?.let {
            // If the dialog has no window, the colour step is skipped. "ORANGE" gives the
            // secondary colour with the light-status-bar flag off; every other skin gives the
            // primary colour with the flag on.
            it.window?.let { window ->
                if (SkinUtil.getSkinColor() == "ORANGE") {
                    SystemBarsUtil.setStatusBarColor(
                        window, getFragmentColor(R.color.adw_color_brand_secondary)
                    )
                    SystemBarsUtil.setLightStatusBar(window, false)
                    // The background is painted only above API 34, so older releases keep the
                    // layout's own container background.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        binding.container.setBackgroundResource(R.color.adw_color_brand_secondary)
                } else {
                    SystemBarsUtil.setStatusBarColor(
                        window, getFragmentColor(R.color.adw_color_brand_primary)
                    )
                    SystemBarsUtil.setLightStatusBar(window, true)
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        binding.container.setBackgroundResource(R.color.adw_color_brand_primary)
                }
                // The navigation bar is white for every skin, with the light-navigation flag on to
                // match.
                window.navigationBarColor = Color.WHITE
                SystemBarsUtil.setLightNavigationBar(window, true)
            }

            // Back presses and outside taps leave the dialog open, so whoever shows it must
            // dismiss it.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }
}
