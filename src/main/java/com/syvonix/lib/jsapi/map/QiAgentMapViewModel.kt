/*
 * Runs a paged, location-based agent search and publishes the results as typed list rows.
 * startQueryAgent resets paging state, stores location, distance and bounds, then launches
 * doQueryAgent. doQueryAgent builds the request, calls the repository and passes successful pages
 * to handleQueryResult, which accumulates them and posts either the rows or a single empty row,
 * while a failed first page posts a single error row. loadMoreAgent fetches the next page with the
 * stored distance and bounds. requestCount and queryJob keep one page request in flight and let a
 * new search cancel a stale one.
 */
package com.syvonix.lib.jsapi.map

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.jsapi.map.bean.QiAgentListResult
import com.syvonix.lib.jsapi.map.bean.QiAgentQueryRequest
import com.syvonix.util.LogUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class QiAgentMapViewModel(application: Application) : BaseViewModel(application) {
    private val tag = "QiAgentMapViewModel"

    private val repository by lazy { MapRepository() }

    // 我的位置
    var meLocation: LatLng? = null
    private val agentLiveEvent = SingleLiveEvent<List<AgentItem>>()
    val agentList: LiveData<List<AgentItem>> = agentLiveEvent
    // 当前位置
    var gpsLocation: LatLng? = null
    private val pageSize = 10
    private var pageNum = 0          // 请求的页码
    private var hasMore = false         // 是否有更多数据
    private var requestCount = 0
    private var location: LatLng? = null  // 查询位置
    private var distance: Int? = null  // 记录距离
    private var queryJob: Job? = null
    private var bounds: LatLngBounds? = null
    /**
     * Accumulates rows across pages; the same list instance is posted each time, with at most one
     * TYPE_END row appended at its end.
     */
    private var agentItems: MutableList<AgentItem> = ArrayList()

    private fun showEmpty() {
        agentLiveEvent.postValue(listOf(AgentItem(AgentItemType.TYPE_AGENT_EMPTY)))
    }

    private fun showError() {
        agentLiveEvent.postValue(listOf(AgentItem(AgentItemType.TYPE_AGENT_ERROR)))
    }

    fun startQueryAgent(location: LatLng?, distance: Int?, bounds: LatLngBounds?) {
        // reset must run before the assignments below because it clears distance; in the other
        // order every fresh query would go out with a null distance.
        reset()
        this.location = location
        this.distance = distance
        this.bounds = bounds
        launchWithoutLoading {
            doQueryAgent(this@QiAgentMapViewModel.distance, this@QiAgentMapViewModel.bounds)
        }
    }

    private fun reset() {
        hasMore = false
        queryJob?.cancel()
        pageNum = 0
        requestCount = 0
        this.distance = null
        agentItems.clear()
    }

    /**
     * Runs the request as a child job so reset can cancel it through queryJob, and joins it so the
     * caller's coroutine lasts until the response has been handled.
     */
    private suspend fun CoroutineScope.doQueryAgent(distance: Int?, bounds: LatLngBounds?) {
        // The location passed to startQueryAgent takes precedence, then meLocation, then
        // gpsLocation. If all are null, the request goes out with null coordinates.
        val location = this@QiAgentMapViewModel.location ?: meLocation ?: gpsLocation
        var job = this@doQueryAgent.launch {
            val req = QiAgentQueryRequest()
            req.latitude = location?.latitude
            req.longitude = location?.longitude
            req.pageNum = pageNum
            req.pageSize = pageSize
            req.distanceToCurrentLocation = distance
            // With bounds, the query is limited to the visible rectangle, with northeast as the
            // max corner and southwest as the min corner; without bounds it is a plain list query.
            bounds?.let {
                req.scene = "AGENT_MAP_MOVE"
                req.maxLatitude = bounds.northeast.latitude
                req.maxLongitude = bounds.northeast.longitude
                req.minLatitude = bounds.southwest.latitude
                req.minLongitude = bounds.southwest.longitude
            } ?: run {
                req.scene = "AGENT_LIST"
            }
            // Counted before the call so that loadMoreAgent sees a request in flight and does not
            // start a second page.
            requestCount += 1
            val response = repository.queryAgentListNear(req)
            // Drops the response if reset cancelled this job while the call was pending; reset
            // has already zeroed requestCount for it.
            if (!isActive) {
                return@launch // 协程已取消，不继续执行回调函数
            }
            requestCount -= 1

            if (response.isSuccess()) {
                val data = response.data as QiAgentListResult
                // Passes the page number captured in the request rather than the field, since
                // handleQueryResult itself advances pageNum.
                handleQueryResult(data, req.pageNum)
            } else {
                if (response.isRpcException()) ToastUtil.showNetworkErrorThrottled()
                // Only a failed first page replaces the list with an error row; a failed later
                // page leaves the rows already shown.
                if (pageNum == 0) showError()
            }
        }
        queryJob = job
        job.join()
    }

    private fun handleQueryResult(data: QiAgentListResult, requestPage: Int) {
        // 第一页请求，清除之前的数据
        if (requestPage == 0) {
            this.hasMore = false
            this.agentItems.clear()
            this.pageNum = 0
        }
        hasMore = data.hasMore
        // pageNum only advances when the server reports more data: page 0 with hasMore true makes
        // the next request page 1, while hasMore false leaves it unchanged.
        if (hasMore) {
            pageNum += 1
        }
        data.merchantNearDTOs.orEmpty().let {
            val newItems = it.map { AgentItem(AgentItemType.TYPE_ITEM, it) }
            agentItems.addAll(newItems) // 加载的下一页数据
            // The list is empty here only when the new page and all earlier pages returned
            // nothing.
            if (agentItems.isEmpty()) {
                showEmpty()
            } else {
                // 没有更多数据
                if (!data.hasMore && agentItems.none { it.type == AgentItemType.TYPE_END }) {
                    agentItems.add(AgentItem(AgentItemType.TYPE_END))
                }

                agentLiveEvent.postValue(agentItems)
            }
        }
    }

    fun loadMoreAgent(position: Int) {
        LogUtil.logVerbose(tag, "loadMoreAgent position:$position")

        if (!hasMore) return
        if (requestCount != 0) return

        val visibleThreshold = 1 // Set a threshold for loading more items when reaching the end
        // With 10 rows loaded and a threshold of 1, only positions 9 and above trigger the next
        // page.
        if (position < agentItems.size - visibleThreshold) return


        launchWithoutLoading {
            doQueryAgent(distance, bounds)
        }
    }


}
