/*
 * Hosts an H5 page inside a fragment by building, once, a vertical layout of title bar, progress
 * bar, render view and hidden video frame, then routing container calls such as titles, progress,
 * JavaScript, URL loading and navigation to those views. Permission, foreground and top-fragment
 * queries go to the navigation activity helper. Page settings come from the GriverH5NGPageContext
 * given at construction, usually through createH5Fragment. The view fields are set only in
 * onCreateView, so earlier calls fall through their null-safe accesses and do nothing.
 */
package com.alipay.iapminiprogram.griverh5ng.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.GriverH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.render.RenderView
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.ImageUtil
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils
import com.alipay.iapminiprogram.griverh5ng.view.PelnevanH5ProgressBar
import com.alipay.iapminiprogram.griverh5ng.view.PelnevanH5TitleView
import com.alipay.iapminiprogram.griverh5ng.view.dialog.GriverUniformDialog

import java.net.URL

/**
 * Both constructor values are optional; without a page context no title bar setting is applied and
 * getPageContext returns null.
 */
class GriverH5Fragment(private var mH5NGPageContext: GriverH5NGPageContext? = null , private var customerParam: Map<String, Any?>? = null) : BaseFragment() , PelnevanH5NGUIContainerHelper {
    private var mProgressBar: PelnevanH5ProgressBar? = null
    private var mRender: Render? = null
    private var mVideoLayout: FrameLayout? = null
    private var mTitleView: PelnevanH5TitleView? = null

    override fun addRequestPermissionCallBack(
        requestCode: Int,
        permRequestCallback: PermissionUtils.IPermissionRequestCallback
    ) {
        getH5NatvigationActivityHelper()?.addRequestPermissionCallBack(requestCode, permRequestCallback)
    }

    override fun getForeground(): Boolean {
        // Reports false when no navigation helper is available.
        return getH5NatvigationActivityHelper()?.getForeground() ?: false
    }

    override fun isTopFragment(): Boolean {
        // Falls back to true when the helper or its current fragment is missing, so a fragment
        // without a helper counts itself as top.
        return getH5NatvigationActivityHelper()?.getCurrentFragment()?.equals(this) ?: true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The shared dialog state is told about the configuration change after the fragment's own
        // handling.
        GriverUniformDialog.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GriverH5NGLogUtils.d(TAG, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GriverH5NGLogUtils.d(TAG, "onCreateView")
        // The view tree is built only while no root view is stored; otherwise the stored root is
        // returned unchanged and no children are added again.
        if (getMRootView() == null) {
            setMRootView(LinearLayout(layoutInflater.context))
            getMRootView()?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            (getMRootView() as LinearLayout).orientation = LinearLayout.VERTICAL
            getMRootView()?.setBackgroundColor(Color.TRANSPARENT)
            // Close finishes the hosting activity, while back is handed to the render view's own
            // back navigation.
            mTitleView = PelnevanH5TitleView(layoutInflater.context, object : PelnevanH5TitleView.OnClickListener {
                override fun onCloseClick() {
                    exitApp()
                }

                override fun handleBackPressed() {
                    performGoBack()
                }
            })
            // Runs only when both the page context and its title bar setting exist; otherwise the
            // title view keeps its own defaults.
            mH5NGPageContext?.getPelnevanH5NGTitleBarUISetting()?.let {
                mTitleView?.setTitle(it.getDefaultTitle(), null)
                mTitleView?.showCloseButton(it.getShowCloseButton())
                mTitleView?.showBackButton(it.getShowBackButton())
                mTitleView?.setTitleBarColor(it.getTitleBarColor())
                mTitleView?.setTitleColor(it.getTitleColor())
                mTitleView?.setTitleFontWeight(it.getTitleFontWeight())
                mTitleView?.setTitleFontSize(it.getTitleFontSize())
            }

            (getMRootView() as LinearLayout).addView(mTitleView?.getContentView())
            //progressbar
            mProgressBar = PelnevanH5ProgressBar(context)
            (getMRootView() as LinearLayout).addView(mProgressBar)
            //webview
            mRender = RenderView(this)
            (getMRootView() as LinearLayout).addView(mRender?.getRenderView())
            //video_layout
            activity?.run {
                // Created only while the fragment is attached to an activity.
                mVideoLayout = FrameLayout(this)
                mVideoLayout?.layoutParams =ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                // Starts hidden; other code reaches it through getVideoLayout.
                mVideoLayout?.visibility = View.GONE
            }
            (getMRootView() as LinearLayout).addView(mVideoLayout)
        }
        return getMRootView()!!
    }

    override fun onDestroy() {
        GriverH5NGLogUtils.d(TAG, "onDestroy")
        // The render view is torn down before the base class finishes destroying the fragment.
        mRender?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        GriverH5NGLogUtils.d(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onProgressChanged(progress: Int) {
        mProgressBar?.let {
            it.progress = progress
            // For example, 40 keeps the bar visible at 40, and 100 or more hides it.
            if (progress >= 100) {
                mProgressBar?.visibility = View.GONE
            } else {
                mProgressBar?.visibility = View.VISIBLE
            }
        }
    }

    override fun pop() {
        try {
            // popBackStackImmediate returns false when there is nothing to pop, and a missing
            // activity yields null; both cases finish the activity instead.
            if (activity?.supportFragmentManager?.popBackStackImmediate() != true) {
                exitApp()
            }
        } catch (e: Exception) {
            // Any failure while popping is logged and also ends in finishing the activity.
            GriverH5NGLogUtils.e(TAG, "pop", e)
            exitApp()
        }
    }

    override fun setTitle(title: String?, image: String?) {
        // Null or empty image sets only the text, with no icon.
        if (TextUtils.isEmpty(image)) {
            mTitleView?.setTitle(title, null)
        } else {
            // The prefix check also matches https; the download completes later and its bitmap is
            // posted through the handler before it reaches the title view.
            if (image!!.startsWith("http")) {
                ImageUtil.downLoadImage(image) {
                    handler?.post {
                        mTitleView?.setTitle(title, it)
                    }
                }
            } else {
                // Any other non-empty image string is decoded as Base64 and applied at once.
                val bitmap = ImageUtil.base64ToBitmap(image)
                mTitleView?.setTitle(title, bitmap);
            }
        }


    }

    override fun setTitleBarTextColor(color: Int?, flag: Boolean?) {
        mTitleView?.setTitleBarTextColor(color, flag)
        // When a title bar setting exists, its title color is applied after the call above and so
        // wins for the title text.
        mH5NGPageContext?.getPelnevanH5NGTitleBarUISetting()?.let {
            mTitleView?.setTitleColor(it.getTitleColor())
        }

    }

    fun performGoBack() {
        mRender?.performGoBack()
    }

    override fun evaluateJavaScript(content: String) {
        // The result callback is null, so any value the script returns is dropped.
        mRender?.getRenderView()?.evaluateJavascript(content, null)
    }

    override fun exitApp() {
        // Closing the app means finishing the hosting activity; with no activity attached nothing
        // happens.
        getH5Activity()?.finish()
    }

    override fun getCustomerParams(): Map<String, Any>? {
        // Unchecked cast from nullable values to non-null map values.
        return this.customerParam as Map<String, Any>?
    }


    override fun getH5Activity(): Activity? {
        return activity
    }

    override fun getPageContext(): GriverH5NGPageContext? {
        return mH5NGPageContext
    }

    override fun getVideoLayout(): FrameLayout? {
        return mVideoLayout
    }

    override fun loadUrl(url: String) {
        mRender?.getRenderView()?.loadUrl(url)
    }

    override fun setBarBottomLineColor(color: Int?) {
        mTitleView?.setBarBottomLineColor(color)
    }

    override fun showCloseButton() {
        mTitleView?.showCloseButton(true)
    }

    companion object {
        const val TAG = "GriverH5Fragment"
        /**
         * The same url fills both URL arguments; URL throws MalformedURLException when url is null
         * or malformed, so creation fails before any fragment exists.
         */
        fun createH5Fragment(url: String?, customerParams: Map<String, Any?>?, gh5TabBarInfo: GriverH5NGTitleBarUISetting?, context: Context): GriverH5Fragment {
            return GriverH5Fragment(
              GriverH5NGPageContext(
                URL(url),
                URL(url),
                gh5TabBarInfo,
                context,
              ), customerParam = customerParams
            )
        }

    }
}
