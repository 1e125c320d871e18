/*
 * Base fragment that reaches its host activity through PelnevanH5NatvigationActivityHelper to get
 * the container context, handler and record. Each getter yields null when the fragment is detached
 * or the host does not implement that interface. pushWindow replaces the content of
 * pelnevan_h5ng_container with a new GriverH5Fragment, optionally on the back stack.
 */
package com.alipay.iapminiprogram.griverh5ng.activity.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NatvigationActivityHelper
import com.alipay.iapminiprogram.griverh5ng.api.GriverH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.render.WebViewHttpRecord

open class BaseFragment: Fragment(){
    var mRootView: View? = null

    fun getContainerContext(): GriverH5NGWebContainerContext? {
        val h5NatvigationActivityHelper = getH5NatvigationActivityHelper()
        return h5NatvigationActivityHelper?.h5NGWebContainerContext
    }

    fun getH5NatvigationActivityHelper(): PelnevanH5NatvigationActivityHelper? {
        // activity is null before attach and after detach, and any other activity type yields null
        // as well.
        return if (activity != null && activity is PelnevanH5NatvigationActivityHelper) {
            activity as PelnevanH5NatvigationActivityHelper
        } else {
            null
        }
    }

    fun getHandler(): Handler? {
        return getH5NatvigationActivityHelper()?.handler
    }

    fun getRecord(): WebViewHttpRecord? {
        return getH5NatvigationActivityHelper()?.record
    }

    // push 一个window
    fun pushWindow(
        nextUrl: String?,
        startParams: Map<String, Any>?,
        h5NGTitleBarUISetting: GriverH5NGTitleBarUISetting?,
        isBackStack: Boolean,
        animate: Boolean = true
    ) {
        // The transaction runs on the host activity's fragment manager, the same one the activity
        // uses for its first fragment.
        val fm = activity?.supportFragmentManager?.beginTransaction()
        if (animate) {
            // Enter and exit slide for the push; the last two play when the back stack is popped.
            fm?.setCustomAnimations(
                R.anim.pelnevan_h5ng_slide_in_right,
                R.anim.pelnevan_h5ng_slide_out_left,
                R.anim.pelnevan_h5ng_slide_in_left,
                R.anim.pelnevan_h5ng_slide_out_right
            )
        }
        fm?.replace(R.id.pelnevan_h5ng_container,
            GriverH5Fragment.createH5Fragment(nextUrl, startParams, h5NGTitleBarUISetting, activity!!))
        // With the back stack, a pop brings the previous page back; without it the replaced
        // fragment is discarded for good.
        if (isBackStack) {
            fm?.addToBackStack(null)
        }
        fm?.commit()
    }

}
