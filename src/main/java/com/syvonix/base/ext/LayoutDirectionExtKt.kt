/*
 * Applies brand-specific layout and text direction fixes to activity and fragment views when they
 * resume. registerLayoutDirectionCallbacks must be called on the Application. For each created
 * FragmentActivity, it registers an attach listener on the fragment manager. Each attached
 * fragment gets a lifecycle observer, and its child manager is registered in turn, so nested
 * fragments are covered. On resume, the decor view or fragment view passes through
 * applyBrandLayoutDirection, which walks the hierarchy only when
 * BrandHelper.needsSpecialHandling() is true.
 */
package com.syvonix.base.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syvonix.base.R
import com.syvonix.ui.widget.edittext.AdwEditText
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.BrandHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils

// 当前已创建且未销毁的 Activity 数量
var activityCount = 0

fun registerFragmentCallbacks(activity: Activity, fragmentManager: FragmentManager) {

    fragmentManager.addFragmentOnAttachListener { fm, fragment ->
        attachLayoutDirectionToFragment(activity, fm, fragment)
    }
}

fun attachLayoutDirectionToFragment(
    activity: Activity,
    fm: FragmentManager,
    fragment: Fragment,
) {

    // The observer only acts in onResume, and it removes itself in onDestroy so it does not
    // outlive the fragment.
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            fragment.lifecycle.removeObserver(this)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)


            // A fragment without a view is skipped.
            fragment.view?.let { view ->
                view.applyBrandLayoutDirection()
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }
    })

    // 递归监听
    registerFragmentCallbacks(activity, fragment.childFragmentManager)
}

/**
 * Depth-first walk. TextViews get direction and alignment, and AdwEditText rows get the
 * configuration's layout direction. When SecureUtils.isSecureEnabled() is false, AdwBoxInput's
 * realInput becomes numeric.
 */
@SuppressLint("SuspiciousIndentation")
fun View.applyLayoutDirectionRecursively() {
    if (this is TextView) {
        applyTextViewDirection()
    }
    if (this is AdwEditText) {
        applyEditTextLayoutDirection()
    }

    if(!SecureUtils.isSecureEnabled() && this is AdwBoxInput){
        // 验证码输入框 设置为数字输入
        realInput.inputType = InputType.TYPE_CLASS_NUMBER
    }

    // A view with id fl_tips is still adjusted itself, but its children are skipped.
    if (this.id == R.id.fl_tips) return
    when (this) {
        is ViewGroup -> {
            for (i in 0 until childCount) {
                getChildAt(i).applyLayoutDirectionRecursively()
            }
        }

    }
}

/**
 * Only the ll_content and ll_code children are changed, when present. The AdwEditText itself keeps
 * its direction.
 */
fun AdwEditText.applyEditTextLayoutDirection() {
    val llContent = findViewById<LinearLayout>(R.id.ll_content)
    if (llContent != null) {
        llContent.layoutDirection = resources.configuration.layoutDirection
    }
    val llCode = findViewById<View>(R.id.ll_code)
    if (llCode != null) {
        llCode.layoutDirection = resources.configuration.layoutDirection
    }
}


fun View.applyBrandLayoutDirection() {
    LogUtil.logDebug("View", Build.MANUFACTURER)
    if (BrandHelper.needsSpecialHandling()) {
        // 按品牌调整布局方向
        applyLayoutDirectionRecursively()
    }

}

@SuppressLint("SwitchIntDef")
fun TextView.applyTextViewDirection() {
    // ANY_RTL makes a paragraph right-to-left if it contains any strong RTL character.
    textDirection = View.TEXT_DIRECTION_ANY_RTL
    //判断当前调用的gravity的是默认 左边，还是右边

    textAlignment = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        // Example: the default TOP|START masks to START and gives VIEW_START. CENTER or
        // CENTER_HORIZONTAL gives CENTER. Absolute LEFT or RIGHT is not matched by the relative
        // mask cases, so it falls to VIEW_START.
        Gravity.START -> View.TEXT_ALIGNMENT_VIEW_START
        Gravity.END -> View.TEXT_ALIGNMENT_VIEW_END
        Gravity.CENTER_HORIZONTAL -> View.TEXT_ALIGNMENT_CENTER
        else -> View.TEXT_ALIGNMENT_VIEW_START
    }


}

fun Application.registerLayoutDirectionCallbacks() {
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // activityCount goes up on every creation and down on every destruction.
            activityCount++
            if (activity is FragmentActivity) {
                registerFragmentCallbacks(activity, activity.supportFragmentManager)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            // This runs on every resume, so the hierarchy is adjusted again each time the activity
            // returns to the foreground.
            activity.window.decorView.applyBrandLayoutDirection()
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, out: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            activityCount--
        }
    })
}
