/*
 * Shows one web container inside a fragment host, looked up through the string extra "KEY" from
 * H5WebContainerContextManager. onCreate binds this activity into that shared context and picks
 * the first fragment by app type. It also starts a WebViewHttpRecord and raises the open event.
 * onDestroy undoes this in turn: close event, record teardown, removal of the context under the
 * same key, and clearing of pending handler messages and permission callbacks. Fragments reach the
 * context, handler, record, foreground flag and permission registration through the
 * PelnevanH5NatvigationActivityHelper properties.
 */
package com.alipay.iapminiprogram.griverh5ng.activity

import android.app.Activity
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NatvigationActivityHelper
import com.alipay.iapminiprogram.griverh5ng.activity.fragment.GriverH5Fragment
import com.alipay.iapminiprogram.griverh5ng.activity.fragment.GriverH5NGSplashFragment
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.event.GriverH5EventUtils
import com.alipay.iapminiprogram.griverh5ng.render.H5WebContainerContextManager
import com.alipay.iapminiprogram.griverh5ng.render.WebViewHttpRecord
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Hosts one web container looked up by the "KEY" extra; fragments are swapped inside
 * pelnevan_h5ng_container.
 */
class PelnevanH5NavigationActivity: FragmentActivity(), PelnevanH5NatvigationActivityHelper {

    /**
     * Stays null when the extra is missing or the manager has no entry for the key, so every use
     * below checks for null first.
     */
    private var mH5NGWebContainerContext: GriverH5NGWebContainerContext? = null
    /**
     * Handed to fragments through the handler property; everything still queued on it is dropped
     * in onDestroy.
     */
    private var mHandler = ActivityHandler(this)
    private var mRecord: WebViewHttpRecord? = null
    /**
     * True only between onResume and onPause; read by fragments through foreground.
     */
    private var isForeground = false
    /**
     * Permission callbacks keyed by request code; put replaces an earlier callback registered
     * under the same code.
     */
    private val callbackArray = SparseArrayCompat<PermissionUtils.IPermissionRequestCallback>()

    override fun finish() {
        super.finish()
        // The close animation also plays when onCreate finishes a restored instance.
        overridePendingTransition(R.anim.pelnevan_h5_ng_app_close_enter_left_in, R.anim.pelnevan_h5_ng_app_close_exit_right_out)
    }

    override fun onBackPressed() {
        val fragment = currentFragment
        // Only a GriverH5Fragment handles back itself; a splash fragment or an empty fragment list
        // falls through to the default behaviour.
        if (fragment is GriverH5Fragment) {
            fragment.performGoBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GriverH5NGLogUtils.d(TAG, "onCreate")
        // A BadParcelableException while restoring state is logged and swallowed so that the
        // restored-bundle check below can still close the activity.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: BadParcelableException) {
            GriverH5NGLogUtils.w(TAG, "PelnevanH5NavigationActivity#onCreate, catch exception: $e")
        }
        // A restored instance is not reused; it is closed instead.
        if (savedInstanceState != null && savedInstanceState.size() > 0) {
            GriverH5NGLogUtils.d(TAG, "savedInstanceState is exit")
            finish()
            return
        }

        setContentView(R.layout.pelnevan_h5_navigation_activity)
        // Without this extra, the layout is shown with no fragment in it.
        val key = intent.getStringExtra("KEY")
        if (key != null) {
            mH5NGWebContainerContext = H5WebContainerContextManager.getH5NGWebContainerContext(key)
            // Lets code that holds the shared context reach this activity.
            mH5NGWebContainerContext?.context = this

            if (mH5NGWebContainerContext != null) {
                // Only an H5Online app loads originUrl directly in a GriverH5Fragment; any other
                // app type gets the splash fragment.
                if (mH5NGWebContainerContext!!.containerApp.appType == GriverH5NGWebContainerAppType.H5Online) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.pelnevan_h5ng_container,
                            GriverH5Fragment.createH5Fragment(
                                mH5NGWebContainerContext?.containerApp?.originUrl,
                                mH5NGWebContainerContext?.customParameters,
                                mH5NGWebContainerContext?.webContainerSetting?.pelnevanH5NGTitleBarUISetting,
                                this
                            )
                        )
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.pelnevan_h5ng_container,
                            GriverH5NGSplashFragment()
                        )
                        .commit()
                }

                // Created only when a context was found; onDestroy calls the matching
                // containerDestory.
                mRecord = WebViewHttpRecord(mH5NGWebContainerContext)
                mRecord?.containerCreate()
                GriverH5EventUtils.onContainerOpen(mH5NGWebContainerContext)
            }
        }
    }

    override fun onDestroy() {
        // Passes whatever onCreate stored, which is null when no context was found.
        GriverH5EventUtils.onContainerClose(mH5NGWebContainerContext)
        mRecord?.containerDestory()
        val key = intent.getStringExtra("KEY")
        if (key != null) {
            // Removes the manager's entry, so the same key cannot be used to look this context up
            // again.
            H5WebContainerContextManager.remove(key)
        }
        // A null token removes every pending callback and message, so none of them runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null)
        callbackArray.clear()
        GriverH5NGLogUtils.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        GriverH5NGLogUtils.d(TAG, "onPause")
        isForeground = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An unknown code gives null, so nothing is dispatched or removed; a known code is
        // dispatched once and then forgotten.
        val callback = callbackArray[requestCode]
        callback?.onRequestPermissionResult(requestCode, permissions, grantResults)
        if (callback != null) {
            callbackArray.remove(requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        GriverH5NGLogUtils.d(TAG, "onResume")
        isForeground = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mH5NGWebContainerContext != null) {
            // Writing this key makes the bundle non-empty, which onCreate treats as a restored
            // instance to close.
            outState.putString(RESTORE_ORIGIN_URL, mH5NGWebContainerContext!!.containerApp.originUrl)
        }
        GriverH5NGLogUtils.d(TAG, "onSaveInstanceState")
    }

    companion object {
        private val TAG = PelnevanH5NavigationActivity::class.java.simpleName
        private val RESTORE_ORIGIN_URL = "RESTORE_ORIGIN_URL"
    }

    override val h5NGWebContainerContext: GriverH5NGWebContainerContext?
        get() = mH5NGWebContainerContext
    override val currentFragment: Fragment?
        get() {
            // last() throws on an empty list, for example before onCreate commits a fragment; the
            // catch logs it and null is returned.
            try {
                val fragments = supportFragmentManager.fragments
                return fragments.last()
            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "getCurrentFragment", e)
            }
            return null
        }
    override val handler: Handler
        get() = mHandler
    override val record: WebViewHttpRecord?
        get() = mRecord
    override val foreground: Boolean
        get() = isForeground

    override fun addRequestPermissionCallBack(
        requestCode: Int,
        permRequestCallback: PermissionUtils.IPermissionRequestCallback
    ) {
        // The callback waits here until onRequestPermissionsResult delivers the matching code or
        // onDestroy clears the array.
        callbackArray.put(requestCode, permRequestCallback)
    }

    /**
     * Holds the activity only through a WeakReference, which does not stop it from being
     * collected.
     */
    class ActivityHandler(activity: Activity): Handler() {
        private val wr: WeakReference<Activity> = WeakReference(activity)

    }
}
