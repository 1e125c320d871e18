/*
 * A fragment that shows a sorted contacts list with a letter index bar and a separate
 * search-result list, and hands the chosen contact back through a JS bridge callback before
 * closing the host activity. Permission status and search text come from an activity-scoped search
 * view model. They are forwarded into this fragment's own view model, whose list and search states
 * then drive the two adapters. Each main-list update caches the first WALLET row per letter so
 * index-bar touches can jump there. Scrolling, in turn, highlights the index letter of the topmost
 * fully visible WALLET row.
 */
package com.syvonix.send_money.page

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.service.IJsapiService
import com.syvonix.send_money.R
import com.syvonix.send_money.data.ContactFrom
import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.databinding.EmptyErrorActionViewBinding
import com.syvonix.send_money.databinding.FragmentAggregateContactsBinding
import com.syvonix.send_money.databinding.ItemSendFootLayoutBinding
import com.syvonix.send_money.page.adapter.ContactsAdapter
import com.syvonix.send_money.utils.SortRule
import com.syvonix.send_money.utils.selectByLanguage
import com.syvonix.send_money.view.IndexBar
import com.syvonix.send_money.vm.AggregateContactsVm
import com.syvonix.send_money.vm.ContactPermissionStatus
import com.syvonix.send_money.vm.ContactSearchVm
import com.syvonix.send_money.vm.ContactsListViewStatus
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

class AggregateContactsFragment :
    BaseMVVMFragment<FragmentAggregateContactsBinding, AggregateContactsVm>() {

    private val tag = "AggregateContactsFragme"
    /**
     * Last y given to the floating initials bubble for a letter outside the index bar's first
     * four, reused when one of those first four letters is touched.
     */
    private var lastMoveY: Float = 0f

    // View Binding
    private val emptyBinding by lazy { EmptyErrorActionViewBinding.inflate(layoutInflater) }
    /**
     * Footer of the main list, with its text emptied when it is inflated.
     */
    private val footBinding by lazy {
        ItemSendFootLayoutBinding.inflate(layoutInflater).apply {
            firstText.text = ""
        }
    }
    /**
     * Empty view of the search list, set up once because its content never changes; the action
     * button is hidden since a search has nothing to retry.
     */
    private val searchEmptyBinding by lazy {
        EmptyErrorActionViewBinding.inflate(layoutInflater).apply {
            icon.setImageResource(R.drawable.ic_common_empty_skin)
            title.setText(R.string.contact_search_empty)
            subTitle.setText(R.string.contact_search_empty_content)
            btnAction.isVisible = false
        }
    }
    /**
     * A separate footer instance is needed because an Android view can have only one parent, so
     * the two lists cannot share one footer.
     */
    private val searchFootBinding by lazy {
        ItemSendFootLayoutBinding.inflate(layoutInflater).apply {
            firstText.text = ""
        }
    }

    // Cache
    private val letterPositions = mutableMapOf<String, Int>()

    /**
     * Scoped to the activity, so permission status and search text set outside this fragment reach
     * it here.
     */
    private val searchViewModelLazy: ContactSearchVm by activityViewModels()

    override fun initData() {}

    /**
     * The empty view's action button leads to onEmptyActionClick, which asks for the permission
     * setting state.
     */
    override fun initView() {
        initRecycleView()
        initIndexBar()
        emptyBinding.btnAction.setOnClickWithDelay {
            onEmptyActionClick(it)
        }
    }

    /**
     * Default and Setting permission states show the permission empty view, while Granted reloads
     * contacts. This permission observer is registered inside repeatOnLifecycle, so registration
     * runs again on each resume.
     */
    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                fun setPermissionSearch() {
                    searchViewModelLazy.permissionStatus.observe(viewLifecycleOwner) {
                        when (it) {
                            is ContactPermissionStatus.Default, is ContactPermissionStatus.Setting -> {
                                showContactEmpty()
                            }

                            is ContactPermissionStatus.Granted -> {
                                viewModel.refreshContacts()
                            }
                        }
                    }
                }

                setPermissionSearch()
            }
        }
        // Each search text emission is passed straight to the view model, which answers through
        // searchStatusLive.
        searchViewModelLazy.searchText.observe(viewLifecycleOwner) {
            viewModel.searchContacts(it)
        }

        viewModel.viewStatusLive.observe(viewLifecycleOwner) { onContactsStateChanged(it) }
        viewModel.searchStatusLive.observe(viewLifecycleOwner) { onSearchStateChanged(it) }
    }

    /**
     * Index letters for one language: the English letters with the hash bucket appended last, so
     * that bucket sits at the bottom of the bar.
     */
    private fun getSortRuleLetters(): Array<String> {
        val letters = mutableListOf<String>()
        letters.addAll(SortRule.englishLetters)
        letters.add(SortRule.hashKey)
        return letters.toTypedArray()
    }

    /**
     * The Arabic counterpart of getSortRuleLetters, again with the hash bucket last.
     */
    private fun getSortRuleKeys(): Array<String> {
        val letters = mutableListOf<String>()
        letters.addAll(SortRule.arabicLetters)
        letters.add(SortRule.hashKey)
        return letters.toTypedArray()
    }

    /**
     * The Setting status this produces comes back through the permission observer, which shows the
     * permission empty view.
     */
    private fun onEmptyActionClick(v: View) {
        searchViewModelLazy.setPermissionSetting()
    }

    /**
     * SearchHide hides the result list. SearchData shows it, replaces its rows, and queues a
     * scroll to the top through postUxUpdate, labelled SearchData.
     */
    private fun onSearchStateChanged(status: ContactsListViewStatus.Search) {
        when (status) {

            is ContactsListViewStatus.Search.SearchHide -> {
                binding.searchResult.visibility = View.GONE
            }

            is ContactsListViewStatus.Search.SearchData -> {
                binding.searchResult.visibility = View.VISIBLE
                (binding.searchResult.adapter as? ContactsAdapter)?.setList(status.list)
                postUxUpdate("SearchData") {
                    binding.searchResult.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * FirstEmpty calls setEmptyVisible(true), which sets the empty view's visibility to false.
     * Empty calls setEmptyVisible(false), which makes it visible. InitData replaces the rows and
     * rebuilds the letter cache.
     */
    private fun onContactsStateChanged(status: ContactsListViewStatus) {
        when (status) {
            is ContactsListViewStatus.FirstEmpty -> {
                setEmptyVisible(true)
            }

            is ContactsListViewStatus.Empty -> {
                setEmptyVisible(false)
            }

            is ContactsListViewStatus.InitData -> {
                updateContacts(status.list)
            }
        }
    }

    private fun initRecycleView() {

        binding.recyclerView.apply {
            // With no item animator, diff updates rebind rows without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // The main list handles both invite taps (SMS) and row taps (return result); the
            // search list below only handles row taps.
            adapter =
                ContactsAdapter(inviteClickListener = { sendSmsTo(it) }, itemClickListener = { submitContactResult(it) })
                    .apply {
                        setEmptyView(emptyBinding.root)
                        setFooterView(footBinding.root)
                        setDiffCallback(object : DiffUtil.ItemCallback<ContactItem>() {
                            // Row identity is built from type, letter, position, source and the
                            // contact's userIdPK. Two rows with no contact match when the other
                            // four fields match.
                            override fun areItemsTheSame(
                                oldItem: ContactItem,
                                newItem: ContactItem
                            ): Boolean {
                                return oldItem.type == newItem.type
                                        && oldItem.letter == newItem.letter
                                        && oldItem.position == newItem.position
                                        && oldItem.from == newItem.from
                                        && oldItem.contact?.userIdPK == newItem.contact?.userIdPK
                            }

                            // Contents are equal only when the identity fields and every listed
                            // contact field match, so a change in any of these fields, such as the
                            // name, number or an icon, makes the row rebind.
                            override fun areContentsTheSame(
                                oldItem: ContactItem,
                                newItem: ContactItem
                            ): Boolean {
                                return oldItem.type == newItem.type
                                        && oldItem.letter == newItem.letter
                                        && oldItem.position == newItem.position
                                        && oldItem.from == newItem.from
                                        && oldItem.contact?.name == newItem.contact?.name
                                        && oldItem.contact?.contactId == newItem.contact?.contactId
                                        && oldItem.contact?.number == newItem.contact?.number
                                        && oldItem.contact?.userIdPK == newItem.contact?.userIdPK
                                        && oldItem.contact?.icon == newItem.contact?.icon
                                        && oldItem.contact?.localIcon == newItem.contact?.localIcon
                                        && oldItem.contact?.lastUpdateTime == newItem.contact?.lastUpdateTime
                                        && oldItem.contact?.initials == newItem.contact?.initials
                                        && oldItem.contact?.sortName == newItem.contact?.sortName
                                        && oldItem.contact?.formatPhone == newItem.contact?.formatPhone
                            }
                        })
                    }

            // Runs on every scroll state change (dragging, settling, idle), but only while the
            // activity exists and is not finishing.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (activity != null && !activity!!.isFinishing) {
                        scheduleWalletIndicatorUpdate()
                    }
                }
            })
        }

        binding.searchResult.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ContactsAdapter(itemClickListener = { submitContactResult(it) }).apply {
                setEmptyView(searchEmptyBinding.root)
                setFooterView(searchFootBinding.root)
            }
        }
    }


    private fun initIndexBar() {

        binding.sideBar.apply {
            // Passes both letter builders as lambdas, and selectByLanguage decides which array the
            // bar shows.
            setLetters(selectByLanguage({ getSortRuleLetters() }, { getSortRuleKeys() }))
            setOnTouchLetterChangeListenner(object : IndexBar.OnTouchLetterChangeListenner {
                override fun onTouchEnd() {
                    binding.initials.visibility = View.GONE
                    binding.slideBarText.visibility = View.GONE
                }

                override fun onLetterChanged(
                    letter: String?,
                    position: Int,
                    moveY: Float?,
                    isShowSlide: Boolean?,
                    isScoller: Boolean
                ) {

                    // Only touches flagged as scrolling move the list; the labels below update
                    // either way.
                    if (isScoller && letter != null) {
                        scrollToLetter(letter)
                    }

                    if (letter != null) {
                        binding.initials.text = letter
                        binding.slideBarText.text = letter
                        if (moveY != null) {
                            // For the bar's first four letters the bubble keeps its previous y.
                            // For example, touching the third letter leaves it at lastMoveY, while
                            // touching the tenth moves it to moveY and records that value.
                            val letters: List<String> = binding.sideBar.letters.take(4)
                            if (letters.contains(letter)) {
                                binding.initials.y = lastMoveY
                            } else {
                                binding.initials.y = moveY.toFloat()
                                lastMoveY = moveY.toFloat()
                            }

                            // Centres the label on the touch point; for example, with bar y 100,
                            // moveY 40 and label height 30, the label's y becomes 125.
                            binding.slideBarText.y =
                                binding.sideBar.y + moveY - binding.slideBarText.height / 2
                        }
                    }
                    // Shown on every callback, even when the letter is null; onTouchEnd hides it
                    // again.
                    binding.slideBarText.visibility = View.VISIBLE
                    if (isShowSlide != null) {
                        if (isShowSlide) {
                            binding.initials.visibility = View.VISIBLE
                        } else {
                            binding.initials.visibility = View.GONE
                        }
                    }
                }
            })
        }
    }

    private fun scrollToLetter(letter: String) {
        // Letters with no WALLET row are absent from the map, so touching them does nothing. An
        // offset of 0 puts the target row at the top.
        letterPositions[letter]?.let { position ->
            val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager?)
            layoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 发短信给指定号码
     */
    private fun sendSmsTo(
        data: ContactItem,
    ) {
        (data.contact)?.let { entity ->
            try {
                // Fills formatPhone the first time it is needed, as country code and national
                // number joined by a dash, parsed with IQ as the default region. A parse failure
                // is printed and leaves formatPhone unchanged.
                if (entity.formatPhone.isEmpty()) {
                    try {
                        val phoneUtil = PhoneNumberUtil.getInstance()
                        val numberProto = phoneUtil.parse(entity.number, "IQ")
                        entity.formatPhone =
                            "${numberProto.countryCode}-${numberProto.nationalNumber}"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The recipient is the E.164 form of the same number (a plus sign, the country
                // code, then the national number). If parsing fails, formatPhone is used instead,
                // and it may still be empty.
                val recipient = try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    phoneUtil.format(
                        phoneUtil.parse(entity.number, "IQ"),
                        PhoneNumberUtil.PhoneNumberFormat.E164
                    )
                } catch (e: Exception) {
                    entity.formatPhone
                }
                // ACTION_SENDTO with an smsto URI opens an SMS composer. The sms_body extra
                // pre-fills the text for apps that read it, and any failure, such as no app
                // handling the intent, is logged by the outer catch.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("smsto:$recipient")
                intent.putExtra("sms_body", "This is the text message")
                startActivity(intent)
            } catch (e: Exception) {
                LogUtil.logInfoWithThrowable(tag, "error:", e)
            }
        }
    }

    /**
     * Clears the main list, hides the side bar and resets the empty view to the no-contacts text
     * with no action button. The empty view's visibility is set to the inverse of the argument.
     */
    private fun setEmptyVisible(isVisible: Boolean) {

        emptyBinding.root.isVisible = isVisible.not()
        (binding.recyclerView.adapter as? ContactsAdapter)?.setList(null)
        binding.sideBar.visibility = View.GONE

        emptyBinding.apply {
            icon.setImageResource(R.drawable.ic_common_empty_skin)
            title.setText(R.string.contacts_empty_title)
            subTitle.setText(R.string.contacts_empty_subtitle)
            btnAction.isVisible = false
        }
    }

    // Remembers the first position of a wallet contact for each letter
    private fun updateContacts(items: List<ContactItem>) {
        // The cache is cleared so positions from an earlier list cannot survive. Only the first
        // index per letter is stored, and only for WALLET rows, so scrollToLetter lands on the
        // first WALLET row of that letter.
        letterPositions.clear()
        items.forEachIndexed { index, item ->
            if (item.from == ContactFrom.WALLET && letterPositions[item.letter] == null) {
                letterPositions[item.letter] = index
            }
        }
        (binding.recyclerView.adapter as? ContactsAdapter)?.setDiffNewData(
            items.toMutableList()
        )
    }

    /**
     * Returns without doing anything when the list fits on screen (it can scroll neither up nor
     * down). Otherwise it posts the update so it runs after the pending layout.
     */
    private fun scheduleWalletIndicatorUpdate() {
        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager?)
        val adapter = (binding.recyclerView.adapter as ContactsAdapter?)
        if (adapter != null && !adapter.data.isNullOrEmpty()) {
            if (!binding.recyclerView.canScrollVertically(-1) &&
                !binding.recyclerView.canScrollVertically(1)
            ) {

                return
            }
            binding.recyclerView.post {
                updateWalletIndicator(layoutManager, adapter)
            }
        }
    }

    private fun updateWalletIndicator(
        layoutManager: LinearLayoutManager?,
        adapter: ContactsAdapter?
    ) {
        if (layoutManager == null) return
        // The position is -1 when no row is fully visible; that case and positions past the data
        // size return without change.
        val firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisiblePos < 0 || (adapter != null && firstVisiblePos >= adapter.data.orEmpty().size)) return
        if (adapter == null || adapter.data == null) return

        val item = adapter.data!![firstVisiblePos]
        // A WALLET row shows the side bar and highlights its letter. Any other source hides only
        // the floating letter and leaves the bar as it is.
        if (item.from == ContactFrom.WALLET) {
            binding.apply {
                sideBar.visibility = View.VISIBLE
                sideBar.setScrollToPosition(item.letter)
            }
        } else {
            binding.slideBarText.visibility = View.GONE
        }
    }

    /**
     * Fills formatPhone the same way sendSmsTo does. It then resolves the JS API service by its
     * ARouter path, sends the number and name as JSON under the Contact key, and finishes the
     * activity, so one tap returns one contact.
     */
    private fun submitContactResult(item: ContactItem) {
        item.contact?.let { entity ->
            if (entity.formatPhone.isEmpty()) {
                try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val numberProto = phoneUtil.parse(entity.number, "IQ")
                    entity.formatPhone =
                        "${numberProto.countryCode}-${numberProto.nationalNumber}"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val service = ARouter.getInstance().build("/adw_jsapi/commonCallback").navigation() as IJsapiService
            val json = JSONObject()
            // This is the dash-joined form, or whatever formatPhone held before if parsing failed.
            json.put("phoneNumber", entity.formatPhone)
            json.put("localName", entity.name)
            service.callback("Contact", json.toString())
            requireActivity().finish()
        }
    }

    /**
     * The permission-oriented empty state: it clears the rows and shows the action button, whose
     * tap reaches onEmptyActionClick. Unlike setEmptyVisible, it changes neither the empty view's
     * visibility nor the side bar.
     */
    private fun showContactEmpty() {
        (binding.recyclerView.adapter as? ContactsAdapter)?.setList(null)
        emptyBinding.apply {
            icon.setImageResource(R.drawable.ic_common_empty_skin)
            title.setText(R.string.contact_empty_title)
            subTitle.setText(R.string.contact_empty_subtitle)
            btnAction.isVisible = true
        }
    }
}
