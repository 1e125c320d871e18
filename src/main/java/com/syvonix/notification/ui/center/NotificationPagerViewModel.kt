/*
 * Backs one notification list page. It queries the repository for inbox messages, maps each
 * response item into a NotificationUiModel held in a StateFlow, and derives the page state (list,
 * empty or error) and the footer state (show more, end or none) from the totals the server
 * returns. Paging uses a cursor: after each successful load, lastMsgId takes the last item's id
 * and is sent as the request id on LoadMore, while pageNum stays 1. One-shot events such as
 * loading state, toasts and removals go through a SharedFlow. Read-status updates and removals
 * rewrite the same item list.
 */
package com.syvonix.notification.ui.center

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.ResultBuilder
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.notification.bean.NotificationTab
import com.syvonix.notification.bean.NotificationUiModel
import com.syvonix.notification.bean.request.QueryNotificationRequest
import com.syvonix.notification.bean.request.RemoveRpcRequest
import com.syvonix.notification.bean.response.NotificationQueryRpcResponse
import com.syvonix.notification.repository.NotificationRepository
import com.syvonix.push.R
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.LocaleUtil
import com.syvonix.util.NetWorkUtil
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NotificationPagerViewModel(application: Application) : BaseViewModel(application) {
  private val repository = NotificationRepository(false)
  /**
   * This flow has no replay or buffer, so emit suspends until every current collector takes the
   * event, and the event is lost if nothing is collecting.
   */
  private val mutableEvents = MutableSharedFlow<NotificationEvent>()
  val events: SharedFlow<NotificationEvent> = mutableEvents.asSharedFlow()
  /**
   * Null means no query has finished yet, which differs from an empty result; a LoadMore result
   * cannot be appended while this is null.
   */
  private val mutableItems = MutableStateFlow<List<NotificationUiModel>?>(null)
  val items = mutableItems.asStateFlow()
  private val mutableFooterState = MutableStateFlow<NotificationFooterState>(NotificationFooterState.None)
  val footerState = mutableFooterState.asStateFlow()
  private val mutablePageState = MutableStateFlow<NotificationPageState>(NotificationPageState.ListPage)
  val pageState = mutablePageState.asStateFlow()

  /**
   * The locale is read once, when the model is built; the pattern ends in a trailing space that
   * appears in every formatted date.
   */
  private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm ", LocaleUtil.getCurrentLocale())
  private var lastMsgId: String? = null

  fun queryInboxList(
    loadActionType: LoadActionType,
    tab: NotificationTab,
    configCategoryList: List<String>,
    target: RouterConstant.Notification.TargetType,
    itemReadResult: Collection<NotificationUiModel>,
    updateTabFlowFromApiResult: (HashMap<NotificationTab, Int>?) -> Unit
  ) {
    // This snapshot is taken before the request and serves as the list before the result when the
    // footer is worked out for LoadMore.
    val originMarketingList = mutableItems.value
    launchWithoutLoadingAndCollect(
      {
        // Pull-to-refresh shows its own indicator, so the shared loading event is posted only for
        // other load types; onComplete uses the same condition.
        if (loadActionType != LoadActionType.PullToRefresh) {
          loadingEvent.postValue("")
        }
        emitEvent(NotificationEvent.LoadState.Loading)
        // ALL also asks for MARKETING when PROMOTION is configured; PROMOTION covers both categories
        val tryProcessCategoryList = if (tab == NotificationTab.ALL) {
          if (configCategoryList.contains(NotificationTab.PROMOTION.name) &&
            configCategoryList.contains("MARKETING").not()
          ) {
            configCategoryList + "MARKETING"
          } else {
            configCategoryList
          }
        } else {
          // For example, PROMOTION sends [PROMOTION, MARKETING], and any other single tab sends
          // only its own name.
          if (tab == NotificationTab.PROMOTION) {
            listOf(NotificationTab.PROMOTION.name, "MARKETING")
          } else {
            listOf(tab.name)
          }
        }
        repository.queryInboxList(
          QueryNotificationRequest().apply {

            this.statusList = fetchAllStatusList()
            this.msgCategory = tryProcessCategoryList
            // This 20 matches the threshold in updatePageAndFooterState, which decides whether a
            // first page has more to load.
            this.pageSize = 20
            this.targetType = target.rawValue
            // The page number stays 1; the position comes from the id cursor instead.
            this.pageNum = 1
            // A null id asks for the newest messages, so every load type except LoadMore starts
            // again from the top.
            this.id = if (loadActionType == LoadActionType.LoadMore) {
              lastMsgId
            } else {
              null
            }
            this.onlyNewMessageCount = false
          }
        )
      }
    ) {
      configOnRequestResult(
        loadType = loadActionType,
        supportCategoryList = configCategoryList,
        needReadItem = itemReadResult,
        setNewMessageCountMap = updateTabFlowFromApiResult,
        originMarketingList = originMarketingList
      )
    }
  }

  /**
   * Only the map keys are used, and their Boolean values are ignored. Outside ALL, only keys whose
   * converted tab equals this tab are applied. Matching uses whole-model equality, so a key must
   * equal the list entry field for field.
   */
  fun updateItemReadStatus(
    tab: NotificationTab, map: HashMap<NotificationUiModel, Boolean>
  ) {
    viewModelScope.launch {
      val tryReadItems = if (tab == NotificationTab.ALL) {
        map.keys
      } else {
        map.keys.filter {
          it.convertMarketingTabType() == tab
        }
      }
      // If no list is loaded yet, it stays null.
      val tryUpdateList = items.value?.map {
        if (tryReadItems.contains(it)) {
          it.copy(hasBeenViewed = true)
        } else {
          it
        }
      }
      mutableItems.value = tryUpdateList
    }
  }

  private fun updateLastMsgId() {
    // An empty or null list leaves the cursor null, so the next LoadMore acts like a fresh query.
    val lastItemInList = items.value?.lastOrNull()
    lastMsgId = lastItemInList?.id
  }

  private suspend fun updatePageAndFooterState(
    isNeedUpdateFromBegin: Boolean,
    success: Boolean,
    resultList: List<NotificationUiModel>?,
    localTotalListBeforePlusResult: List<NotificationUiModel>?,
    totalSizeFromApi: Int?
  ) {
    // The network check runs on IO but only affects the LoadMore failure branch.
    val isNetworkError = withContext(Dispatchers.IO) {
      NetWorkUtil.isNetworkAvailable(
        context = getApplication()
      ).not()
    }
    // The value is true for every load type except LoadMore.
    when (isNeedUpdateFromBegin) {
      true -> {
        if (success) {
          mutablePageState.value = if (resultList.isNullOrEmpty().not()) {
            NotificationPageState.ListPage
          } else {
            NotificationPageState.EmptyPage
          }
          // For example, a totalSize of 25 gives ShowMore, while 20 or a missing total gives None.
          mutableFooterState.value = if ((totalSizeFromApi ?: 0) > 20) {
            NotificationFooterState.ShowMore
          } else {
            NotificationFooterState.None
          }
        } else {
          // On a first-page failure the footer keeps its previous value and no toast is shown.
          mutablePageState.value = NotificationPageState.ErrorPage
        }
      }

      false -> {
        if (success) {
          // For example, 20 loaded plus 20 new out of 45 gives 40, which is below 45, so ShowMore;
          // 20 plus 25 reaches 45, so End.
          val newListSize = (localTotalListBeforePlusResult?.size ?: 0) + (resultList?.size ?: 0)
          mutableFooterState.value = if (newListSize < (totalSizeFromApi ?: 0)) {
            NotificationFooterState.ShowMore
          } else {
            NotificationFooterState.End
          }
        } else {
          if (isNetworkError) {
            emitNetworkErrorToast()
          } else {
            emitSystemBusyToast()
          }
        }
      }
    }
  }

  private suspend fun emitNetworkErrorToast() {
    val errorToastMsg = getApplication<Application>().getString(R.string.base_network_error)
    emitEvent(NotificationEvent.FailedToast(errorToastMsg))
  }

  private suspend fun emitSystemBusyToast() {
    val errorToastMsg = getApplication<Application>().getString(R.string.notification_system_busy)
    emitEvent(NotificationEvent.FailedToast(errorToastMsg))
  }

  private suspend fun emitRequestFailedToast() {
    // Unlike updatePageAndFooterState, this network check runs on the calling dispatcher.
    if (NetWorkUtil.isNetworkAvailable(context = getApplication())) {
      emitSystemBusyToast()
    } else {
      emitNetworkErrorToast()
    }
  }

  /**
   * Installs the success, error, failed and complete callbacks that turn a query response into
   * list, tab-count, page and footer updates.
   */
  private fun ResultBuilder<NotificationQueryRpcResponse>.configOnRequestResult(
    loadType: LoadActionType,
    supportCategoryList: List<String>,
    needReadItem: Collection<NotificationUiModel>,
    setNewMessageCountMap: (HashMap<NotificationTab, Int>?) -> Unit,
    originMarketingList: List<NotificationUiModel>?
  ) {
    // Passing null clears the tab counts. A LoadMore failure keeps the list and footer and shows a
    // toast, while other failures switch to the error page.
    suspend fun onRequestFailed() {
      setNewMessageCountMap.invoke(null)
      updatePageAndFooterState(loadType != LoadActionType.LoadMore, false, null, originMarketingList, null)
    }

    onSuccess = { it: NotificationQueryRpcResponse ->
      val resultList = it.resultList?.map { responseItem ->
        val formatTime = if (responseItem.gmtCreate == 0L) "" else dateFormat.format(
          responseItem.gmtCreate
        )
        // valueOf throws for an unknown category, so such items get a null tabType instead of
        // failing the whole mapping.
        val responseGroupType = runCatching {
          NotificationTab.valueOf(responseItem.msgCategory)
        }.getOrNull()
        NotificationUiModel(
          id = responseItem.id,
          title = responseItem.title,
          content = responseItem.content,
          dateTime = formatTime,
          tabType = responseGroupType,
          hasBeenViewed = needReadItem.any { readItem ->
            readItem.msgId == responseItem.msgId  //本次标记为已读 但未更新进本地消息列表
          } ||
            responseItem.hasBeenViewed(),  //后台返回已读
          msgId = responseItem.msgId,
          detailTargetUrl = responseItem.detailTargetUrl
        )
      }.orEmpty()
      val newMessageCountMap = it.categoryNewSize?.toMap(supportCategoryList)  //更新各通知类型新消息数
      setNewMessageCountMap.invoke(newMessageCountMap)
      updatePageAndFooterState(
        loadType != LoadActionType.LoadMore,
        true,
        resultList,
        originMarketingList,
        it.totalSize
      )
      val newTotalList = if (loadType != LoadActionType.LoadMore) {
        // Any load type other than LoadMore replaces the whole list, including after a
        // pull-to-refresh.
        resultList
      } else {
        // The footer state has already been set from the older list above, before the new items
        // are stored here.
        items.value?.plus(resultList)
      }
      mutableItems.value = newTotalList
      updateLastMsgId()
    }
    onError = {
      onRequestFailed()
    }
    onFailed = { _, _, _ ->
      onRequestFailed()
    }
    onComplete = {
      if (loadType != LoadActionType.PullToRefresh) {
        // This uses the same condition as the loadingEvent post at the start of queryInboxList.
        navigateBackEvent.postValue(true)
      }
      emitEvent(NotificationEvent.LoadState.NotLoading)
    }
  }

  private suspend fun emitEvent(event: NotificationEvent) {
    mutableEvents.emit(event)
  }

  fun itemRemoved(uiModel: NotificationUiModel) {
    // The server removes the message by msgId first, and only a successful response changes the
    // local list.
    launchWithLoadingAndCollect(
      loadingMessage = "",
      requestBlock = {
        repository.remove(
          RemoveRpcRequest().apply {
            this.msgIdList = listOf(uiModel.msgId)
          }
        )
      }
    ) {
      onSuccess = {
        mutableItems.value = items.value?.filter { it != uiModel }
        updateLastMsgId()
        emitEvent(NotificationEvent.ItemRemovedSuccessful(uiModel))
        if (mutableFooterState.value != NotificationFooterState.ShowMore) {
          mutablePageState.value = if (items.value.isNullOrEmpty()) {
            NotificationPageState.EmptyPage
          } else {
            NotificationPageState.ListPage
          }
        }
      }
      onFailed = { _, _, _ ->
        emitRequestFailedToast()
      }
      onError = {
        emitRequestFailedToast()
      }
    }
  }

  /**
   * Removes the item locally without a request and drops every entry with the same msgId.
   */
  fun linkedRemove(notificationUiModel: NotificationUiModel) {
    viewModelScope.launch {
      mutableItems.value = items.value?.filter { it.msgId != notificationUiModel.msgId }
      if (mutableFooterState.value != NotificationFooterState.ShowMore) {
        mutablePageState.value = if (items.value.isNullOrEmpty()) {
          NotificationPageState.EmptyPage
        } else {
          NotificationPageState.ListPage
        }
      }
    }
  }

  companion object
}
