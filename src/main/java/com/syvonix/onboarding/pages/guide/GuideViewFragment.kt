/*
 * Shows one guide page's icon and mask background. The resource ids arrive through the fragment
 * arguments set in newInstance, so the framework restores them with the fragment. On screens whose
 * height-to-width ratio is at most 22:12, two picture views are resized to fixed dp sizes.
 */
package com.syvonix.onboarding.pages.guide

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.onboarding.databinding.FragmentGuideViewBinding
import com.syvonix.ui.widget.util.UiUtil

class GuideViewFragment : BaseFragment<FragmentGuideViewBinding>() {

    companion object {
        val iconArgKey = "ARG_PARAM_ICON_ID"
        val maskBgArgKey = "ARG_PARAM_MASK_BG_ID"
        fun newInstance(iconId: Int, maskBgId: Int): GuideViewFragment {
            val fragment = GuideViewFragment()
            val args = Bundle()
            args.putInt(iconArgKey, iconId)
            args.putInt(maskBgArgKey, maskBgId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays -1 when the argument is missing.
     */
    var iconId = -1
    var maskBgId = -1

    override fun initView() {
        iconId = arguments?.getInt(iconArgKey, -1) ?: -1
        maskBgId = arguments?.getInt(maskBgArgKey, -1) ?: -1

        binding.icon.setImageResource(iconId)
        binding.icMaskBg.setImageResource(maskBgId)

        updatePictureSizes()
    }

    /**
     * shrink the pictures on screens with a low height-to-width ratio
     */
    private fun updatePictureSizes() {
        val act = requireActivity()
        if (isNarrowScreen(act)) {
            setPictureSize(binding.icon, 280)
            setPictureSize(binding.icMask, 300)
        }
    }

    private fun isNarrowScreen(act: Activity): Boolean {
        val screenWidth = UiUtil.getScreenWidth(act)
        val screenHeight = UiUtil.getScreenHeight(act)
        val ratio = (screenHeight.toFloat()) / (screenWidth.toFloat())
        // For example, 1080×1920 gives 1.78, which is at most 1.833, so the screen counts as
        // narrow. 1080×2400 gives 2.22, so it does not.
        return ratio <= 22.0 / 12.0
    }

    private fun setPictureSize(imageView: ImageView, pictureSize: Int) {
        // Sizes are given in dp and converted to pixels. Reassigning the changed params makes the
        // view lay itself out again.
        var layoutParams = imageView.layoutParams
        layoutParams.width = UiUtil.dpToPx(pictureSize.toFloat())
        layoutParams.height = UiUtil.dpToPx(pictureSize.toFloat())
        imageView.layoutParams = layoutParams
    }
}
