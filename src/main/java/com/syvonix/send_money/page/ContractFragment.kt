/*
 * Shows the phone contacts as a vertical list with sticky headers and a side letter bar, and turns
 * a tap on a contact into a payee selection on the activity-scoped SendMoneyViewModel. The
 * contacts permission state from that shared model decides between showing a permission prompt and
 * asking ContactsViewModel to sync. The sync result arrives as a ContactsViewStatus, which leads
 * to an empty state, a full list load, or in-place item updates. A full load also rebuilds
 * letterPositions, which the side bar then uses to jump to letters. Scrolling feeds back the other
 * way, marking the letter of the first fully visible row on the bar.
 */
package com.syvonix.send_money.page

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.send_money.R
import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.databinding.EmptyErrorActionViewBinding
import com.syvonix.send_money.databinding.FragmentContactsBinding
import com.syvonix.send_money.databinding.ItemSendFootLayoutBinding
import com.syvonix.send_money.page.adapter.ContactsAdapter
import com.syvonix.send_money.page.adapter.StickyDecoration
import com.syvonix.send_money.view.IndexBar
import com.syvonix.send_money.vm.ContactPermissionStatus
import com.syvonix.send_money.vm.ContactsViewModel
import com.syvonix.send_money.vm.ContactsViewStatus
import com.syvonix.send_money.vm.SendMoneyViewModel
import com.syvonix.util.LogUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil

class ContractFragment : BaseMVVMFragment<FragmentContactsBinding, ContactsViewModel>() {

    private val tag = "ContractFragment"

    val sendMoneyViewModel by activityViewModels<SendMoneyViewModel>()

    /**
     * Last y used for the floating initials bubble; reused when the touched letter is #, X, Y or Z
     * so the bubble stays where it last was.
     */
    var slideY = 0f

    // Lazy initialization — inflated once on first use
    private val emptyErrorBinding by lazy { EmptyErrorActionViewBinding.inflate(layoutInflater) }
    private val footBinding by lazy { ItemSendFootLayoutBinding.inflate(layoutInflater) }

    // First adapter position of each index letter
    private val letterPositions = mutableMapOf<String, Int>()

    override fun initData() {

    }

    override fun initView() {
        setupRecyclerView()
        setupIndexBar()
        // Touching emptyErrorBinding here inflates it before setupRecyclerView hands its root to
        // the adapter as the empty view.
        emptyErrorBinding.btnAction.setOnClickWithDelay { onActionClick(it) }
    }

    override fun initEvents() {
        sendMoneyViewModel.permissionState.observe(viewLifecycleOwner) { state ->
            handlePermissionStatus(state)
        }
        viewModel.viewStatus.observe(viewLifecycleOwner) { status ->
            handleViewStatus(status)
        }
    }

    override fun showLoading(msg: String, cancelable: Boolean?) {
    }

    override fun dismissDialog() {
        super.dismissDialog()
    }

    private fun handleViewStatus(status: ContactsViewStatus) {
        when (status) {
            is ContactsViewStatus.Empty -> showEmptyState()
            is ContactsViewStatus.InitData -> buildLetterIndex(status.list)
            is ContactsViewStatus.UpdateData -> refreshAdapterData(status.list)
        }
    }

    private fun handlePermissionStatus(status: ContactPermissionStatus) {
        when (status) {
            is ContactPermissionStatus.Default -> showEmptyContacts()
            is ContactPermissionStatus.Setting -> showEmptyContacts()
            is ContactPermissionStatus.Granted -> viewModel.syncContacts()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ContactsAdapter { item ->
                onContactSelected(item)
            }.apply {
                setEmptyView(emptyErrorBinding.root)
                addFooterView(footBinding.root)
            }
            addItemDecoration(StickyDecoration<ContactsAdapter>(adapter))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The bar is only refreshed when scrolling settles, and not once the activity
                    // is finishing.
                    if (activity?.isFinishing == false) {
                        refreshIndexBar()
                    }
                }
            })
        }
    }

    private fun onContactSelected(item: ContactItem) {
        item.contact?.let { contact ->
            if (contact.formatPhone.isEmpty()) {
                try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    // With "IQ" as the default region, a local number such as 07701234567 parses
                    // to country code 964 and national number 7701234567, giving "964-7701234567".
                    val firstNumber = phoneUtil.parse(contact.number, "IQ")
                    contact.formatPhone = "${firstNumber.countryCode}-${firstNumber.nationalNumber}"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            sendMoneyViewModel.selectAnPayee(contact.formatPhone, contact.userId)
        }
    }

    private fun setupIndexBar() {
        binding.sideBar.setOnTouchLetterChangeListenner(object : IndexBar.OnTouchLetterChangeListenner {
            override fun onTouchEnd() {
                binding.initials.visibility = View.GONE
                binding.slideBarText.visibility = View.GONE
            }

            override fun onLetterChanged(letter: String?, position: Int, slideY: Float?, isShowSlide: Boolean?, isScoller: Boolean) {
                // The list only scrolls when the bar reports isScoller; otherwise just the labels
                // move.
                if (isScoller && letter != null) {
                    scrollToLetter(letter)
                }
                if (letter != null) {
                    binding.initials.text = letter
                    binding.slideBarText.text = letter
                    if (slideY != null) {
                        when (letter) {
                            "#", "X", "Y", "Z" -> binding.initials.y = this@ContractFragment.slideY
                            else -> {
                                binding.initials.y = slideY
                                this@ContractFragment.slideY = slideY
                            }
                        }
                        // Centres the label on the touch point: slideY 300, height 41 (41 / 2 is
                        // 20 in integer division), paddingTop 16 gives 300 - 20 + 16 = 296.
                        binding.slideBarText.y = slideY - binding.slideBarText.height / 2 + binding.contentLayout.paddingTop
                    }
                }

                binding.slideBarText.visibility = View.VISIBLE
                if (isShowSlide != null) {
                    if (isShowSlide) binding.initials.visibility = View.VISIBLE else binding.initials.visibility = View.GONE
                }
            }
        })
    }

    private fun onActionClick(view: View) {
        sendMoneyViewModel.requestSettingPermission()
    }

    // Scrolls the first contact of the given letter to the top
    private fun scrollToLetter(letter: String) {
        // Letters with no contacts have no entry, so touching them does nothing.
        val pos = letterPositions[letter] ?: return
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager? ?: return
        layoutManager.scrollToPositionWithOffset(pos, 0)
    }

    /**
     * Build letter → first-position index map and hand the items to the adapter.
     */
    private fun buildLetterIndex(items: List<ContactItem>) {
        letterPositions.clear()
        items.forEachIndexed { index, item ->
            if (!letterPositions.containsKey(item.letter)) {
                letterPositions[item.letter] = index
            }
        }
        val adapter = binding.recyclerView.adapter
        if (adapter is ContactsAdapter) {
            adapter.setList(items)
        }
    }

    /**
     * Refresh index bar visibility and active letter based on scroll position.
     */
    private fun refreshIndexBar() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        val adapter = binding.recyclerView.adapter as ContactsAdapter?
        val contactList = adapter?.data
        // An empty list leaves the bar as it is, and so does a list that fits on screen without
        // scrolling.
        if (contactList.isNullOrEmpty()) return
        val canScrollUp = binding.recyclerView.canScrollVertically(-1)
        val canScrollDown = binding.recyclerView.canScrollVertically(1)
        if (canScrollUp || canScrollDown) {
            // Posting defers the read of the first visible row until the queued layout work has
            // run.
            binding.recyclerView.post {
                syncIndexBar(layoutManager, adapter)
            }
        }
    }

    private fun syncIndexBar(layoutManager: LinearLayoutManager?, adapter: ContactsAdapter?) {
        // Returns -1 when no row is fully visible, which the range check below rejects, as it does
        // a footer position past the data.
        val position = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: return
        if (position < 0 || position >= (adapter?.data?.size ?: 0)) return
        val itemPosition = adapter?.data?.get(position) ?: return
        binding.sideBar.visibility = View.VISIBLE
        // Re-shows the bar, which showEmptyState hides.
        binding.sideBar.setScrollToPosition(itemPosition.letter)
    }

    private fun showEmptyContacts() {
        (binding.recyclerView.adapter as? ContactsAdapter)?.setList(null)
        emptyErrorBinding.icon.setImageResource(R.drawable.ic_common_empty_skin)
        emptyErrorBinding.title.setText(R.string.contact_empty_title)
        emptyErrorBinding.subTitle.setText(R.string.contact_empty_subtitle)
        emptyErrorBinding.btnAction.visibility = View.VISIBLE
    }

    /**
     * Used when the contact list is empty; it hides the side bar and the action button because
     * there is nothing to index or request.
     */
    fun showEmptyState() {
        (binding.recyclerView.adapter as? ContactsAdapter)?.setList(null)
        binding.sideBar.visibility = View.GONE
        emptyErrorBinding.icon.setImageResource(R.drawable.ic_common_empty_skin)
        emptyErrorBinding.title.setText(R.string.contacts_empty_title)
        emptyErrorBinding.subTitle.setText(R.string.contacts_empty_subtitle)
        emptyErrorBinding.btnAction.visibility = View.GONE
    }

    /**
     * Replaces each adapter item whose contact has the same userIdPK as an item in [data].
     */
    fun refreshAdapterData(data: List<ContactItem>) {
        val adapter = binding.recyclerView.adapter as ContactsAdapter? ?: return
        // Each current item is matched against the whole of data by userIdPK, so the cost is
        // current size times update size. The list length and order stay the same, which is why
        // letterPositions is not rebuilt here.
        adapter.data.forEachIndexed { index, dataItem ->
            val contact = dataItem.contact ?: return@forEachIndexed
            // Only the first match in data is used; current items with no match keep their old
            // value.
            data.firstOrNull { it.contact?.userIdPK == contact.userIdPK }?.also {
                LogUtil.logDebug(tag, "updateRecycleViewData: $index - ${it.contact?.userIdPK}")
                adapter.data[index] = it
                adapter.notifyItemChanged(index)
            }
        }
    }
}
