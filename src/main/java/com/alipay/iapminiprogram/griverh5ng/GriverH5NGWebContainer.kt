package com.alipay.iapminiprogram.griverh5ng

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.activity.PelnevanH5NavigationActivity
import com.alipay.iapminiprogram.griverh5ng.api.GriverH5NGWebContainerSetting
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerEventListener
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerLogger
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerPerformanceListener
import com.alipay.iapminiprogram.griverh5ng.api.manifest.GriverH5NGWebContainerCacheManager
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerApp
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.render.H5WebContainerContextManager
import com.alipay.iapminiprogram.griverh5ng.utils.HttpUtils
import com.alipay.iapminiprogram.griverh5ng.utils.ProcessUtils
import com.alipay.miniprogram.common.MiniProgramEnv
import com.alipay.miniprogram.common.MiniProgramFetch
import com.alipay.miniprogram.common.cache.MiniProgramManifestCacheManager
import com.alipay.miniprogram.common.jsapimanager.model.MiniProgramManifestConfigs
import com.alipay.miniprogram.common.utils.CommonLogger

import java.util.Collections

@Keep
class GriverH5NGWebContainer {
    /**
     * Everything lives in the companion, so the flag, the cache manager, the logger and the
     * listeners are shared by all callers in the process.
     */
    companion object {
        // 是否完成初始化标记
        private var alreadyInitialized = false

        var pelnevanHttpCacheManager = GriverH5NGWebContainerCacheManager()

        /**
         * Stays null until some caller assigns a logger.
         */
        var pelnevanH5NGWebContainerLogger : PelnevanH5NGWebContainerLogger? = null

        /**
         * Adds from any thread are synchronized, but as with any Collections.synchronizedList,
         * iterating the list needs a synchronized block on the list itself.
         */
        val globalH5NGWebContainerPerformanceListeners = Collections.synchronizedList(arrayListOf<PelnevanH5NGWebContainerPerformanceListener>())

        /**
         * 初始化WebView的文件路径
         */
        private fun setWebViewPath() {
            // setDataDirectorySuffix exists only from API 28, and Android needs a separate WebView
            // data directory in each extra process; the suffix has to be set before the process
            // first uses a WebView.
            if (!ProcessUtils.isMainProcess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                var processName = ProcessUtils.getProcessName()
                // Only the tiny process gets the suffix; any other non-main process keeps the
                // default directory.
                if (ProcessUtils.isTinyProcess()) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }

        /**
         * 初始化H5 NG Web Container
         */
        fun init(context: Context) {
            // Only the first call runs the setup; later calls do nothing.
            if (!alreadyInitialized) {
                alreadyInitialized = true
                // Only the application context is kept, so no Activity stays referenced by this
                // static state.
                MiniProgramEnv.setApplication(context.applicationContext)
                ProcessUtils.setAppContext(context.applicationContext)
                CommonLogger.init(context)
                initCacheManager(context.applicationContext)
                // 处理WebView双进程问题
                setWebViewPath()
            }
        }

        /**
         * 启动Web Container，传入URL
         */
        fun open(context: Context, url: String, parameter : Map<String, Any>?, setting : GriverH5NGWebContainerSetting?, eventListener : PelnevanH5NGWebContainerEventListener?) {
            // open runs init itself, so callers need not call init first.
            init(context)
            fun buildAndNavigationActivity() {
                val newSetting = setting ?: GriverH5NGWebContainerSetting()
                val containerContext = GriverH5NGWebContainerContext(GriverH5NGWebContainerApp(url), context, newSetting, parameter, eventListener)
                // 校验url
                if (containerContext.containerApp.appType == GriverH5NGWebContainerAppType.H5Online) {
                    // A failed check returns from the local function without storing the context
                    // or starting any activity, and the caller gets no signal.
                    if (!HttpUtils.isHttpUrl(containerContext.containerApp.originUrl)) { // 校验为http 或者https 类型
                        return
                    }
                }
                // Only the key goes into the Intent, and the container context itself stays in the
                // manager's map.
                val key = H5WebContainerContextManager.keyBuild()
                H5WebContainerContextManager.put(key, containerContext)
                val intent = Intent(context, PelnevanH5NavigationActivity::class.java)
                intent.putExtra("KEY", key)
                // NEW_TASK lets the activity start from a non-Activity context such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // 添加过度动画
                val startActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.pelnevan_h5_ng_app_open_enter_right_in, R.anim.pelnevan_h5_ng_app_open_exit_left_out)
                context.startActivity(intent, startActivityOptionsCompat.toBundle())
            }
            buildAndNavigationActivity()
        }

        /**
         * 启动Web Container，传入appId
         */
        fun openAppId(context: Context, appId: String, parameter: Map<String, Any>?, setting : GriverH5NGWebContainerSetting?, eventListener : PelnevanH5NGWebContainerEventListener?) {
            val fakeUrl = "mini://platform/startapp?_ariver_appid=${appId}"
            open(context, fakeUrl, parameter, setting, eventListener)
        }

        /**
         * 初始化预置小程序缓存管理器
         */
        private fun initCacheManager(context: Context) {
            // The lambda supplies the preset manifest list on request. The safe-call cast yields
            // null when data is null and throws ClassCastException when data is some other type.
            MiniProgramManifestCacheManager.init(context,
                // 提供获取预置小程序信息（manifest）的方法
                {
                    MiniProgramFetch.getPreloadList().data as MiniProgramManifestConfigs?
            })
        }

        /**
         * Listeners are only ever appended: a duplicate is added again, and nothing here removes
         * one.
         */
        fun addPerformanceMonitor(listener: PelnevanH5NGWebContainerPerformanceListener) {
            globalH5NGWebContainerPerformanceListeners.add(listener)
        }

    }

}
