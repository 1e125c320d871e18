package com.syvonix.notification.ui.center

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.notification.bean.NotificationTab
import com.syvonix.notification.bean.NotificationUiModel
import com.syvonix.push.R
import com.syvonix.push.databinding.NotificationFragmentPagerBinding
import com.syvonix.ui.widget.toast.CustomToast
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlinx.coroutines.launch

/**
 * One tab of the notification centre: the tab's messages, pull to refresh, "show more" paging and swipe to delete.
 */
internal class NotificationPagerFragment :
    BaseMVVMFragment<NotificationFragmentPagerBinding, NotificationPagerViewModel>() {

    val tab: NotificationTab by lazy { requireArguments().getSerializable(KEY_TAB) as NotificationTab }
    private val targetType by lazy {
        requireArguments().getSerializable(RouterConstant.Notification.KEY_TARGET_TYPE) as RouterConstant.Notification.TargetType
    }
    private val mainActivity get() = requireActivity() as NotificationMainActivity
    private val listAdapter = NotificationListAdapter { mainActivity.onItemClick(it) }

    override fun initView() {
        binding.rvInboxList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvInboxList.setSwipeMenuCreator { _, rightMenu, _ ->
            rightMenu.addMenuItem(
                SwipeMenuItem(requireContext()).setText(getString(R.string.notification_delete))
                    .setTextColor(Color.WHITE).setBackgroundColor(Color.RED)
                    .setWidth(resources.displayMetrics.widthPixels / 5).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        binding.rvInboxList.setOnItemMenuClickListener { bridge, position ->
            bridge.closeMenu()
            viewModel.itemRemoved(listAdapter.currentList[position])
        }
        binding.rvInboxList.adapter = listAdapter
        binding.refreshLayout.setOnRefreshListener { load(LoadActionType.PullToRefresh) }
        binding.acwShowMore.setButtonText(getString(R.string.notification_show_more))
        binding.acwShowMore.setOnClickWithDelay { load(LoadActionType.LoadMore) }
    }

    override fun initData() {
        load(LoadActionType.Init)
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateItemReadStatus(tab, mainActivity.readItems)
    }

    private fun load(type: LoadActionType) {
        viewModel.queryInboxList(type, tab, mainActivity.categoryList, targetType, mainActivity.readItems.keys) {
            // the view model answers on its IO thread
            activity?.runOnUiThread { mainActivity.updateTabCounts(it) }
        }
    }

    fun markRead() {
        viewModel.updateItemReadStatus(tab, mainActivity.readItems)
    }

    fun linkedRemove(item: NotificationUiModel) {
        viewModel.linkedRemove(item)
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.collect { listAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pageState.collect {
                binding.llList.isVisible = it == NotificationPageState.ListPage
                binding.tvPlaceholderEmpty.isVisible = it == NotificationPageState.EmptyPage
                binding.layoutError.root.isVisible = it == NotificationPageState.ErrorPage
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.footerState.collect {
                binding.acwShowMore.isVisible = it == NotificationFooterState.ShowMore
                binding.tvEnd.isVisible = it == NotificationFooterState.End
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is NotificationEvent.FailedToast -> CustomToast.showFailedToast(requireContext(), event.msg, 0)
                    is NotificationEvent.ItemRemovedSuccessful -> mainActivity.onItemRemoved(this@NotificationPagerFragment, event.item)
                    is NotificationEvent.LoadState.NotLoading -> binding.refreshLayout.finishRefresh()
                    is NotificationEvent.LoadState.Loading -> Unit
                }
            }
        }
    }

    companion object {
        private const val KEY_TAB = "tab"

        fun newInstance(tab: NotificationTab, targetType: RouterConstant.Notification.TargetType): NotificationPagerFragment =
            NotificationPagerFragment().apply {
                arguments = bundleOf(KEY_TAB to tab, RouterConstant.Notification.KEY_TARGET_TYPE to targetType)
            }
    }
}
