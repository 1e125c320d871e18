package com.syvonix.home.page.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.plus.android.cdp.CdpDataManager
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.home.bean.request.QueryNoFaceAccountRequest
import com.syvonix.home.bean.request.QueryTotalBalanceRequest
import com.syvonix.home.bean.result.TotalBalanceResponse
import com.syvonix.home.repository.HomeRepository
import com.syvonix.lib.bizapi.service.IMiniAppService
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.user.UserScenario
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shared by the home shell and its personal and business children: the theme state of the current
 * role, each role's unread count, and the total balance.
 */
class HomeViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { HomeRepository() }

    private val viewStatusFlow = MutableStateFlow<HomeViewStatus>(HomeViewStatus.NoKybStatus)
    val viewStatus: StateFlow<HomeViewStatus> = viewStatusFlow

    val personalUnread = MutableLiveData(0)
    val businessUnread = MutableLiveData(0)

    private val totalBalanceEvent = SingleLiveEvent<TotalBalanceEntityWithStatus?>()
    val totalBalance: LiveData<TotalBalanceEntityWithStatus?> = totalBalanceEvent

    /** true: the user holds cards (issue guide opens); false: a card is on its way. */
    val balanceLoading = SingleLiveEvent<Boolean>()
    val balanceError = SingleLiveEvent<Boolean>()

    /** Warms the mini-app main page cache that the services page reads. */
    fun preloadingServicesList() {
        (ARouter.getInstance().build("/adw_home/MiniAppService").navigation() as? IMiniAppService)
            ?.preloadMiniAppMainPageListData(false)
    }

    /** A KYB-certified user gets the theme of the role; anyone else the personal one. */
    fun updateScenario(scenario: UserScenario?) {
        val kyb = UserInfoHelper.getCurrentUserBean()?.kybCertified == true
        viewStatusFlow.value = if (kyb && scenario != null) HomeViewStatus.KybStatus(scenario) else HomeViewStatus.NoKybStatus
    }

    fun setUnreadCount(scenario: UserScenario, count: Int) {
        when (scenario) {
            UserScenario.PERSONAL -> personalUnread.postValue(count)
            UserScenario.BUSINESS -> businessUnread.postValue(count)
        }
    }

    /** On a role switch the count of that role starts again from 0 until its inbox is read. */
    fun resetUnreadCount(scenario: UserScenario?) {
        scenario?.let { setUnreadCount(it, 0) }
    }

    /** The CDP carousel is keyed by the user now signed in. */
    fun updateSpaceUserId() {
        CdpDataManager.getInstance().setUserId(UserInfoHelper.getCurrentUserBean()?.userId)
    }

    /**
     * Success posts the total with hasOnFailed null; a failed result posts hasOnFailed true; an
     * exception posts false, which the page answers with an error toast.
     */
    fun queryTotalBalance(walletType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.queryTotalBalance(QueryTotalBalanceRequest().also {
                it.walletType = walletType
                it.useCache = false
            })
            val result = response.data as? TotalBalanceResponse
            totalBalanceEvent.postValue(
                when {
                    response.isSuccess() && result != null -> TotalBalanceEntityWithStatus(result.totalBalance, null)
                    response.error != null -> TotalBalanceEntityWithStatus(null, false)
                    else -> TotalBalanceEntityWithStatus(null, true)
                }
            )
        }
    }

    /** The no-face tip's next step: the verify order of the user's certificate, under the loading dialog. */
    fun clearRealTips() {
        launchWithLoading {
            repository.queryNoFaceAccountVerifyOrder(QueryNoFaceAccountRequest().also {
                it.certificateId = UserInfoHelper.getCurrentUserBean()?.certificateId
            })
        }
    }
}
