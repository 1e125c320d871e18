package com.syvonix.home.page.home.business

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.home.R
import com.syvonix.home.bean.request.GetTransactionListRequest
import com.syvonix.home.bean.request.QueryMerchantInfoRequest
import com.syvonix.home.bean.request.SetProfileRpcRequest
import com.syvonix.home.bean.result.GetTransactionListResult
import com.syvonix.home.bean.result.QueryMerchantInfoResponse
import com.syvonix.home.bean.result.toMerchantInfo
import com.syvonix.home.page.home.personal.TransactionViewStatus
import com.syvonix.home.repository.HomeRepository
import com.syvonix.lib.bizapi.RouterPath
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.lib.bizapi.service.IInboxMessageService
import com.syvonix.lib.merchant.MerchantInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The merchant home: merchant info and contracts, recent transactions, the unread count of the
 * business inbox, and the dynamic-QR choice.
 */
class HomeBusinessVm(application: Application) : BaseViewModel(application) {

    class ContractItem(@StringRes val textRes: Int, @DrawableRes val iconRes: Int)

    object Contract {
        /** The server entrances shown after the fixed CASH_IN and CASH_OUT, in this order. */
        val cashCodes = listOf("OTC_CASH_IN", "OTC_CASH_OUT", "C_SCAN_B", "Contracts")
    }

    val contracts: Map<String, ContractItem> = mapOf(
        "CASH_IN" to ContractItem(R.string.business_contract_cash_in, R.drawable.ic_business_cash_in),
        "CASH_OUT" to ContractItem(R.string.business_contract_cash_out, R.drawable.ic_business_cash_out),
        "OTC_CASH_IN" to ContractItem(R.string.business_category_otc_cash_in, R.drawable.ic_business_cash_in),
        "OTC_CASH_OUT" to ContractItem(R.string.business_category_otc_cash_out, R.drawable.ic_business_cash_out),
        "C_SCAN_B" to ContractItem(R.string.business_contract_collect_money, R.drawable.ic_business_collect_money),
        "Contracts" to ContractItem(R.string.business_contract_contracts, R.drawable.ic_business_contracts),
    )

    private val repository by lazy { HomeRepository() }

    private val businessInfoEvent = SingleLiveEvent<BusinessInfoViewStatus>()
    val businessInfoStatus: LiveData<BusinessInfoViewStatus> = businessInfoEvent

    private val transactionEvent = SingleLiveEvent<TransactionViewStatus?>()
    val transactionStatus: LiveData<TransactionViewStatus?> = transactionEvent

    private val unreadEvent = SingleLiveEvent<Int?>()
    val unreadCount: LiveData<Int?> = unreadEvent

    private val dynamicStateEvent = SingleLiveEvent<DynamicState>()
    val dynamicState: LiveData<DynamicState> = dynamicStateEvent

    private var refreshAction: (suspend () -> Unit)? = null

    /** Runs with every refresh, beside the merchant info, transactions and inbox. */
    fun setRefreshAction(action: suspend () -> Unit) {
        refreshAction = action
    }

    /** Shows the merchant info stored from the last session before the first response. */
    fun loadCachedMerchantInfo() {
        MerchantInfoHelper.currentMerchantInfo?.let { businessInfoEvent.value = BusinessInfoViewStatus.Success(it) }
    }

    /** Pull to refresh: the loading dialog ends (and the refresh indicator with it) when all are done. */
    fun refreshData() {
        launchWithLoading {
            launch { queryMerchantInfo() }
            launch { queryTransactions() }
            launch { queryUnread() }
            refreshAction?.let { launch { it() } }
        }
    }

    fun requestMerchantInfo() {
        viewModelScope.launch(Dispatchers.IO) { queryMerchantInfo() }
    }

    private suspend fun queryMerchantInfo() {
        val response = repository.queryMerchantInfo(QueryMerchantInfoRequest())
        val result = response.data as? QueryMerchantInfoResponse
        if (!response.isSuccess() || result == null) {
            businessInfoEvent.postValue(BusinessInfoViewStatus.Error)
        } else if (result.merchantStatus == "FROZEN") {
            businessInfoEvent.postValue(BusinessInfoViewStatus.Frozen)
        } else {
            val merchantInfo = result.toMerchantInfo()
            MerchantInfoHelper.saveCurrentMerchantInfo(merchantInfo)
            businessInfoEvent.postValue(BusinessInfoViewStatus.Success(merchantInfo))
        }
    }

    private suspend fun queryTransactions() {
        val response = repository.queryTransactionList(GetTransactionListRequest().also {
            it.pageNum = 1
            it.pageSize = 3
            it.walletType = "BUSINESS"
        })
        val items = (response.data as? GetTransactionListResult)?.items
        transactionEvent.postValue(
            when {
                !response.isSuccess() -> TransactionViewStatus.Error
                items.isNullOrEmpty() -> TransactionViewStatus.Empty
                else -> TransactionViewStatus.Normal(items)
            }
        )
    }

    private suspend fun queryUnread() {
        val service = ARouter.getInstance().build(RouterPath.Push.SERVICE_INBOX).navigation() as? IInboxMessageService ?: return
        val result = service.checkInboxMessage(RouterConstant.Notification.TargetType.BUSINESS)
        if (!result.isRpcException) unreadEvent.postValue(result.data)
    }

    /** Saves the merchant's choice between the dynamic and the static collection QR. */
    fun setDynamicPrompt(isOpen: Boolean) {
        launchWithLoading {
            val response = repository.setProfileFlag(SetProfileRpcRequest().apply {
                key = "C_SCAN_B_PREFERENCE"
                walletType = "BUSINESS"
                profileData = mapOf("dynamicQrSwitch" to isOpen.toString())
            })
            if (response.isSuccess()) {
                val merchantInfo = MerchantInfoHelper.currentMerchantInfo
                merchantInfo?.dynamicQrDTO?.dynamicQrSwitch = isOpen
                MerchantInfoHelper.saveCurrentMerchantInfo(merchantInfo)
            }
            dynamicStateEvent.postValue(DynamicState(response.isSuccess(), response.errorMsg))
        }
    }
}
