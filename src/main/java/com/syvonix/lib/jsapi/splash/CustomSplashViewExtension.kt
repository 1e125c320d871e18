/*
 * Plugs a custom splash screen into the Griver container, whose factory hands out
 * CustomSplashFragment. The fragment inflates its own layout, looks up its views once in
 * onCreateView, and wires both back and close to finish the host activity. A rotating loading
 * indicator runs from onStart until onStop, and onDestroy stops it again. The container calls
 * updateLoadingInfo to fill in the icon and names, and calls showError to swap the splash layout
 * for the error layout. Every view reference is nullable, so each step quietly skips any view the
 * layout lacks.
 */
package com.syvonix.lib.jsapi.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.R
import com.syvonix.ui.widget.shadow.ShadowLayout
import com.syvonix.util.GlideUtils
import com.alibaba.ariver.app.api.ui.StatusBarUtils
import com.alibaba.griver.api.ui.splash.GriverSplashFragmentExtension
import com.alibaba.griver.api.ui.splash.SplashEntryInfo
import com.alibaba.griver.ui.splash.SplashFragment

/**
 * 自定义启动界面
 */
class CustomSplashViewExtension : GriverSplashFragmentExtension {
    /**
     * Each call builds a new fragment instance, so no view state is shared between splashes.
     */
    override fun createSplashFragment(): GriverSplashFragmentExtension.AbstractSplashFragment {
        return CustomSplashFragment()
    }


    /**
     * Replaces the default Pelnevan splash; back and close both finish the host activity.
     */
    class CustomSplashFragment : SplashFragment() {
        private var iconView: ImageView? = null
        private var nameView: TextView? = null
        private var titleView: TextView? = null
        private var loadingView: ImageView? = null
        private var loadingLayout : ShadowLayout? = null
        private var splashLayout: LinearLayout? = null
        private var errorLayout: LinearLayout? = null
        private var rotateAnimation: Animation? = null


        /**
         * These fields are overwritten only when the container's info carries an appId. Otherwise
         * they keep their earlier values, starting from empty.
         */
        private var appId = ""
        private var appName = ""

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = inflater.inflate(R.layout.pelnevan_ui_fragment_splash, container, false)
            // The view lookups happen here, before onStart, because startLoadingAnimation checks
            // loadingView and rotateAnimation.
            findViews(view)
            bindClickListeners(view)
            initAnimation()

            return view
        }

        private fun findViews(view: View) {
            splashLayout = view.findViewById<View>(R.id.view_splash) as LinearLayout?
            errorLayout = view.findViewById<View>(R.id.view_splash_error) as LinearLayout?
            iconView = view.findViewById(R.id.img_icon)
            nameView = view.findViewById(R.id.txt_name)
            titleView = view.findViewById(R.id.txt_title)
            loadingView = view.findViewById(R.id.img_loading)
            loadingLayout = view.findViewById(R.id.loading_layout)

            // Pads the root down by the status bar height so the content sits below the bar, but
            // only when both StatusBarUtils checks pass.
            if (StatusBarUtils.isSupport() && StatusBarUtils.isConfigSupport()) {
                view.setPadding(
                   0, StatusBarUtils.getStatusBarHeight(activity), 0, 0
                )
            }
        }

        private fun bindClickListeners(view: View) {
            // These lookups are not null-checked, so the layout has to contain tv_back_button and
            // btn_close.
            view.findViewById<View>(R.id.tv_back_button).setOnClickWithDelay {
                onBackButtonClick(it)
            }

            val viewGroup = view.findViewById<ViewGroup>(R.id.btn_close)
            viewGroup.setOnClickWithDelay {
                onCloseButtonClick(it)
            }
        }

        private fun onBackButtonClick(v: View) {
            // Back and close behave the same way. If the fragment is detached, activity is null
            // and nothing happens.
            activity?.finish()
        }

        private fun onCloseButtonClick(v: View) {
            activity?.finish()
        }


        private fun initAnimation() {
            val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.adw_rotate_counter_clockwise)
            // Replaces any interpolator from the animation resource, so the rotation runs at a
            // constant speed.
            rotateAnim?.interpolator = LinearInterpolator()
            rotateAnimation = rotateAnim
        }

        private fun startLoadingAnimation() {
            // Nothing happens unless both the indicator and its animation exist. The loading
            // layout is made visible before the rotation starts.
            if (loadingView != null && rotateAnimation != null) {
                loadingLayout?.visibility = View.VISIBLE
                loadingView?.startAnimation(rotateAnimation)
            }
        }

        private fun stopLoadingAnimation() {
            if (loadingView != null && rotateAnimation != null) {
                // Hides the loading layout and cancels the shared animation, so a later onStart
                // can start it again.
                loadingLayout?.visibility = View.GONE
                rotateAnimation?.cancel()
            }
        }

        override fun onStart() {
            super.onStart()
            startLoadingAnimation()
        }

        override fun onStop() {
            super.onStop()
            stopLoadingAnimation()
        }

        override fun onDestroy() {
            super.onDestroy()
            stopLoadingAnimation()
        }

        override fun updateLoadingInfo(info: SplashEntryInfo?) {
            val iconUrl = info?.iconUrl
            if (iconUrl != null) {
                GlideUtils.loadImage(iconView, iconUrl)
            }

            // A null info or a null appName shows the default name from resources, in both the
            // name and title views.
            val appName = if (info?.appName != null) info.appName else getString(R.string.pelnevan_app_name_default)
            nameView?.setText(appName)
            titleView?.setText(appName)
            if (info != null && info.appId != null) {
                this.appId = info.appId
                // The stored name falls back to an empty string, unlike the default name that is
                // displayed.
                this.appName = if (info.appName != null) info.appName else ""
            }
        }

        override fun showError(code: String?, message: String?) {
            // The switch happens only if splashLayout was found. The code and message arguments
            // are never displayed, and the debug text view is hidden.
            if (splashLayout != null) {
                stopLoadingAnimation()
                splashLayout?.visibility = View.GONE
                errorLayout?.visibility = View.VISIBLE

                val debugView = errorLayout?.findViewById<TextView>(R.id.txvDebug)
                debugView?.setGone()
            }
        }
    }
}
