/*
 * Shows the user's recent payees in a pull-to-refresh list that is driven by RecentViewModel's
 * state. Pulling to refresh asks the view model to reload, and the resulting Empty, Error or
 * Success state is rendered by the observer set up in initEvents. That observer ignores updates
 * until initView has installed a RecentAdapter on the recycler view. The activity-scoped
 * SendMoneyViewModel links this page to its host in two ways: its loading flag starts a refresh
 * here, and tapping a row hands the chosen payee back to it.
 */
package com.syvonix.send_money.page

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.send_money.R
import com.syvonix.send_money.databinding.EmptyErrorActionViewBinding
import com.syvonix.send_money.databinding.FragmentRecentBinding
import com.syvonix.send_money.databinding.ItemSendFootLayoutBinding
import com.syvonix.send_money.page.adapter.RecentAdapter
import com.syvonix.send_money.vm.RecentViewModel
import com.syvonix.send_money.vm.RecentViewState
import com.syvonix.send_money.vm.SendMoneyViewModel
import com.syvonix.util.isNotEmptyValue

class RecentFragment : BaseMVVMFragment<FragmentRecentBinding, RecentViewModel>() {
    /**
     * Scoped to the host activity, so its loading flag and payee selection are shared with
     * everything else using that activity's instance.
     */
    private val sendMoneyViewModel by activityViewModels<SendMoneyViewModel>()
    /**
     * Inflated once and reused for both the empty and the error state; only its icon and texts are
     * swapped.
     */
    private val emptyBinding by lazy { EmptyErrorActionViewBinding.inflate(layoutInflater) }
    private val footBinding by lazy { ItemSendFootLayoutBinding.inflate(layoutInflater) }

    override fun initData() {
    }

    override fun initEvents() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val adapter = binding.recyclerView.adapter
            // Until initView sets a RecentAdapter, state updates are dropped rather than applied.
            if (adapter !is RecentAdapter) return@observe
            when (state) {
                is RecentViewState.Empty -> {
                    // Clearing the list lets the adapter show the empty view registered in
                    // initView.
                    adapter.setList(null)
                    showEmptyState()
                }
                is RecentViewState.Error -> {
                    adapter.setList(null)
                    showErrorState(state.message)
                }
                is RecentViewState.Success -> {
                    adapter.setList(state.recents)
                    // The recent list has a single page, so load-more is closed as soon as data
                    // arrives.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

        sendMoneyViewModel.loadingState.observe(viewLifecycleOwner) {
            // The comparison with true also treats a null flag as not loading.
            if (it == true) {
                binding.refreshLayout.autoRefresh()
                sendMoneyViewModel.hideLoading()
            }
        }
    }

    private fun showEmptyState() {
        emptyBinding.icon.setImageResource(R.drawable.ic_common_empty_skin)
        emptyBinding.title.setText(R.string.recent_empty_title)
        emptyBinding.subTitle.setText(R.string.recent_empty_subtitle)
    }

    private fun showErrorState(errorMsg: CharSequence?) {
        emptyBinding.icon.setImageResource(R.drawable.icon_common_error_skin)
        emptyBinding.title.setText(R.string.recent_error_title)
        emptyBinding.subTitle.setText(R.string.recent_error_subtitle)
    }


    override fun showLoading(msg: String, cancelable: Boolean?) {
    }

    override fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            // Results come back through viewModel.state, which is observed in initEvents.
            viewModel.refreshRecentTransfer()
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val adapter = RecentAdapter {
                // Rows without a phone number do nothing when tapped, which is what makes the
                // non-null assertion below hold.
                if (it.phoneNumber.isNotEmptyValue()){
                    sendMoneyViewModel.selectAnPayee(it.phoneNumber!!, it.userId)
                }
            }
            adapter.setEmptyView(emptyBinding.root)
            adapter.setFooterView(footBinding.root)
            this.adapter = adapter
        }
    }

    override fun dismissDialog() {
        super.dismissDialog()
        // Stops the pull-to-refresh indicator whenever the base class dismisses its loading
        // dialog.
        binding.refreshLayout.finishRefresh()
    }
}
