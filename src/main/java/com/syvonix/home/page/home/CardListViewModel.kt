/*
 * Keeps the home page card rows in an internal list and posts reversed snapshots of it through
 * LiveData for the view to observe. The list starts with the add-card and wallet rows at indexes 0
 * and 1. queryCardList trims the list back to those two rows, reorders them, and then appends one
 * account row per returned account, or an error row on failure. Balance queries run through
 * launchWithLoadingAndCollect and update the row whose account matches. The two ordering methods
 * do not publish; the other paths that change the list end in publishCardListStatus.
 */
package com.syvonix.home.page.home

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.ResultBuilder
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.home.bean.data.CardsViewEntity
import com.syvonix.home.bean.data.CardsViewType
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.request.QueryCardListRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.CardListResponse
import com.syvonix.home.repository.HomeRepository
import com.syvonix.util.LogUtil

/**
 * @ClassName CardListViewModel
 * @Description 卡片列表ViewModel
 */
class CardListViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        // 日志标签
        private const val TAG = "CardListViewModel"
    }

    // Repository延迟初始化
    private val repositoryLazy = lazy { createRepository() }

    // 获取Repository实例
    private val repository: HomeRepository
        get() = repositoryLazy.value

    // 卡片列表数据源
    private val cardsList = mutableListOf<CardsViewEntity>()
    
    // 卡片状态通知
    val status: LiveData<CardListStatus>
        get() = mutableStatus
    
    // 余额更新状态
    val balanceUpdated: LiveData<Boolean>
        get() = mutableBalanceUpdated
    
    // 加载状态
    val loading: LiveData<Boolean>
        get() = mutableLoading
    
    // 总余额状态
    val totalBalance: LiveData<Boolean>
        get() = mutableTotalBalance

    // 卡片状态MutableLiveData
    private val mutableStatus = MutableLiveData<CardListStatus>()
    // 余额更新状态MutableLiveData
    private val mutableBalanceUpdated = MutableLiveData<Boolean>()
    // 加载状态MutableLiveData
    private val mutableLoading = MutableLiveData<Boolean>()
    // 总余额状态MutableLiveData
    private val mutableTotalBalance = MutableLiveData<Boolean>()

    // 卡片控制状态
    var cardControlStatus: String? = null
        /**
         * Only queryCardList writes this. It stays null until a list query succeeds, and it falls
         * back to "CLOSE" when the response has no entrance status.
         */
        private set

    /**
     * 创建Repository实例
     * @return HomeRepository Repository实例
     */
    private fun createRepository(): HomeRepository {
        // Called once, on the first read of repository, through repositoryLazy.
        return HomeRepository()
    }

    /**
     * 初始化方法
     */
    init {
        // Property initializers and init blocks run in textual order, so this block must stay
        // below cardsList. The trimming code relies on these two fixed rows staying at indexes 0
        // and 1.
        cardsList.add(CardsViewEntity(CardsViewType.ADD_CARD))
        cardsList.add(CardsViewEntity(CardsViewType.WALLET))
    }

    /**
     * 切换卡余额显示/隐藏
     * @param walletType 钱包类型
     * @param cardsViewEntity 卡片视图实体
     */
    fun toggleBalanceVisibility(walletType: String, cardsViewEntity: CardsViewEntity) {
        // A row without an account or encrypted account cannot be queried or matched, so the
        // toggle is ignored and nothing is published.
        if (cardsViewEntity.account.isNullOrEmpty() || cardsViewEntity.encryptAccount.isNullOrEmpty()) {
            LogUtil.logDebug(TAG, "toggleBalanceVisibility block : account : ${cardsViewEntity.account}  , encrypt : ${cardsViewEntity.encryptAccount}")
            return
        }

        // A hidden row with no cached amount is fetched first, and the query shows the balance on
        // success. In every other case only the flag flips and the error mark is cleared, on the
        // first row whose account matches.
        if (!cardsViewEntity.showBalance && cardsViewEntity.amount == null) {
            // 查询余额
            queryCardBalance(walletType, cardsViewEntity, true)
        } else {
            // 切换显示状态
            cardsList.firstOrNull { it.account == cardsViewEntity.account }?.apply {
                showBalance = !showBalance
                showError = false
            }
            publishCardListStatus()
        }
    }

    /**
     * 更新钱包余额
     * @param balance 钱包余额
     */
    fun updateWalletBalance(balance: String?) {
        // The balance answers apart from the card list (either may come first): an error row goes,
        // the account rows stay.
        cardsList.removeAll { it.viewType == CardsViewType.CARDS_ERROR }
        // balance may be null, which leaves the wallet row with no amount.
        cardsList.firstOrNull { it.viewType == CardsViewType.WALLET }?.apply {
            amount = balance
            showError = false
        }
        publishCardListStatus()
    }

    /**
     * 应用添加卡片优先排序
     */
    fun applyAddCardFirstOrder() {
        // Everything after the two fixed rows, such as old account or error rows, is dropped
        // before reordering.
        if (cardsList.size > 2) {
            cardsList.subList(2, cardsList.size).clear()
        }
        if (cardsList.size > 1) {
            // Sorting puts the lower type first. publishCardListStatus reverses the list, so the
            // row with the higher type is shown first.
            cardsList.sortBy { it.viewType.type }
        }
    }

    /**
     * 应用余额优先排序
     */
    fun applyBalanceFirstOrder() {
        if (cardsList.size > 2) {
            cardsList.subList(2, cardsList.size).clear()
        }
        if (cardsList.size > 1) {
            cardsList.sortBy { it.viewType.type }
        }
        // After the reverse the higher type sits at index 0. Rows appended later are therefore
        // shown before the fixed rows, which then appear in ascending type order.
        cardsList.reverse()
    }

    /**
     * 显示卡片错误状态
     */
    private fun showCardsError() {
        mutableLoading.postValue(false)
        if (cardsList.size > 2) {
            cardsList.subList(2, cardsList.size).clear()
        }
        // The error row is appended after the fixed rows, so once the list is reversed it is shown
        // above them.
        cardsList.add(CardsViewEntity(CardsViewType.CARDS_ERROR))
        cardsList.firstOrNull { it.viewType == CardsViewType.ADD_CARD }?.apply {
            carsLimit = false
        }
        cardsList.firstOrNull { it.viewType == CardsViewType.WALLET }?.apply {
            showError = true
        }
        // Reindexing is requested because rows were removed and added.
        publishCardListStatus(true)
    }

    /**
     * 查询卡余额
     * @param walletType 钱包类型
     * @param cardsViewEntity 卡片视图实体
     * @param needChangeVisible 是否需要更改可见性
     */
    private fun queryCardBalance(walletType: String, cardsViewEntity: CardsViewEntity, needChangeVisible: Boolean) {
        if (cardsViewEntity.account.isNullOrEmpty() || cardsViewEntity.encryptAccount.isNullOrEmpty()) {
            LogUtil.logDebug(TAG, "queryCardBalance block : account : ${cardsViewEntity.account} , encrypt : ${cardsViewEntity.encryptAccount}")
            return
        }
        
        // The request block builds the query from the row's encrypted account. The callbacks set
        // in configureBalanceQuery then update the row matched by account, not the passed object
        // itself.
        launchWithLoadingAndCollect("queryCardBalance", {
            val request = QueryBalanceRequest().apply {
                encAccountNumber = cardsViewEntity.encryptAccount
                this.walletType = walletType
            }
            repository.queryCardBalance(request)
        }) {
            configureBalanceQuery(cardsViewEntity, needChangeVisible)
        }
    }

    /**
     * 配置余额查询回调
     * @param entity 卡片视图实体
     * @param needChangeVisible 是否需要更改可见性
     */
    private fun ResultBuilder<CardBalanceResponse>.configureBalanceQuery(
        entity: CardsViewEntity,
        needChangeVisible: Boolean
    ) {
        setOnSuccess { result ->
            try {
                cardsList.firstOrNull { it.account == entity.account }?.apply {
                    // Amount and flags change only when the response carries a formatted amount.
                    // Otherwise the row stays as it was, but the list is still republished.
                    result.cardBalance?.formattedAmountWithCurrency?.let {
                        amount = it
                        showError = false
                        if (needChangeVisible) {
                            showBalance = true
                        }
                    }
                }
                publishCardListStatus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // A failure forces the row visible with its error flag set. balanceUpdated receives true
        // here and in the common-failure branch, and false in the error branch.
        setOnFailed { _, _, _ ->
            cardsList.firstOrNull { it.account == entity.account }?.apply {
                showBalance = true
                showError = true
            }
            publishCardListStatus()
            mutableBalanceUpdated.postValue(true)
        }
        
        setOnCommonFailed { _, _, _ ->
            cardsList.firstOrNull { it.account == entity.account }?.apply {
                showBalance = true
                showError = true
            }
            publishCardListStatus()
            mutableBalanceUpdated.postValue(true)
        }
        
        setOnError {
            cardsList.firstOrNull { it.account == entity.account }?.apply {
                showBalance = true
                showError = true
            }
            publishCardListStatus()
            mutableBalanceUpdated.postValue(false)
        }
    }

    /**
     * 查询卡列表
     * @param walletType 钱包类型
     */
    suspend fun queryCardList(walletType: String) {
        val request = QueryCardListRequest().apply {
            this.walletType = walletType
            // Only the "CONSUMER" wallet type sends a scene; other types leave it unset.
            if (walletType == "CONSUMER") {
                scene = QueryCardListRequest.SCENE_CUSTOMER_CARD_ISSUANCE
            }
        }
        
        val result = repository.queryCardList(request)

        if (!result.isSuccess()) {
            // showCardsError also clears the loading flag, so this path needs no separate loading
            // update.
            showCardsError()
            mutableTotalBalance.postValue(false)
            return
        }
        
        val data = result.data as CardListResponse
        mutableLoading.postValue(false)
        mutableTotalBalance.postValue(data.totalBalanceAvailable)
        // The fallback keeps cardControlStatus non-null after any successful response.
        cardControlStatus = data.cardControlEntranceStatus ?: "CLOSE"
        
        val sortedAccountList = data.sortedAccountList
        if (!sortedAccountList.isNullOrEmpty()) {
            applyBalanceFirstOrder()
            // Each row's encrypted account is the first entry in cardAccountList for its ID, or
            // null if there is none. A null value makes the toggle ignore that row.
            sortedAccountList.map { accountID ->
                val cardAccountList = data.cardAccountList?.get(accountID)?.firstOrNull()
                CardsViewEntity(
                    CardsViewType.ACCOUNT,
                    accountID,
                    cardAccountList?.encAccountNumber
                )
            }.toMutableList().asReversed().let { cardsList.addAll(it) }
        } else {
            applyAddCardFirstOrder()
        }
        
        cardsList.firstOrNull { it.viewType == CardsViewType.ADD_CARD }?.apply {
            // Only the add-card row carries the limit flag from the response.
            carsLimit = data.limitedFlag
        }
        publishCardListStatus(true)
    }

    /**
     * 发布卡片列表状态
     * @param needReindex 是否需要重新索引
     */
    fun publishCardListStatus(needReindex: Boolean = false) {
        // Observers get a reversed list of copies, so later changes to cardsList do not alter a
        // posted snapshot. The four mutable fields are set again on each copy so the snapshot
        // carries them. postValue lets this run off the main thread.
        mutableStatus.postValue(CardListStatus(needReindex, cardsList.toMutableList().asReversed().map {
            it.copy().apply {
                amount = it.amount
                showBalance = it.showBalance
                showError = it.showError
                carsLimit = it.carsLimit
            }
        }))
    }
}
