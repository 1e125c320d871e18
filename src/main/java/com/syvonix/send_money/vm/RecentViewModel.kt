/*
 * Loads the user's recent transfer list for display, showing a cached copy first and then
 * replacing it with a fresh network result. Both paths go through postResult, which turns a
 * RecentTransferResult into a RecentViewState on the exposed state LiveData. Successful network
 * data is written back to the cache, so the next load starts from it.
 */
package com.syvonix.send_money.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.launchWithLoading
import com.syvonix.lib.user.UserCache
import com.syvonix.send_money.bean.request.RecentTransferRequest
import com.syvonix.send_money.bean.result.RecentTransferResult
import com.syvonix.send_money.repository.SendRepository
import com.alibaba.fastjson.JSON

class RecentViewModel(application: Application) : BaseViewModel(application) {

    private val repository: SendRepository by lazy{
        SendRepository()
    }

    private val stateData: MutableLiveData<RecentViewState> = MutableLiveData()
    val state: LiveData<RecentViewState> = stateData

    init {
        // Construction starts the cache read and the network request at once, so observers of
        // state get data without calling anything.
        loadRecentTransfer()
    }

    fun loadRecentTransfer(){
        //读 cache
        val recentJsonCache = UserCache.getCachedValue(UserCache.Key.SEND_MONEY_RECENT_TRANSFER, "")
        if(!recentJsonCache.isNullOrEmpty()){
            val cache = JSON.parseObject(recentJsonCache, RecentTransferResult::class.java)
            postResult(cache!!)
        }
        //网络调用
        refreshRecentTransfer()
    }

    fun refreshRecentTransfer(){
        launchWithLoading {
            val request = RecentTransferRequest()
            val networkResult = repository.queryRecentTransfer(request)
            if(!networkResult.isSuccess()){
                //请求失败，只有在没有数据展示的时候才展示错误信息
                if(stateData.value == null) stateData.postValue(RecentViewState.Error(networkResult.errorMsg))
            }else{
                //返回 null 就抛异常处理
                postResult(networkResult.data as RecentTransferResult)
                //保存recent数据
                UserCache.saveValue(UserCache.Key.SEND_MONEY_RECENT_TRANSFER, JSON.toJSONString(networkResult.data))
            }
        }
    }

    private fun postResult(result: RecentTransferResult) {
        if(result.items.isNullOrEmpty()){
            stateData.postValue(RecentViewState.Empty)
            return
        }
        // Only the first ten entries are shown; a result with 25 items posts a Success holding
        // items 0 to 9.
        stateData.postValue(RecentViewState.Success(result.items!!.take(10)))
    }
}
