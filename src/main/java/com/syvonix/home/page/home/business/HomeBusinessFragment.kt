/*
 * Drives the business home screen: a pull-to-refresh scroll view holding a grid of service
 * entrances, a pager of account cards with a dot indicator, a total-balance view, recent
 * transactions and a contract or location tip. initView wires the listeners and registers the
 * card-list query as the view model's refresh action, initData fills the entrance grid with
 * defaults and loads cached merchant info, and initEvents observes HomeBusinessVm,
 * CardListViewModel and the parent's HomeViewModel, applying most updates through labelled
 * postUxUpdate calls. A refresh (scroll to top plus autoRefresh) runs on every resume while
 * visible and whenever the fragment is shown again while resumed. The totalBalance string is
 * shared between the refresh listener, the balance observer and the show-balance callback as a
 * cache of the last formatted total.
 */
package com.syvonix.home.page.home.business

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.getStatusBarHeight
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.home.R
import com.syvonix.home.bean.data.CardsViewEntity
import com.syvonix.home.bean.data.CardsViewType
import com.syvonix.home.databinding.FragmentHomeBusinessBinding
import com.syvonix.home.databinding.ServiceItemLayoutBinding
import com.syvonix.home.dialog.CardPopup
import com.syvonix.home.dialog.QrCodeSelectDialog
import com.syvonix.home.page.home.CardListViewModel
import com.syvonix.home.page.home.HomeFragment
import com.syvonix.home.page.home.HomeViewModel
import com.syvonix.home.page.home.personal.CardsViewAdapter
import com.syvonix.home.page.home.personal.TransactionViewStatus
import com.syvonix.home.view.CommonRecycleViewAdapter
import com.syvonix.lib.bizapi.event.SwitchRoleEvent
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.user.UserScenario
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.BrandHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * scrollListener receives scrollY scaled by 0.01, so a 250 px scroll reports 2.5; it is optional
 * and skipped when null.
 */
class HomeBusinessFragment(private val scrollListener: ((Float) -> Unit)? = null) : BaseMVVMFragment<FragmentHomeBusinessBinding, HomeBusinessVm>() {
    private val cardListViewModel: CardListViewModel by viewModels()
    private val logTag = "HomeBusinessFragment"
    /**
     * Resolved from the parent HomeFragment's view models; when the parent is anything else this
     * is null and every use below goes through ?. and quietly does nothing.
     */
    private val homeViewModel: HomeViewModel? by lazy {
        (parentFragment as? HomeFragment)?.viewModels<HomeViewModel>()?.value
    }

    /**
     * Bound over vpBalance in initCardsView and hidden on the first emission of
     * cardListViewModel.loading.
     */
    private var skeletonScreen: SkeletonScreen? = null
    private var contractsAdapter: CommonRecycleViewAdapter<ServiceItemLayoutBinding, String>? = null
    /**
     * An empty string means no total is cached, which makes onQueryTotalBalanceCallback fetch
     * instead of reusing it; it is reset on refresh and on a failed total-balance result.
     */
    private var totalBalance: String = ""

    /**
     * initContractsView must run first so contractsAdapter exists; otherwise setData is skipped
     * through ?. and the grid stays empty. These three keys show until a Success result replaces
     * them.
     */
    override fun initData() {
        initContractsView()
        viewModel.loadCachedMerchantInfo()
        contractsAdapter?.setData(arrayListOf("CASH_IN", "CASH_OUT", "Contracts"))
    }

    override fun initEvents() {
        // The block restarts each time the view reaches RESUMED, so every return to the screen
        // scrolls to the top and auto-refreshes; a hidden fragment skips this and onHiddenChanged
        // covers it when shown. post defers the work until the refresh view is laid out, and
        // runCatching drops any exception thrown there.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                LogUtil.logDebug(logTag, "merchant - RESUMED - initObserver: ${isHidden}")
                if (isHidden) return@repeatOnLifecycle
                binding.refresh.post {
                    runCatching {
                        binding.scrollView.scrollTo(0, 0)
                        binding.refresh.autoRefresh()
                    }
                }
            }
        }

        // A null count is passed on as 0 under the BUSINESS scenario.
        viewModel.unreadCount.observe(viewLifecycleOwner) { unreadCount ->
            postUxUpdate("inboxUnreadMessage") {
                homeViewModel?.setUnreadCount(UserScenario.BUSINESS, unreadCount ?: 0)
            }
        }

        // Error does nothing here, but updateCardsIndicator compares the current value with Error
        // to decide whether to show the error tip.
        viewModel.businessInfoStatus.observe(viewLifecycleOwner) { result ->
            when (result) {
                is BusinessInfoViewStatus.Success -> {
                    // init datas
                    val availableEntrances = result.response.availableEntrances
                    // Only a non-null availableEntrances rebuilds the grid, otherwise the earlier
                    // list stays. CASH_IN and CASH_OUT always lead, then each code of cashCodes in
                    // cashCodes order if the response lists it; a code listed twice is added
                    // twice. With cashCodes [A, B] and entrances [B, A] the result is CASH_IN,
                    // CASH_OUT, A, B. The initial "Contracts" item is dropped unless cashCodes
                    // holds it and the response lists it.
                    availableEntrances?.let {
                        val datas = arrayListOf("CASH_IN", "CASH_OUT")
                        HomeBusinessVm.Contract.cashCodes.forEach { code ->
                            availableEntrances.forEach { available ->
                                if (available == code) {
                                    datas.add(available)
                                }
                            }
                        }

                        contractsAdapter?.setData(datas)
                    }
                    // binding merchant name
                    result.response.merchantName?.let {
                        // The merchant name is inserted into the header_content format string.
                        binding.tvName.text = String.format(getString(R.string.header_content), it)
                    }
                    // update contract tip
                    updateContractTip(result.response)

                    // update balance
                    cardListViewModel.updateWalletBalance(result.response.availableBalanceAmount?.formattedAmountWithCurrency)
                }
                is BusinessInfoViewStatus.Frozen -> {
                    // The role-switch event is posted before navigating to the frozen page.
                    EventBus.getDefault().post(SwitchRoleEvent("home"))
                    ARouter.getInstance().build("/adw_common/CommonMerchantFrozen").navigation()
                }
                is BusinessInfoViewStatus.Error -> {
                }
            }
        }

        // A null status is ignored; each non-null state is mapped to the list, an empty-state
        // message or an error message with its own image.
        viewModel.transactionStatus.observe(viewLifecycleOwner) { status ->
            status?.let {
                postUxUpdate("recentTransaction") {
                    when (it) {
                        is TransactionViewStatus.Normal -> {
                            binding.recentTransaction.setData(it.list, false)
                        }
                        is TransactionViewStatus.Empty -> {
                            binding.recentTransaction.showError(
                                getString(R.string.no_transaction_record),
                                R.drawable.ic_transaction_empty_business
                            )
                        }
                        is TransactionViewStatus.Error -> {
                            binding.recentTransaction.showError(
                                getString(R.string.error_transaction_record),
                                R.drawable.ic_busy_business
                            )
                        }
                    }
                }
            }
        }

        // The emitted value is not read, so any emission, true or false, hides the skeleton.
        cardListViewModel.loading.observe(viewLifecycleOwner) { loading ->
            postUxUpdate("cardLisSkeleton") {
                skeletonScreen?.hide()
            }
        }

        // The current pager position is passed with the new list, and the callback moves the pager
        // back to the first card. The indicator size is then reset to the list size and
        // updateCardsIndicator checks the first card for an error; nothing happens unless the
        // pager holds a CardsViewAdapter.
        cardListViewModel.status.observe(viewLifecycleOwner) { status ->
            postUxUpdate("cardListResult") {
                val adapter = binding.vpBalance.adapter
                if (adapter is CardsViewAdapter) {
                    adapter.submitCards(status.list.toMutableList(), binding.vpBalance.currentItem) {
                        moveCardsToFirst()
                    }

                    binding.indicatorView.setPageSize(status.list.size)
                    binding.indicatorView.notifyDataChanged()
                    updateCardsIndicator()
                }
            }
        }

        // Only a failed balance query gives feedback; success shows nothing.
        cardListViewModel.balanceUpdated.observe(viewLifecycleOwner) { success ->
            postUxUpdate("queryCardBalanceHasFail") {
                if (!success) {
                    ToastUtil.showErrorToast(getString(R.string.common_error_title))
                }
            }
        }

        cardListViewModel.loadingEvent.observe(viewLifecycleOwner) {
            showLoading("")
        }

        cardListViewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            // This calls the base dismissDialog, so the override's finishRefresh is not run on
            // this path.
            super.dismissDialog()
        }

        cardListViewModel.totalBalance.observe(viewLifecycleOwner) {
            postUxUpdate("totalBalanceView") {
                if (it) {
                    binding.totalBalanceView.visibility = View.VISIBLE
                } else {
                    binding.totalBalanceView.visibility = View.GONE
                }
            }
        }

        // A non-null hasOnFailed marks a failure: both true and false clear the cache and show the
        // error state, but only false also shows a toast. Otherwise the formatted amount is cached
        // and shown, falling back to "0" when the result or its info is null.
        homeViewModel?.totalBalance?.observe(viewLifecycleOwner) { result ->
            postUxUpdate("totalBalance") {
                // set data
                if (result?.hasOnFailed != null) {
                    totalBalance = ""
                    binding.totalBalanceView.showError()
                    if (result.hasOnFailed == false) {
                        ToastUtil.showErrorToast(getString(R.string.common_error_title))
                    }
                } else {
                    totalBalance = result?.info?.formattedAmount ?: "0"
                    binding.totalBalanceView.setData(totalBalance, null, false)
                }
            }
        }

        // Success shows the dynamic-QR warning dialog; failure opens the common error page with
        // the state's message.
        viewModel.dynamicState.observe(viewLifecycleOwner) { state->
            if (state.isSuccess) {
                showDynamicWarningDialog()
            } else {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorMsg", state.errorMsg)
                    .navigation()
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        LogUtil.logDebug(logTag, "merchant - onHiddenChanged:${hidden} -- ${isVisible} -- ${isResumed} ")

        // Mirrors the resume path for the case where the fragment is shown again while already
        // resumed; hiding it triggers nothing.
        if (!hidden && isResumed) {
            binding.scrollView.scrollTo(0, 0)
            binding.refresh.autoRefresh()
        }
    }

    override fun initView() {
        // Keeps frameContent's layout transitions from animating its ancestors; skipped if no
        // transition is set.
        binding.frameContent.layoutTransition?.setAnimateParentHierarchy(false)

        val statusBarHeight = requireContext().getStatusBarHeight()
        if (statusBarHeight > 0) {
            (binding.refresh.layoutParams as FrameLayout.LayoutParams).let {
                it.topMargin = statusBarHeight
                binding.refresh.layoutParams = it
            }
        }

        // Each pull closes any open card popup, refreshes the view model and clears the cached
        // total so the next show request queries it again.
        binding.refresh.setOnRefreshListener {
            CardPopup.dismissPopup()

            viewModel.refreshData()

            totalBalance = ""
            binding.totalBalanceView.initState()
        }

        // View all opens the business transaction list only when its feature switch allows it.
        binding.recentTransaction.viewAllListener = {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.BUSINESS_RECENT_TRANSACTIONS) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getBusinessTransactionUrl())
            }
        }

        // A tapped item opens its detail page by bizOrderId.
        binding.recentTransaction.itemClickListener = {
            WalletH5.getInstance().openByUrl(WalletH5Url.getBusinessTransactionDetailUrl(it.bizOrderId))
        }

        binding.totalBalanceView.apply {
            setStyle(true)

            // Showing with no cached total starts a BUSINESS query whose result arrives through
            // the homeViewModel.totalBalance observer; showing with a cached total or hiding just
            // redraws from the cache.
            onQueryTotalBalanceCallback = { isShow ->
                if (isShow) {
                    if (totalBalance.isEmpty()) {
                        homeViewModel?.queryTotalBalance("BUSINESS")
                    } else {
                        setData(totalBalance, isShow, null)
                    }
                } else {
                    setData(totalBalance, isShow, null)
                }
            }
        }

        initCardsView()

        // fetch datas
        viewModel.setRefreshAction {
            // The card list is queried with the BUSINESS type each time the view model runs its
            // refresh action.
            cardListViewModel.queryCardList("BUSINESS")
        }

        // The top background moves up by the scroll distance so it scrolls with the content.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.ivTopBg.translationY = -scrollY.toFloat()

            scrollListener?.invoke(scrollY.toFloat() * 0.01f)
        })
    }

    /**
     * Also ends the pull-to-refresh animation whenever the loading dialog is dismissed through
     * this override.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        binding.refresh.finishRefresh()
    }

    /**
     * Entrances lay out in a flexbox row with space around each item. Each key is looked up in
     * viewModel.contracts for its text and icon; an unknown key gets a null title and no icon is
     * set. Clicks branch on the key, and a key matched by no branch does nothing.
     */
    private fun initContractsView() {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
        binding.services.layoutManager = layoutManager
        contractsAdapter = object : CommonRecycleViewAdapter<ServiceItemLayoutBinding, String>(
            { binding: ServiceItemLayoutBinding, data: String ->
                val item = viewModel.contracts[data]
                binding.title.text = item?.let { getString(it.textRes) }
                item?.iconRes?.let {
                    binding.icon.setImageResource(it)
                }
                binding.root.setOnClickWithDelay {
                    when (data) {
                        "CASH_IN" -> AMCSEntranceControl.runIfFeatureEnabled(
                            AMCSFeatureEnum.BUSINESS_CASH_IN
                        ) {
                            WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantCashInInputAmountUrl())
                        }
                        "OTC_CASH_IN" -> AMCSEntranceControl.runIfFeatureEnabled(
                            AMCSFeatureEnum.OTC_CASH_IN
                        ) {
                            WalletH5.getInstance().openByUrl(WalletH5Url.getOtcCashInUrl())
                        }
                        "CASH_OUT" -> AMCSEntranceControl.runIfFeatureEnabled(
                            AMCSFeatureEnum.BUSINESS_CASH_OUT
                        ) {
                            // An empty string is passed when there is no current user or no
                            // avatar.
                            val avatarUrl = UserInfoHelper.getCurrentUserBean()?.avatarUrl ?: ""
                            WalletH5.getInstance().openByUrl(WalletH5Url.getWithdrawInputAmountUrl(avatarUrl))
                        }
                        "OTC_CASH_OUT" -> AMCSEntranceControl.runIfFeatureEnabled(
                            AMCSFeatureEnum.OTC_CASH_OUT
                        ) {
                            ARouter.getInstance().build("/adw_scan/ScanActivity")
                                .withString("scanType", "cashout")
                                .navigation()
                        }
                        "C_SCAN_B" -> {
                            // A tip is needed only when dynamicQrSetting is exactly false and
                            // enableDynamicQr is exactly true; any null falls through to
                            // onCollectMoneyClick.
                            val needTip = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.dynamicQrSetting == false
                                    && MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.enableDynamicQr == true

                            if (needTip) {
                                // 检查 Activity 是否仍然有效
                                if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                                    // The dialog is only shown while the activity is alive;
                                    // choosing "btnDynamic" sets the dynamic prompt to true and
                                    // any other choice sets it to false.
                                    QrCodeSelectDialog().apply {
                                        selectCallback = { type ->
                                            viewModel.setDynamicPrompt(TextUtils.equals(type, "btnDynamic"))
                                        }
                                    }.show(childFragmentManager, "QrCodeSelectDialog")
                                }
                            } else {
                                onCollectMoneyClick()
                            }
                        }
                        "Contracts" -> {
                            AMCSEntranceControl.runIfFeatureEnabled(
                                AMCSFeatureEnum.CONTRACTS
                            ) {
                                WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantContractUrl())
                            }
                        }
                    }
                }
            }) {}
        binding.services.adapter = contractsAdapter
    }

    private fun initCardsView() {
        // A shimmering placeholder layout covers the card pager until the first loading emission.
        skeletonScreen = Skeleton.bind(binding.vpBalance)
            .load(R.layout.card_layout_skeleton)
            .angle(20)
            .color(R.color.white)
            .duration(1000)
            .show()

        binding.vpBalance.apply {
            // Add-account taps are ignored during a refresh. With cardControlStatus "CLOSE" the
            // event is tracked and the add-account flow opens directly; any other status shows a
            // popup offering add account or the card status page, which needs a non-null anchor
            // view. Non-add taps go straight to openAddAccount.
            adapter = CardsViewAdapter(true, onQueryBalanceCallback = {
                cardListViewModel.toggleBalanceVisibility("BUSINESS", it)
            }, addCardsCallback = { cardsViewEntity, view, isAddAccount ->
                if (isAddAccount) {
                    if (binding.refresh.isRefreshing) return@CardsViewAdapter

                    if (TextUtils.equals(cardListViewModel.cardControlStatus, "CLOSE")) {
                        AdjustUtil.trackEvent(AdjustEventToken.ACCOUNT_ADDED_ADD_ACCOUNT)
                        openAddAccount(cardsViewEntity)
                    } else {
                        CardPopup.showPopup(requireContext(), view!!, true, { openAddAccount(cardsViewEntity) }, { openCardStatusPage() })
                    }
                } else {
                    openAddAccount(cardsViewEntity)
                }
            })

            // With clipping off, neighbouring cards can draw outside the pager's padding, and up
            // to three pages on each side stay attached.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3

            binding.indicatorView.apply {
                setSliderColor(getFragmentColor(R.color.adw_ref_orange_orange_3), getFragmentColor(R.color.adw_color_brand_secondary))
                setSliderWidth(UiUtil.dpToPx(8f).toFloat(), UiUtil.dpToPx(24f - 1f).toFloat())
                setSliderHeight(UiUtil.dpToPx(8f).toFloat())
                setIndicatorStyle(4)
                showIndicatorWhenOneItem(true)
                // Right-to-left layouts get a different indicator orientation value from
                // left-to-right ones.
                setOrientation(if (resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_LTR) 3 else 0)
            }

            // Scroll and selection events are forwarded so the indicator tracks the pager.
            binding.vpBalance.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    binding.indicatorView.onPageSelected(position)
                }
            })
        }
    }

    // 搬钱
    private fun onCollectMoneyClick() {
        val dynamicQrDTO = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO
        // A null dynamicQrDTO gives false here, so the H5 input-amount page opens once the
        // merchant info is loaded.
        val isDynamic = dynamicQrDTO?.dynamicQrSwitch == false
        // Without loaded merchant info this only requests it and opens nothing. With
        // dynamicQrSwitch exactly false the profile detail page opens in collect_money mode; true
        // or null opens the input-amount page for the merchant's id.
        if (MerchantInfoHelper.currentMerchantInfo == null) { // 动态码信息，以及验证主体是否合伙人没有请求成功
            viewModel.requestMerchantInfo()
        } else if (isDynamic) {
            ARouter.getInstance().build("/adw_profile/BusinessProfileDetailOldActivity")
                .withString("type", "collect_money")
                .navigation()
        } else {
            WalletH5.getInstance().openByUrl(WalletH5Url.getDynamicQrCodeInputAmountUrl(MerchantInfoHelper.currentMerchantInfo?.merchantId))
        }
    }

    private var warnDialog: AdwDialog? = null

    /**
     * Any earlier warning dialog is dismissed first, so at most one is open; OK leads to
     * onCollectMoneyClick.
     */
    private fun showDynamicWarningDialog() {
        warnDialog?.dismiss()

        val dialog = AdwDialog.Builder(context)
            .setCancelable(true)
            .setIcon(0, R.drawable.ic_common_warn_tip)
            .setContent(getString(R.string.home_business_dynamic_second_popup_summary))
            .setButtonOrientation(0)
            .setPrimaryText(getString(R.string.common_ok))
            .setPrimaryListener {
                onCollectMoneyClick()
            }
            .build()

        // 应用安全标志
        SecureUtils.applySecureFlag(dialog.window)

        dialog.show()

        // Kept so the next call can dismiss this dialog.
        warnDialog = dialog
    }

    private fun openAddAccountForBusiness() {
        WalletH5.getInstance().openByUrl(WalletH5Url.getCardInputAccountUrl("BUSINESS"))
    }

    // 添加、重新添加、换绑
    private fun openAddAccount(cardsViewEntity: CardsViewEntity?) {
        // An entity with an account opens the account page in USERPROFILE_BINDING mode behind the
        // add-card switch; a null entity or account opens the input-account page behind the
        // add-account switch.
        val account = cardsViewEntity?.account
        if (account != null) {
            AMCSEntranceControl.runIfFeatureEnabled(
                AMCSFeatureEnum.BUSINESS_ADD_CARD
            ) {
                WalletH5.getInstance().openByUrl(
                    WalletH5Url.getCardAccountUrl(
                        "BUSINESS",
                        "USERPROFILE_BINDING",
                        account
                    )
                )
            }
        } else {
            AMCSEntranceControl.runIfFeatureEnabled(
                AMCSFeatureEnum.BUSINESS_ADD_ACCOUNT
            ) {
                openAddAccountForBusiness()
            }
        }
    }

    private fun openCardStatusPage() {
        // "OPEN" opens the issuing guide and "PROCESS" opens the issuing result; any other status,
        // including null, does nothing.
        val status = cardListViewModel.cardControlStatus
        if (status == "OPEN") {
            WalletH5.getInstance().openByUrl(WalletH5Url.getIssueGuideUrl())
        } else if (status == "PROCESS") {
            WalletH5.getInstance().openByUrl(WalletH5Url.getIssuingResultUrl())
        }
    }

    private fun moveCardsToFirst() {
        postUxUpdate("cardListMoveToFirst") {
            try {
                // The jump is animated unless BrandHelper asks for special handling; any exception
                // is printed and otherwise ignored.
                binding.vpBalance.setCurrentItem(0, !BrandHelper.needsSpecialHandling())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateCardsIndicator() {
        var showTip = false

        // The tip is hidden first, then shown again only when the business info is Error or the
        // first card is a CARDS_ERROR card, which also puts the total-balance view into its error
        // state.
        binding.flErrorTip.visibility = View.GONE

        val adapter = binding.vpBalance.adapter
        adapter?.let {
            // With a non-CardsViewAdapter this returns early, so the tip stays hidden even when
            // the business info is Error.
            if (it !is CardsViewAdapter) return
            val entity = it.getCardAt(0)
            when (entity?.viewType) {
                CardsViewType.CARDS_ERROR -> {
                    showTip = true

                    binding.totalBalanceView.showError()
                }
                else -> {}
            }
        }

        if (viewModel.businessInfoStatus.value == BusinessInfoViewStatus.Error || showTip) {
            binding.flErrorTip.visibility = View.VISIBLE
            binding.vpCardsErrorTip.setImgDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_info_tip,
                    null
                )
            )
        }
    }

    private fun updateContractTip(data: MerchantInfo) {
        // Checks run in priority order: not signed, under approval, merchant location, agent
        // location, else hidden. A null signContractStatus changes nothing, so the tip keeps its
        // previous state and the location prompts are not checked.
        data.signContractStatus?.let { status ->
            if (status == MerchantInfo.getContractStatusNoSign()) {
                binding.contractTip.visibility = View.VISIBLE
                binding.contractTip.setContent(getString(R.string.business_no_sign_contract))
                binding.contractTip.nextAction = {
                    WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantContractUrl())
                }
            } else if (status == MerchantInfo.getContractStatusUnderApproval()) {
                binding.contractTip.visibility = View.VISIBLE
                binding.contractTip.setContent(getString(R.string.business_contract_in_progress))
                binding.contractTip.nextAction = {
                    WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantContractUrl())
                }
            } else if (data.updateMerchantLocationPrompt) {
                binding.contractTip.visibility = View.VISIBLE
                binding.contractTip.setContent(getString(R.string.business_update_location_for_merchant))
                binding.contractTip.nextAction = {
                    ARouter.getInstance().build("/adw_jsapi/kybMapEdit")
                        .withString("UPDATE", "RETAILER")
                        .navigation()
                }
            } else if (data.updateAgentLocationPrompt) {
                binding.contractTip.visibility = View.VISIBLE
                binding.contractTip.setContent(getString(R.string.business_update_location_for_agent))
                binding.contractTip.nextAction = {
                    ARouter.getInstance().build("/adw_jsapi/kybMapEdit")
                        .withString("UPDATE", "AGENT")
                        .navigation()
                }
            } else {
                binding.contractTip.visibility = View.GONE
            }
        }
    }
}
