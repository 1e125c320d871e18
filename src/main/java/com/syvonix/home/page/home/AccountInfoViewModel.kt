/*
 * Holds the home page's account list and drives account-related remote calls through
 * AccountInfoRepository. loadAccountList fills the shared accountBalances list, and queryBalance
 * later mutates that list in place and republishes it inside an AccountListStatus.
 * setSelectAccount reports through eyeOpenLive, and loadCardEntranceStatus writes its answer into
 * the global AccountInfoManager instead of an event. The two suspend loaders run in the caller's
 * coroutine, while queryBalance and setSelectAccount launch their own work under
 * launchWithLoading.
 */
package com.syvonix.home.page.home

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.utils.ToastUtil
import com.syvonix.home.R
import com.syvonix.home.bean.data.AccountBalanceDTO
import com.syvonix.home.bean.request.QueryAccountInfoRequest
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.request.QueryCardEntranceRequest
import com.syvonix.home.bean.request.SetSelectAccountRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.QueryAccountInfoResult
import com.syvonix.home.bean.result.QueryCardEntranceResult
import com.syvonix.home.bean.result.SetSelectAccountResult
import com.syvonix.home.constants.AccountInfoManager
import com.syvonix.home.repository.AccountInfoRepository

class AccountInfoViewModel(application: Application) : BaseViewModel(application) {

    private val logTag = "AccountInfoViewModel"

    private val repositoryLazy: Lazy<AccountInfoRepository> = lazy { AccountInfoRepository() }

    /**
     * The repository is created on the first access through this delegate, not when the view model
     * is constructed.
     */
    private val repository by repositoryLazy

    private val eyeOpenEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val eyeOpenLive: LiveData<Boolean> = eyeOpenEvent

    private val accountListEvent: SingleLiveEvent<List<AccountBalanceDTO>> = SingleLiveEvent()
    val accountListLive: LiveData<List<AccountBalanceDTO>> = accountListEvent

    /**
     * The same list instance is posted on every publish, so a value an observer already holds
     * reflects later in-place balance changes.
     */
    var accountBalances: MutableList<AccountBalanceDTO> = mutableListOf()
        private set
    private val accountStatusEvent: SingleLiveEvent<AccountListStatus> = SingleLiveEvent()
    val accountStatusLive: LiveData<AccountListStatus> = accountStatusEvent

    suspend fun loadAccountList() {
        val queryAccountInfoRequest = QueryAccountInfoRequest().also {
            // No balances are requested here; queryBalance fills them in one account at a time.
            it.showBalanceFlag = false
        }
        val response = repository.queryAccountInfo(queryAccountInfoRequest)
        // On failure the list is cleared and the empty list is still posted, so observers get a
        // list on both paths.
        if (!response.isSuccess()) {
            accountBalances.clear()
            accountListEvent.postValue(accountBalances)
            return
        }

        val queryAccountInfoResult = response.data as QueryAccountInfoResult
        // A null sorted list leaves the previous contents in place, and they are reposted
        // unchanged.
        queryAccountInfoResult.sortedAccountBalanceList?.let {
            accountBalances.clear()
            accountBalances.addAll(it)
        }

        accountListEvent.postValue(accountBalances)
    }

    fun queryBalance(walletType: String, encAccountNumber: String?) {
        launchWithLoading {
            val queryBalanceRequest = QueryBalanceRequest().also {
                it.encAccountNumber = encAccountNumber
                it.walletType = walletType
            }
            val response = repository.queryBalance(queryBalanceRequest)
            // rpc
            if (response.isRpcTimeOut()) { // rpc Timeout
                // A timeout returns with no toast and no status post.
                return@launchWithLoading
            }
            if (response.isRpcException()) { // rpc Exception
                ToastUtil.showNetworkErrorThrottled()
                // An RPC exception and a non-success response both post eyeOpen true and
                // queryError true, with the list left unchanged.
                accountStatusEvent.postValue(AccountListStatus(true,
                        accountBalances, queryError = true))
                return@launchWithLoading
            }
            // data error
            if (!response.isSuccess()) {
                accountStatusEvent.postValue(AccountListStatus(true,
                        accountBalances, queryError = true))
                return@launchWithLoading
            }
            val cardBalanceResponse = response.data as CardBalanceResponse
            // show card balance
            accountBalances.filter {
                // Every entry with a matching encAccountNumber gets the balance. When
                // encAccountNumber is null, only entries with a null number match. If nothing
                // matches, the list is reposted unchanged with queryError false.
                it.encAccountNumber == encAccountNumber
            }.forEach {
                it.balance = cardBalanceResponse.cardBalance
            }
            accountStatusEvent.postValue(AccountListStatus(true, accountBalances, queryError =  false))
        }
    }

    suspend fun loadCardEntranceStatus() {
        val queryCardEntranceRequest = QueryCardEntranceRequest().also {
            // The source and wallet type are fixed, so callers cannot vary this query.
            it.sourceFrom = "KYC_SUCCESS"
            it.walletType = "CONSUMER"
        }
        val response = repository.queryCardEntranceStatus(queryCardEntranceRequest)
        // On failure AccountInfoManager.cardEntranceStatus keeps its previous value and no event
        // is posted.
        if (response.isSuccess()) {
            val data = response.data as QueryCardEntranceResult
            AccountInfoManager.cardEntranceStatus = data.cardEntranceStatus
        }
    }

    fun setSelectAccount(accountNumber: String?, accountType: String) {
        launchWithLoading {
            val request = SetSelectAccountRequest().also {
                it.key = "USER_PREFER_ACCOUNT"
                it.walletType = "CONSUMER"
                // The map values are nullable because accountNumber may be null.
                it.profileData = mapOf(
                    Pair("accountNumber", accountNumber),
                    Pair("accountType", accountType)
                )
            }
            val response = repository.setSelectAccount(request)
            // rpc
            if (response.isRpcTimeOut()) { // rpc Timeout
                // A timeout or an RPC exception leaves eyeOpenLive untouched; only a non-success
                // response posts false.
                return@launchWithLoading
            }
            if (response.isRpcException()) { // rpc Exception
                ToastUtil.showNetworkErrorThrottled()
                return@launchWithLoading
            }
            // data error
            if (!response.isSuccess()) {
                eyeOpenEvent.postValue(false)
                ToastUtil.postShortToast(getApplication<Application>().getString(R.string.common_error_title))
                return@launchWithLoading
            }
            val result = response.data as SetSelectAccountResult
            // Only a successful response posts true.
            eyeOpenEvent.postValue(true)
        }
    }
}
