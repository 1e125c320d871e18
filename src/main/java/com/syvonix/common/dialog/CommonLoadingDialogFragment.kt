/*
 * Shows a full-screen loading dialog that back presses and outside taps cannot close, with system
 * bars that follow the current skin. onCreate applies the full-screen style, and onCreateView
 * inflates the layout into binding. onViewCreated then tints the window and reads binding, so it
 * relies on onCreateView having run first.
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
import com.syvonix.lib.common.databinding.CommonLayoutLoadingBinding
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.statusbar.SystemBarsUtil

/**
 * 通用的Loading弹框
 */
class CommonLoadingDialogFragment : DialogFragment() {

    /**
     * Public, and assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CommonLayoutLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonLayoutLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logDebug("====", "start Crea:${System.currentTimeMillis()}")
        SecureUtils.applySecureFlag(dialog?.window)
        dialog?.let {
            // Skipped when the dialog or its window is null. The skin "ORANGE" selects the
            // secondary brand colour with the light-status-bar flag off. Any other skin uses the
            // primary colour with the flag on.
            it.window?.let { window ->
                if (SkinUtil.getSkinColor() == "ORANGE") {
                    SystemBarsUtil.setStatusBarColor(
                        window,
                        getFragmentColor(R.color.adw_color_brand_secondary)
                    )
                    SystemBarsUtil.setLightStatusBar(window, false)
                    // The container gets the status-bar colour only on releases newer than
                    // UPSIDE_DOWN_CAKE (API 34), that is API 35 and up.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        binding.container.setBackgroundResource(R.color.adw_color_brand_secondary)
                    }
                } else {
                    SystemBarsUtil.setStatusBarColor(
                        window,
                        getFragmentColor(R.color.adw_color_brand_primary)
                    )
                    SystemBarsUtil.setLightStatusBar(window, true)
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        binding.container.setBackgroundResource(R.color.adw_color_brand_primary)
                    }
                }
                // The navigation bar is white for every skin, which is why the light-navigation
                // flag is always true.
                window.navigationBarColor = Color.WHITE
                SystemBarsUtil.setLightNavigationBar(window, true)
            }
            // With both flags off, the dialog closes only when code calls dismiss.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }
}
