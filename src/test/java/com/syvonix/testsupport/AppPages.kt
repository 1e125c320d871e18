package com.syvonix.testsupport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.utils.ToastUtil
import com.syvonix.ui.skin.support.SkinCompatManager
import com.syvonix.ui.skin.widget.SkinWidgetInflater
import com.syvonix.util.AppUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/**
 * What the application (LauncherApplication, not in the build yet) sets up before its pages run: the log, the
 * context provider, the router with its generated tables (ShadowClassPathDexFile), the RPC path to the gateway
 * replacement, the skin, and the activity stack VerifyHelper starts its page from.
 */
object AppPages {
    @JvmStatic
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        XLog.init(LogLevel.ALL)
        Robolectric.setupContentProvider(ContextProvider.Installer::class.java)
        ARouter.init(app)
        // ARouter starts pages from the application of its first init; each test has a new application
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        WalletRpc.init(app)
        SkinCompatManager.init(app).addInflater(SkinWidgetInflater()).setDynamicReload(false).setSkinEnabled(false).loadSavedSkin()
        AppUtil.registerActivityCallbacks(app)
        ToastUtil.init(app)
    }

    /** Runs the main looper until done holds (view models post from IO threads). */
    @JvmStatic
    fun until(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        if (!done()) throw AssertionError("not reached in time")
    }

    /** A tap at a person's pace: the pages ignore a tap within 600 ms of the last one (FastClickUtils). */
    @JvmStatic
    fun tap(v: View) {
        Thread.sleep(650)
        v.performClick()
    }

    /** The texts shown under v. */
    @JvmStatic
    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty() && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
