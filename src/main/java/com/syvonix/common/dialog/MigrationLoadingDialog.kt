/*
 * Full-screen dialog that plays an entry animation and then a frame animation with rotating
 * content, and that back presses and outside taps cannot close. onViewCreated tints the status bar
 * by skin, blocks cancellation, sets the image's scale to zero and calls animateView. animateView
 * grows the image over 1000 ms while the ViewFlipper fades in and grows over 300 ms. When the
 * whole set ends, it waits another 300 ms, then starts the image's AnimationDrawable and flips
 * from child 1. The drawable is kept in animationDrawable so that onStop and onDestroy can stop
 * it.
 */
package com.syvonix.common.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.fragment.app.DialogFragment
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.utils.SkinUtil
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.DialogMigrationLoadingTransparentBinding
import com.syvonix.util.SecureUtils
import com.syvonix.util.statusbar.SystemBarsUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class MigrationLoadingDialog : DialogFragment() {

    /**
     * Stays null until the delayed post-animation callback runs, so a stop call before that does
     * nothing.
     */
    private var animationDrawable: AnimationDrawable? = null

    private lateinit var binding: DialogMigrationLoadingTransparentBinding

    // 缩放并显示ViewFlipper的动画
    private fun animateView(imageView: ImageView, viewFlipper: ViewFlipper) {
        val scaleAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f)
        val showFlipperAnimator = ObjectAnimator.ofFloat(viewFlipper, "alpha", 0f, 1f)
        val showFlipperScaleXAnimator = ObjectAnimator.ofFloat(viewFlipper, "scaleX", 0f, 1f)
        val showFlipperScaleYAnimator = ObjectAnimator.ofFloat(viewFlipper, "scaleY", 0f, 1f)

        // An AnimatorSet ends when its longest child ends, so onAnimationEnd fires after about
        // 1000 ms and the frames start at about 1300 ms.
        scaleAnimator.duration = 1000
        scaleYAnimator.duration = 1000
        showFlipperAnimator.duration = 300
        showFlipperScaleXAnimator.duration = 300
        showFlipperScaleYAnimator.duration = 300

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            scaleAnimator,
            scaleYAnimator,
            showFlipperAnimator,
            showFlipperScaleXAnimator,
            showFlipperScaleYAnimator
        )

        // 开始动画
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Posts to the image view's message queue and runs 300 ms after the set has
                // finished.
                imageView.postDelayed({
                    // 播放序列帧
                    animationDrawable = imageView.drawable as AnimationDrawable
                    animationDrawable?.start()
                    // Moves to the second child before automatic flipping begins, so rotation
                    // continues from index 1.
                    viewFlipper.displayedChild = 1
                    viewFlipper.startFlipping()
                }, 300)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMigrationLoadingTransparentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        animationDrawable?.stop()
    }

    /**
     * Stops the frames once the dialog is no longer visible; onDestroy calls stop again on the
     * same drawable.
     */
    override fun onStop() {
        super.onStop()
        animationDrawable?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SecureUtils.applySecureFlag(dialog?.window)
        dialog?.let {
            // Only the status-bar colour is set here. Icon brightness, the navigation bar and the
            // container background are not changed, unlike in the other loading dialogs.
            if (SkinUtil.getSkinColor() == "ORANGE") {
                SystemBarsUtil.setStatusBarColor(
                    it.window,
                    getFragmentColor(R.color.adw_color_brand_secondary)
                )
            } else {
                SystemBarsUtil.setStatusBarColor(
                    it.window,
                    getFragmentColor(R.color.adw_color_brand_primary)
                )
            }

            // Neither back presses nor outside taps close it, so callers must dismiss it.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)

            // Sets the scale to zero before animateView so that the image stays hidden until the
            // scale animators apply their first values.
            binding.image.scaleX = 0f
            binding.image.scaleY = 0f
            // 开始动画
            animateView(binding.image, binding.viewFlipper)
        }
    }
}
