package com.syvonix.home.page.home.personal

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.home.R
import com.syvonix.home.bean.MiniAppBean
import com.syvonix.home.bean.data.AmcsMiniAppGroupItem
import com.syvonix.home.bean.data.MiniAppGroupItem
import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.bean.request.GetTransactionListRequest
import com.syvonix.home.bean.request.QueryUserInfoRequest
import com.syvonix.home.bean.request.SetProfileRpcRequest
import com.syvonix.home.bean.result.GetTransactionListResult
import com.syvonix.home.bean.result.QueryUserInfoResponse
import com.syvonix.home.bean.result.covertToUserBean
import com.syvonix.home.constants.AccountInfoManager
import com.syvonix.home.promotion.marketing.CommMarketingPopupManager
import com.syvonix.home.promotion.welcome.WelcomeOfferManager
import com.syvonix.home.repository.HomeRepository
import com.syvonix.home.repository.MiniAppsRepository
import com.syvonix.lib.bizapi.RouterPath
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.lib.bizapi.service.IInboxMessageService
import com.syvonix.lib.user.UserInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The personal home: user info first (then the account list and balances through the two info
 * loaders), then mini-app groups, banner or inbox unread, transactions, inbox and marketing spaces
 * side by side (launchOtherInfoLoaders).
 */
class HomePersonalVm(application: Application) : BaseViewModel(application) {

    private val repository by lazy { HomeRepository() }
    private val miniAppsRepository by lazy { MiniAppsRepository() }

    val userInfoStatus = MutableLiveData<UserInfoViewStatus?>()
    val transactionStatus = MutableLiveData<TransactionViewStatus?>()
    val miniAppGroupStatus = MutableLiveData<MiniAppGroupStatus?>()
    val bananerStatus = MutableLiveData<BannerPromotionStatus?>()
    val inboxCount = MutableLiveData<Int?>()

    /** Marketing spaces of the last load; spaceInfoLoaded fires when they are set. */
    var spaceInfos: List<SpaceInfoDTO>? = null
        private set
    private val spaceInfoLoadedEvent = SingleLiveEvent<Boolean>()
    val spaceInfoLoaded: LiveData<Boolean> = spaceInfoLoadedEvent
    private val cacheLoadedEvent = SingleLiveEvent<Boolean>()
    val cacheLoaded: LiveData<Boolean> = cacheLoadedEvent

    private var firstInfoLoader: ((Boolean) -> Unit)? = null
    private var secondInfoLoader: ((Boolean) -> Unit)? = null

    /** Runs after each user info load with its outcome. */
    fun setFirstInfoLoader(loader: (Boolean) -> Unit) {
        firstInfoLoader = loader
    }

    /** Runs after the first loader with the same outcome. */
    fun setSecondInfoLoader(loader: (Boolean) -> Unit) {
        secondInfoLoader = loader
    }

    /** Pull to refresh: the loading dialog (and the refresh indicator) ends when every loader is done. */
    fun refreshData() {
        launchWithLoading {
            refreshUserInfo()
            coroutineScope { launchOtherInfoLoaders(this@HomePersonalVm) }
        }
    }

    suspend fun resumeQueryUserInfo() {
        val response = repository.queryUserInfo(QueryUserInfoRequest())
        val result = response.data as? QueryUserInfoResponse
        val loaded = response.isSuccess() && result != null
        if (result == null || !loaded) {
            userInfoStatus.postValue(UserInfoViewStatus.NormalError)
        } else {
            UserInfoHelper.saveUser(result.covertToUserBean())
            userInfoStatus.postValue(
                UserInfoViewStatus.Success(
                    name = listOfNotNull(result.firstName, result.lastName).joinToString(" "),
                    avatar = result.avatarUrl ?: "",
                    balance = result.consumerAvailableBalanceAmount?.formattedAmountWithCurrency,
                    accountLevel = result.kycLevel?.toIntOrNull() ?: 0,
                    kybPrompt = result.kybPrompt == true,
                    bindCardPrompt = result.bindCardPrompt == true,
                    migrationPrompt = result.migrationPrompt ?: "",
                    canCloseMigratePrompt = result.canCloseMigratePrompt == true,
                    migratePromptMessage = result.migratePromptMessage ?: "",
                    kycCertified = result.kycCertified == true,
                    nofaceAccountBindCardPopupFlag = result.nofaceAccountBindCardPopupFlag == true,
                    accountStatus = AccountInfoManager.currentAccount ?: "CLOSE",
                )
            )
        }
        viewModelScope.launch(Dispatchers.Main) {
            firstInfoLoader?.invoke(loaded)
            secondInfoLoader?.invoke(loaded)
        }
    }

    suspend fun resumeQueryTransactionList() {
        val response = repository.queryTransactionList(GetTransactionListRequest().also {
            it.pageNum = 1
            it.pageSize = 3
            it.walletType = "CONSUMER"
        })
        val items = (response.data as? GetTransactionListResult)?.items
        transactionStatus.postValue(
            when {
                !response.isSuccess() -> TransactionViewStatus.Error
                items.isNullOrEmpty() -> TransactionViewStatus.Empty
                else -> TransactionViewStatus.Normal(items)
            }
        )
    }

    /** Groups from the home config, their mini-apps from the local cache or the container. */
    suspend fun resumeFetchMiniAppGroups() {
        miniAppGroupStatus.postValue(MiniAppGroupStatus.Loading)
        val groups = miniAppsRepository.fetchMiniAppGroup()?.let {
            JSON.parseArray(it.toString(), AmcsMiniAppGroupItem::class.java)
        }
        if (groups.isNullOrEmpty()) {
            miniAppGroupStatus.postValue(MiniAppGroupStatus.EmptyOrError)
            cacheLoadedEvent.postValue(true)
            return
        }
        val infos = miniAppsRepository.queryMiniApps(groups.flatMap { it.miniappIds ?: emptyList<String>() })
        postGroups(groups, infos)
        cacheLoadedEvent.postValue(true)
    }

    /** The same groups, from the cached mini-app infos only. */
    suspend fun resumeQueryMiniAppGroup() {
        val groups = miniAppsRepository.fetchMiniAppGroup()?.let {
            JSON.parseArray(it.toString(), AmcsMiniAppGroupItem::class.java)
        }
        if (groups.isNullOrEmpty()) {
            miniAppGroupStatus.postValue(MiniAppGroupStatus.EmptyOrError)
            cacheLoadedEvent.postValue(true)
            return
        }
        postGroups(groups, miniAppsRepository.queryMiniAppsCacheMap(groups.flatMap { it.miniappIds ?: emptyList<String>() }))
        cacheLoadedEvent.postValue(true)
    }

    private fun postGroups(groups: List<AmcsMiniAppGroupItem>, infos: Map<String, com.syvonix.home.bean.data.MiniAppInfos>) {
        val items = groups.map { group ->
            MiniAppGroupItem(group.groupName_en, group.groupName_ar, group.miniappIds?.mapNotNull { infos[it] })
        }.filter { !it.miniApps.isNullOrEmpty() }
        miniAppGroupStatus.postValue(if (items.isEmpty()) MiniAppGroupStatus.EmptyOrError else MiniAppGroupStatus.Normal(items))
    }

    suspend fun resumeLoadBanner() {
        bananerStatus.postValue(BannerPromotionStatus.Loading)
        WelcomeOfferManager().checkHomeBannerSpace { contents ->
            bananerStatus.postValue(if (contents.isNullOrEmpty()) BannerPromotionStatus.EmptyOrError else BannerPromotionStatus.Normal(contents))
        }
    }

    suspend fun resumePostInboxUnread() {
        queryInboxCount()
    }

    suspend fun resumeQueryInboxMessage() {
        queryInboxCount()
    }

    private suspend fun queryInboxCount() {
        val service = ARouter.getInstance().build(RouterPath.Push.SERVICE_INBOX).navigation() as? IInboxMessageService ?: return
        val result = service.checkInboxMessage(RouterConstant.Notification.TargetType.PERSONAL)
        if (!result.isRpcException) inboxCount.postValue(result.data)
    }

    suspend fun resumeLoadSpaceInfos() {
        CommMarketingPopupManager().checkCommonPopup {
            spaceInfos = it
            spaceInfoLoadedEvent.postValue(true)
        }
    }

    /** Linked means the user passed KYC; otherwise the page leads into the migration. */
    fun hasLinkedAccount(): Boolean = UserInfoHelper.getCurrentUserBean()?.kycCertified == true

    /** The fixed entries of the service grid. */
    fun getDefaultServices(): List<MiniAppBean> = listOf(
        MiniAppBean(name = R.string.cash_in, iconUrl = R.drawable.ic_service_cash_in),
        MiniAppBean(name = R.string.cash_out, iconUrl = R.drawable.ic_service_cash_out),
        MiniAppBean(name = R.string.service_send, iconUrl = R.drawable.ic_service_send),
        MiniAppBean(name = R.string.service_request, iconUrl = R.drawable.ic_service_request),
    )

    fun closeKybPrompt(success: (() -> Unit)?) {
        closePrompt("KYB_PROMPT") { closeKybPromptSuccess(success) }
    }

    fun closeMigrationPrompt(success: (() -> Unit)?) {
        closePrompt("MIGRATION_PROMPT") { closeMigratePromptSuccess(success) }
    }

    /** Saves the closed prompt as a profile flag; the page refreshes once the server has it. */
    private fun closePrompt(key: String, onClosed: () -> Unit) {
        launchWithLoading {
            val response = repository.setProfileFlag(SetProfileRpcRequest().also {
                it.key = key
                it.walletType = "CONSUMER"
                it.profileData = mapOf("closed" to "true")
            })
            if (response.isSuccess()) viewModelScope.launch(Dispatchers.Main) { onClosed() }
        }
    }

    /** A marketing action may grant points or prizes: the user info is read again. */
    fun onMarketingAction() {
        viewModelScope.launch(Dispatchers.IO) { resumeQueryUserInfo() }
    }

    /** The first-login welcome is shown once: the user's flag is cleared. */
    fun onWelcomeDialogHandled() {
        UserInfoHelper.getCurrentUserBean()?.let {
            it.needQueryFirstLoginPopUp = false
            UserInfoHelper.saveUser(it)
        }
    }
}
