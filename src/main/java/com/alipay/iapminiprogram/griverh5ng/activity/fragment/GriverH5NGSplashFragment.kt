/*
 * Shows a splash screen that resolves the mini program's app model and then opens the web
 * container with it. Creating the view inflates the layout once, wires the back and reload buttons
 * and calls reload. reload either reads a cached record from SQLite on the IO executor or fetches
 * the model on the network executor. A failed fetch goes to showError and a success goes to
 * startWebContainer. Both of these, like showLoading, post their work to the inherited handler, so
 * the loading and error views they share are switched there rather than on the worker threads.
 */
package com.alipay.iapminiprogram.griverh5ng.activity.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.view.LoadingView
import com.alipay.miniprogram.common.MiniProgramFetch
import com.alipay.miniprogram.common.dao.MiniProgramAppInfoDao
import com.alipay.miniprogram.common.dao.MiniProgramAppSQLiteStorage
import com.alipay.miniprogram.common.model.app.MiniProgramAppModel
import com.alipay.miniprogram.common.model.net.response.HttpResponse
import com.alipay.miniprogram.common.utils.MiniProgramExecutor

/**
 * H5 启动页
 */
class GriverH5NGSplashFragment : BaseFragment() {

    /**
     * Log tag used by each posted UI block's catch clause.
     */
    private var TAG = "GriverH5NGSplashFragment"

    /**
     * These view references are set only during the first initView call and stay null before it,
     * so the posted UI blocks null-check them before use.
     */
    private var loadingView: LoadingView? = null
    private var errorView: LinearLayout? = null
    private var backButton: ImageView? = null
    private var reloadButton: Button? = null
    private var tvError: TextView? = null

    /**
     * Builds the view tree only while mRootView is null, so a recreated view reuses the same root
     * and does not start a second load. The first call ends by triggering reload.
     */
    private fun initView(inflater: LayoutInflater): View {
        if (mRootView == null) {
            // 根布局
            mRootView = inflater.inflate(R.layout.pelnevan_h5_ui_fragment_splash, null)
            // loadingView
            loadingView = mRootView?.findViewById(R.id.view_splash_loading)
            // errorView
            errorView = mRootView?.findViewById(R.id.view_splash_error)
            // backButton
            backButton = mRootView?.findViewById(R.id.tv_back_button)
            // Back finishes the hosting activity rather than popping this fragment.
            backButton?.setOnClickListener(
                    View.OnClickListener { // close window.
                        getActivity()?.finish()
                    })
            // reloadButton
            reloadButton = mRootView?.findViewById(R.id.btn_reload)
            // Reload reruns the whole lookup, including the cache check in non-debug mode.
            reloadButton?.setOnClickListener(
                    View.OnClickListener { reload() })
            // tvError
            tvError = mRootView?.findViewById(R.id.tv_error)

            // Starts hidden: on a fresh cache hit no network request is made, so showLoading never
            // runs and the spinner is never shown.
            loadingView?.setVisibility(View.INVISIBLE)
            reload()
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return mRootView!!
    }

    /**
     * 停止LoadingView,释放资源
     */
    override fun onDestroy() {
        // Stops the loading view that showLoading started before the fragment goes away.
        if (loadingView != null) {
            loadingView?.stop()
        }
        super.onDestroy()
    }

    /**
     * 重新加载页面
     */
    fun reload() {
        val context = containerContext
        val containerApp = context?.getContainerApp()
        // The debug flag decides whether the cache is used at all. Debug fetches pass shouldSave
        // false, so a debug run neither reads nor writes the database.
        if (containerApp != null && containerApp.isDebug()) {
            // Debug模式不信任DB中的数据，总是从服务器获取APP信息
            requestMiniAppModel(context?.containerApp?.requestAppId, false)
        } else {
            // 非Debug模式，优先使用DB中的未过期的数据，如果过期则从服务器拉取。
            MiniProgramExecutor.getExecutor(MiniProgramExecutor.ExecutorType.IO)
                    .execute(Runnable {
                        val miniProgramAppSQLiteStorage = MiniProgramAppSQLiteStorage(getContext())
                        // Looks up the highest-version record for the container's app id; the
                        // result is null when nothing is stored.
                        val miniProgramAppInfoDao: MiniProgramAppInfoDao? = miniProgramAppSQLiteStorage.selectAppInfoWithHighestVersion(context?.getContainerApp()?.getAppId())
                        if (miniProgramAppInfoDao != null && !miniProgramAppInfoDao.isExpire()) {
                            // 如果数据库中存在APP信息，并且没有过期，那么直接用DB中的信息
                            startWebContainer(miniProgramAppInfoDao.appInfo)
                        } else {
                            // 如果数据库中APP信息过期了，那么删除DB的信息，从服务器拉取
                            if (miniProgramAppInfoDao != null) {
                                // The expired record is deleted before refetching, so the fresh
                                // copy saved in requestMiniAppModel takes its place.
                                val storage = MiniProgramAppSQLiteStorage(getContext())
                                storage.deleteAppInfo(miniProgramAppInfoDao)
                            }
                            val requestId = context?.containerApp?.requestAppId
                            requestMiniAppModel(requestId, true)
                        }
                    })
        }
    }

    /**
     * 网络拉取小程序信息，如果需要存储到DB中，shouldSave传入true
     * @param requestId
     * @param shouldSave
     */
    private fun requestMiniAppModel(requestId: String?, shouldSave: Boolean) {
        // showLoading posts its view changes, so calling it here works even when reload invoked
        // this method from the IO thread.
        showLoading()
        MiniProgramExecutor.getExecutor(MiniProgramExecutor.ExecutorType.NETWORK).execute(Runnable {
            val httpResponse: HttpResponse<MiniProgramAppModel> = MiniProgramFetch.fetchAppModel(requestId)
            // isEmpty is true for both null and "", so either counts as success. Any other code is
            // handed to showError and displayed.
            if (!TextUtils.isEmpty(httpResponse.errorCode)) {
                // error occurred.
                showError(httpResponse.errorCode)
            } else {
                // save to db
                if (shouldSave) {
                    // Builds a cache row from the response, stamping lastRefreshTimestamp with
                    // wall-clock milliseconds at save time.
                    val miniProgramAppInfoDao = MiniProgramAppInfoDao()
                    miniProgramAppInfoDao.appId = httpResponse.data.appId
                    miniProgramAppInfoDao.version = httpResponse.data.appVersion
                    miniProgramAppInfoDao.appInfo = httpResponse.data
                    miniProgramAppInfoDao.lastRefreshTimestamp = System.currentTimeMillis()
                    val storage = MiniProgramAppSQLiteStorage(getContext())
                    storage.insertOrUpdateInfo(miniProgramAppInfoDao)
                }

                // start web container
                startWebContainer(httpResponse.data)
            }
        })
    }

    /**
     * 启动Web容器
     * @param miniProgramAppModel
     */
    private fun startWebContainer(miniProgramAppModel: MiniProgramAppModel?) {
        // Without a handler the launch is dropped silently and the views stay as they were.
        val handler = getHandler()
        if (handler == null) {
            return
        }
        handler.post {
            try {
                val context = containerContext
                val record = getRecord()
                if (record != null) {
                    // Clears any code left by an earlier showError so the record reflects this
                    // launch.
                    record.errorCode = ""
                }
                // Set App Model
                val containerApp = if (context == null) null else context.containerApp
                containerApp?.setMiniProgramAppModel(miniProgramAppModel)
                // A null model gives a null url, which is still passed on to pushWindow.
                val url = if (miniProgramAppModel == null) null else miniProgramAppModel.embeddedUrl
                // Fetch custom params from containerContext.
                val customParams = if (context == null) null else context.customParameters
                // Fetch Title Bar Setting from containerContext.
                val setting = if (context == null) null else context.webContainerSetting
                // Title bar options come from the container context's web container setting, not
                // from the app model.
                val titleBarUISetting = setting?.pelnevanH5NGTitleBarUISetting
                pushWindow(url, customParams, titleBarUISetting, false, false)
            } catch (e: Exception) {
                // Failures are only logged here; the error view is not shown.
                GriverH5NGLogUtils.e(TAG, "startWebContainer", e)
            }
        }
    }

    /**
     * 显示错误页面
     * @param errorCode 错误代码
     */
    fun showError(errorCode: String?) {
        // Callable from worker threads because all view work is posted; with no handler it returns
        // and nothing is shown.
        val handler = getHandler()
        if (handler == null) {
            return
        }
        handler.post {
            try {
                // save errorCode to record
                val record = getRecord()
                if (record != null) {
                    record.setErrorCode(errorCode)
                }
                // Stop LoadingView.
                if (loadingView != null) {
                    loadingView!!.stop()
                }
                // Update tvError Text.
                if (tvError != null) {
                    val error: String = getString(R.string.pelnevan_h5_prepare_app_failed_error_code)
                    // The localized template receives the error code as its format argument.
                    tvError!!.setText(String.format(error, errorCode))
                }
                // Switch View.
                if (loadingView != null) {
                    // GONE rather than INVISIBLE takes the loading view out of the layout while
                    // the error view is shown.
                    loadingView!!.setVisibility(View.GONE)
                }
                if (errorView != null) {
                    errorView!!.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "showError", e)
            }
        }
    }

    /**
     * 显示LoadingView
     */
    fun showLoading() {
        val handler = getHandler()
        if (handler == null) {
            return
        }
        // Undoes showError: the loading view is made visible and started and the error view
        // hidden, so pressing reload on the error screen swaps back.
        handler.post {
            try {
                // Switch View.
                if (loadingView != null) {
                    loadingView!!.setVisibility(View.VISIBLE)
                }
                if (loadingView != null) {
                    loadingView!!.start()
                }
                if (errorView != null) {
                    errorView!!.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "showLoading", e)
            }
        }
    }

    /***********************************************************************************************
     * Fragment Override
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On later calls this returns the cached root without reloading.
        return initView(inflater)
    }
}
