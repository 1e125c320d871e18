/*
 * Runs a paged agent search and publishes its results as a list of AgentItem rows through the
 * results LiveData. startSearch checks the keyword, clears all paging state with reset, then runs
 * doSearch. doSearch sends one page request and passes a successful response to applyResult, which
 * appends rows to items and posts them. loadMoreSearch requests the next page with the stored
 * keyword, distance and location. pageNum, hasMore, requestCount and searchJob are shared across
 * these calls, so each new search must go through reset first.
 */
package com.syvonix.lib.jsapi.map

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.syvonix.lib.jsapi.map.bean.QiAgentListResult
import com.syvonix.lib.jsapi.map.bean.QiAgentQueryRequest
import com.syvonix.util.LogUtil
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QiAgentSearchVm(application: Application) : BaseViewModel(application) {

    private val tag = "QiAgentSearchFragment"

    private val repository by lazy { MapRepository() }

    /**
     * Page index sent with the next request; it starts at 0 and advances only when a response
     * reports more pages.
     */
    private var pageNum = 0
    /**
     * Counts requests in flight; loadMoreSearch starts no new page while it is nonzero.
     */
    private var requestCount = 0
    private var searchJob: Job? = null
    private var hasMore: Boolean = false

    private var keyword: String? = null
        private set

    private var distance: Int? = null

    private var location: LatLng? = null

    private val resultEvent = SingleLiveEvent<List<AgentItem>>()
    val results: LiveData<List<AgentItem>> = resultEvent

    // Characters that are rejected in a search keyword
    private  val invalidInputRegex = """["\[\]{}:/*~^]""".toRegex()
    private val pageSize = 10

    /**
     * Rows gathered across all pages of the current search; this same list is posted each time,
     * and reset clears it.
     */
    private var items: MutableList<AgentItem> = mutableListOf()

    fun updateLocation(me: LatLng?) {
        location = me
    }

    private fun showEmpty() {
        resultEvent.postValue(listOf(AgentItem(AgentItemType.TYPE_SEARCH_EMPTY)))
    }

    fun showAgent(agent: MerchantNearDTO) {
        resultEvent.postValue(listOf(AgentItem(AgentItemType.TYPE_ITEM,agent)))
    }

    fun startSearch(input: String?, distance: Int?) {
        val trimmed = input?.trim() ?: ""
        // A blank or null input, or any character matched by invalidInputRegex, posts an error and
        // leaves the current results as they are.
        if(trimmed.isEmpty() || invalidInputRegex.containsMatchIn(trimmed)){
            errorToastEvent.postValue(getApplication<Application>().getString(R.string.map_search_input_invalid))
            return
        }
        reset()
        keyword = input
        this.distance = distance
        launchWithLoading {
            val kw = keyword ?: return@launchWithLoading
            doSearch(this, kw, this@QiAgentSearchVm.distance,location)
        }
    }

    fun showSearchStart() {
        reset()
        resultEvent.postValue(listOf(AgentItem(AgentItemType.TYPE_SEARCH_START)))
    }

    /**
     * Runs the request as a child job stored in searchJob so that reset can cancel it, then joins
     * it so the caller's coroutine lasts until the response is handled.
     */
    private suspend fun doSearch(
        scope: CoroutineScope,
        input: CharSequence,
        distance: Int?,
        me: LatLng?,
    ) {
        searchJob = scope.launch {
            val request = QiAgentQueryRequest().apply {
                this.agentName = input.trim().toString()
                this.scene = "AGENT_SEARCH"
                this.pageNum = this@QiAgentSearchVm.pageNum
                this.pageSize = this@QiAgentSearchVm.pageSize
                this.latitude = me?.latitude
                this.longitude = me?.longitude
                this.distanceToCurrentLocation = distance
            }
            requestCount++
            val resp =  repository.queryAgentListNear(request)
            requestCount--
            if(searchJob?.isCancelled == true){
                return@launch
            }
            if(resp.isRpcException()){
                ToastUtil.showNetworkErrorThrottled()
                return@launch
            }
            if (!resp.isSuccess()) {
                // Only a failed first page shows a toast; a failed later page is ignored.
                if(pageNum == 0){
                    ToastUtil.postShortToast(getApplication<Application>().getString(R.string.map_net_error_text))
                }
                return@launch
            }
            applyResult(resp.data as QiAgentListResult)
        }
        searchJob?.join()
    }

    private fun reset() {
        hasMore = false
        searchJob?.cancel()
        pageNum = 0
        requestCount = 0
        keyword = null
        distance = null
        items.clear()
    }

    private fun applyResult(
        data: QiAgentListResult,
    ) {
        hasMore  = data.hasMore
        // For example, the first response with hasMore true moves pageNum from 0 to 1, so the next
        // request asks for page 1.
        if(hasMore){
            pageNum++
        }
        // A null list counts as an empty one.
        data.merchantNearDTOs.orEmpty().apply {
            items.addAll(map {
                AgentItem(
                    type = AgentItemType.TYPE_ITEM,
                    info = it
                )
            })
            // Checks the gathered list, not only this page, so an empty later page does not
            // replace earlier rows.
            if(items.isEmpty()){
                showEmpty()
            }else{
                if(!data.hasMore){
                    // Guards against adding a second end row when the last page is applied again.
                    if(items.none {
                            it.type == AgentItemType.TYPE_END
                        }){
                        items.add(AgentItem(AgentItemType.TYPE_END))
                    }
                }
                resultEvent.postValue(items)
            }
        }
    }

    fun loadMoreSearch(position:Int){
        LogUtil.logVerbose(tag,"loadMoreSearch position:$position")
        if(!hasMore){
            return
        }
        if(requestCount != 0){
            return
        }
        // With 10 rows, position 9 loads the next page and position 8 returns.
        if(position < items.size -1){
            return
        }
        launchWithLoading {
            val kw = keyword ?: return@launchWithLoading
            doSearch(this, kw, this@QiAgentSearchVm.distance,location)
        }
    }
}
