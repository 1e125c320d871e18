/*
 * Queries agents inside a map bounding box through MapRepository and hands the results to
 * observers through single-use events exposed as read-only LiveData. The simple-list and
 * list-with-detail queries both pass their agent lists through mergeSimpleInfos. It keeps
 * seenAgents across calls, so each later query posts only agents not returned before. The
 * detail-only query skips that merge. agentContractType is read while each request is built, so it
 * must be set before a query to take effect.
 */
package com.syvonix.lib.jsapi.map

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.map.bean.AgentDTO
import com.syvonix.lib.jsapi.map.bean.AgentListResult
import com.syvonix.lib.jsapi.map.bean.AgentQueryRequest
import com.syvonix.lib.jsapi.map.bean.AgentSimpleInfo

class AgentMapViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Built on first use, so the repository is created by the first query.
     */
    private val repository by lazy { MapRepository() }
    private val simpleInfoEvent = SingleLiveEvent<List<AgentSimpleInfo>>()
    private val simpleInfoLiveData: LiveData<List<AgentSimpleInfo>> = simpleInfoEvent
    private val listResultEvent = SingleLiveEvent<AgentListResult>()
    private val listResultLiveData: LiveData<AgentListResult> = listResultEvent
    private val agentDetailEvent = SingleLiveEvent<AgentDTO>()
    private val agentDetailLiveData: LiveData<AgentDTO> = agentDetailEvent
    private val completionEvent = SingleLiveEvent<Boolean>()
    private val completionLiveData: LiveData<Boolean> = completionEvent

    /**
     * Grows with every non-empty merge and every detailed agent, and nothing here clears it.
     * Membership relies on AgentSimpleInfo equality.
     */
    private var seenAgents: MutableSet<AgentSimpleInfo> = mutableSetOf()
    /**
     * Reassigned on each non-empty merge and returned directly, so a later merge replaces this
     * list rather than changing one already handed out.
     */
    private var newAgents: MutableList<AgentSimpleInfo> = mutableListOf()
    var agentContractType: String? = null

    val simpleInfoList get() = simpleInfoLiveData

    val agentDetail get() = agentDetailLiveData

    val listResult get() = listResultLiveData

    val completion get() = completionLiveData

    internal fun queryAgentList(maxLat: Double, maxLng: Double, minLat: Double, minLng: Double) {
        // The request asks for positions (needGps) but no detail, so only the simple list is
        // merged and posted.
        launchWithLoadingAndCollect("", {
            AgentQueryRequest().apply {
                this.maxLatitude = maxLat; this.minLatitude = minLat; this.maxLongitude = maxLng
                this.minLongitude = minLng; this.needGps = true; this.needDetail = false
                this.agentContractType = this@AgentMapViewModel.agentContractType
            }.let { repository.queryMerchants(it) }
        }, {
            onSuccess = {
                val list = mergeSimpleInfos(it.agentSimpleInfoDTOList)
                simpleInfoEvent.postValue(list)
            }
            // Failure and error paths both post the same network-error toast.
            onFailed = { _, _, _ ->
                errorToastEvent.postValue(getApplication<Application>().getString(R.string.map_net_error_text))
            }
            onError = { errorToastEvent.postValue(getApplication<Application>().getString(R.string.map_net_error_text)) }
        })
    }

    internal fun queryAgentListWithDetail(
        agentId: String? = null,
        maxLat: Double, maxLng: Double, minLat: Double, minLng: Double
    ) {
        launchWithLoadingAndCollect("", {
            AgentQueryRequest().apply {
                this.maxLatitude = maxLat; this.minLatitude = minLat; this.maxLongitude = maxLng
                this.minLongitude = minLng; this.needGps = true; this.needDetail = true
                this.merchantId = agentId
                this.agentContractType = this@AgentMapViewModel.agentContractType
            }.let { repository.queryMerchants(it) }
        }, {
            onSuccess = {
                addAgent(it.agentDTO)
                val mergedResult = AgentListResult()
                mergedResult.agentSimpleInfoDTOList = mergeSimpleInfos(it.agentSimpleInfoDTOList)
                mergedResult.agentDTO = it.agentDTO
                listResultEvent.postValue(mergedResult)
            }
            // Unlike the simple query, failures post a completion flag instead of a toast.
            onFailed = { _, _, _ -> completionEvent.postValue(true) }
            onError = { completionEvent.postValue(true) }
        })
    }

    private fun addAgent(agentDTO: AgentDTO?) {
        agentDTO?.let {
            val addAgent = AgentSimpleInfo(it.merchantId, it.lat, it.lng)
            seenAgents.add(addAgent)
        }
    }

    // Returns the agents of the list that were not seen before and records all of them as seen.
    fun mergeSimpleInfos(simpleList: List<AgentSimpleInfo>?): List<AgentSimpleInfo> {
        // A null or empty list returns an empty result and leaves seenAgents and newAgents
        // unchanged.
        if (!simpleList.isNullOrEmpty()) {
            newAgents = emptyList<AgentSimpleInfo>().toMutableList()
            // First merge: the list [A, A, B] goes into the set, giving {A, B}, and newAgents
            // copies the set, so it is [A, B] with duplicates dropped.
            if (seenAgents.isEmpty()) {
                seenAgents.addAll(simpleList)
                newAgents.addAll(seenAgents)
            } else {
                // Checks run against seenAgents before any adds, so with seen {A} the list [A, B,
                // B] yields [B, B] and seen {A, B}.
                for (info in simpleList) {
                    if (!seenAgents.contains(info)) {
                        newAgents.add(info)
                    }
                }
                for (info in simpleList) {
                    seenAgents.add(info)
                }
            }
        } else {
            return emptyList()
        }
        return newAgents
    }

    internal fun queryAgentDetail(agentId: String) {
        // Sets no bounds, only the merchant id with detail, and posts the detail without merging
        // it into seenAgents.
        launchWithLoadingAndCollect("", {
            AgentQueryRequest().apply {
                this.needDetail = true;this.merchantId = agentId
                this.agentContractType = this@AgentMapViewModel.agentContractType
            }.let { repository.queryMerchants(it) }
        }, {
            onSuccess = { agentDetailEvent.postValue(it.agentDTO) }
            onFailed = { _, _, _ -> completionEvent.postValue(true) }
            onError = { completionEvent.postValue(true) }
        })
    }

    companion object
}
