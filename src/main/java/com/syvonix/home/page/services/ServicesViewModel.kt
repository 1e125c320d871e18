/*
 * Supplies the mini-app list for a services page. On first init it shows the locally cached apps,
 * then fetches the first page from Griver sorted by app name, publishes it and replaces the cache
 * with it; load-more appends later pages to both. Lists reach the UI through the apps LiveData via
 * postValue, while load states, the failure page and error toasts go out on the events SharedFlow.
 * loadedCount is the paging offset that initFetchApps resets and loadMoreApps advances, so a
 * refresh should come before any load-more.
 */
package com.syvonix.home.page.services

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.home.R
import com.syvonix.home.bean.data.FetchApps
import com.syvonix.home.bean.data.MiniAppDbHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.NetWorkUtil
import com.alibaba.griver.base.common.rpc.OnRpcResultListener
import com.alibaba.griver.core.Griver
import com.alibaba.griver.core.model.applist.FetchAppsResult
import com.alibaba.griver.core.vo.FetchAppRequestVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServicesViewModel(private val app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * Read once through WalletService; DEFAULT_PAGE_SIZE (20) is used when this key has no
         * value.
         */
        private const val PAGE_SIZE_CONFIG_KEY = "service_miniapp_amount"
        private const val DEFAULT_PAGE_SIZE = 20
    }

    // 懒加载缓存配置，避免每次访问都读取
    val pageSize: Int by lazy { readPageSizeConfig() }

    /**
     * Holds the list on screen; displayLoadingFailedState and loadMoreApps read its current value
     * to choose a failure path or to append to it.
     */
    private val mutableApps = SingleLiveEvent<List<FetchApps>>()
    val apps: LiveData<List<FetchApps>> = mutableApps

    /**
     * Offset of the next page. A refresh sets it to the first page's size; each load-more adds its
     * page size. For example, a refresh of 20 then a page of 15 makes the next request start at
     * 35.
     */
    private var loadedCount = 0
    var totalCount = 0
        private set

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<ServicesEvent>()
    val events: SharedFlow<ServicesEvent> = eventFlow.asSharedFlow()

    // 关键词状态管理
    private val mutableKeyword = MutableStateFlow<String?>(null)
    val keyword: StateFlow<String?> = mutableKeyword.asStateFlow()

    // 是否有关键词
    fun hasKeyword(): Boolean = keyword.value.isNullOrEmpty().not()

    /**
     * 读取页面大小配置（带默认值）
     */
    private fun readPageSizeConfig(): Int {
        return WalletService.getIntConfigWithDefault(
            PAGE_SIZE_CONFIG_KEY,
            DEFAULT_PAGE_SIZE
        )
    }

    /**
     * 发送事件
     */
    fun onEvent(event: ServicesEvent) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * 更新关键词
     */
    fun updateKeyword(keyword: String) {
        viewModelScope.launch {
            mutableKeyword.value = keyword
        }
    }

    /**
     * 根据名称搜索小程序
     */
    fun searchFetchApp(appName: String) {
        // Replaces the shown list with the DB matches but leaves loadedCount and totalCount
        // unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            mutableApps.postValue(MiniAppDbHelper.getFetchAppsDao().getFetchAppsByName(appName))
        }
    }

    /**
     * 查询本地所有小程序
     */
    private suspend fun queryAllFetchApps(): List<FetchApps> {
        return MiniAppDbHelper.getFetchAppsDao().getAllFetchApps()
    }

    /**
     * 初始化小程序数据
     * @param isFirstInit 是否首次初始化
     * @param querySize 每页数量
     */
    fun initFetchApps(isFirstInit: Boolean = false, querySize: Int = pageSize) {
        launchWithoutLoading {
            // The cache is shown only on first init; an empty cache shows the loading indicator
            // instead.
            if (isFirstInit) {
                val cachedApps = queryAllFetchApps()
                if (cachedApps.isNotEmpty()) {
                    mutableApps.postValue(cachedApps)
                } else {
                    loadingEvent.postValue("")
                }
            }

            onEvent(ServicesEvent.LoadState.Refreshing)

            // A refresh always starts at offset 0.
            val request = FetchAppRequestVO(0, querySize).apply {
                setSortDescriptor("APP_NAME")
            }

            Griver.fetchApps(request, object : OnRpcResultListener<FetchAppsResult> {
                override fun onResultSuccess(result: FetchAppsResult?) {
                    // The DB writes below run on the IO dispatcher, whatever thread delivers this
                    // callback.
                    viewModelScope.launch(Dispatchers.IO) {
                        onEvent(ServicesEvent.LoadState.NotLoading)
                        // Posted on both the success and failure paths, the same as in
                        // loadMoreApps.
                        navigateBackEvent.postValue(true)

                        try {
                            if (result?.success == true) {
                                totalCount = result.totalCount
                                // Assigned, not added, because this response is the first page.
                                loadedCount = result.appInfoList.size

                                val fetchApps = result.appInfoList.map {
                                    FetchApps(
                                        appId = it.appId ?: "",
                                        appName = it.appName,
                                        iconUrl = it.iconUrl,
                                    )
                                }

                                // The UI gets the new list before the cache is rewritten;
                                // deleteAll followed by insert makes the cache hold only this
                                // first page.
                                mutableApps.postValue(fetchApps)

                                MiniAppDbHelper.getFetchAppsDao().deleteAll()
                                MiniAppDbHelper.getFetchAppsDao().insert(*fetchApps.toTypedArray())
                            } else {
                                // An unsuccessful or null result is handled like an RPC failure.
                                displayLoadingFailedState()
                            }

                        } catch (e: Exception) {
                            displayLoadingFailedState()
                        }
                    }
                }

                override fun onResultFailed(errCode: Int, msg: String) {
                    // Runs on viewModelScope's default dispatcher; the network check inside the
                    // toast path moves to IO itself.
                    viewModelScope.launch {
                        onEvent(ServicesEvent.LoadState.NotLoading)
                        navigateBackEvent.postValue(true)

                        displayLoadingFailedState()

                        // 埋点：记录网络请求错误
                        MonitorWrapperUtil.recordEventFull(
                            "pelnevan_fetchApp_error",
                            "service",
                            "$errCode",
                            "$msg"
                        )
                    }
                }
            })
        }
    }

    /**
     * 显示加载失败状态
     * 根据是否有缓存数据决定显示 Toast 还是 Error Page
     */
    private suspend fun displayLoadingFailedState() {
        // A null or empty list means nothing is on screen, so the full failure page is shown.
        // Otherwise only a toast is shown, so the current content stays.
        if (mutableApps.value.isNullOrEmpty()) {
            // 无缓存数据，显示错误页面
            onEvent(ServicesEvent.ShowLoadingFailedPage)
        } else {
            showLoadingFailedToast()
        }
    }

    /**
     * 显示加载失败 Toast（根据网络状态定制消息）
     */
    private suspend fun showLoadingFailedToast() {
        // The connectivity check runs on IO. Its result picks the message: "system busy" when a
        // network exists, a network error when none does.
        val isNetworkAvailable = withContext(Dispatchers.IO) {
            NetWorkUtil.isNetworkAvailable(app)
        }

        if (isNetworkAvailable) {
            // 有网络但请求失败：系统繁忙
            val message = app.getString(R.string.services_system_busy)
            onEvent(ServicesEvent.ErrorToast(message))
        } else {
            // 无网络：网络错误
            val message = app.getString(R.string.base_network_error)
            onEvent(ServicesEvent.ErrorToast(message))
        }
    }

    /**
     * 加载更多小程序（上拉加载）
     */
    fun loadMoreApps(querySize: Int = pageSize) {
        launchWithoutLoading {
            // Load-more shows the loading indicator; no cached list is shown first.
            loadingEvent.postValue("")
            onEvent(ServicesEvent.LoadState.LoadingMore)

            // Continues from loadedCount. After a first page of 20, this asks for querySize apps
            // from offset 20.
            val request = FetchAppRequestVO(loadedCount, querySize).apply {
                setSortDescriptor("APP_NAME")
            }

            Griver.fetchApps(request, object : OnRpcResultListener<FetchAppsResult> {
                override fun onResultSuccess(result: FetchAppsResult?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        navigateBackEvent.postValue(true)
                        onEvent(ServicesEvent.LoadState.NotLoading)

                        try {
                            if (result?.success == true) {
                                loadedCount += result.appInfoList.size

                                val fetchApps = result.appInfoList.map {
                                    FetchApps(
                                        appId = it.appId ?: "",
                                        appName = it.appName,
                                        iconUrl = it.iconUrl,
                                    )
                                }

                                // If no list has been set yet, newList is null, and null is
                                // posted.
                                val currentList = mutableApps.value
                                val newList = currentList?.plus(fetchApps)

                                mutableApps.postValue(newList)

                                // Appended to the cache without deleting, so the cache grows with
                                // each page.
                                MiniAppDbHelper.getFetchAppsDao().insert(*fetchApps.toTypedArray())

                            } else {
                                // Load-more failures only ever toast, even when no list is shown.
                                showLoadingFailedToast()
                            }

                        } catch (e: Exception) {
                            showLoadingFailedToast()
                        }
                    }
                }

                override fun onResultFailed(errCode: Int, msg: String) {
                    viewModelScope.launch {
                        navigateBackEvent.postValue(true)
                        onEvent(ServicesEvent.LoadState.NotLoading)

                        showLoadingFailedToast()
                    }
                }
            })
        }
    }
}
