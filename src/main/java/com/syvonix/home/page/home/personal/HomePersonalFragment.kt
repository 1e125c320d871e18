/*
 * Runs the personal home tab: it binds the balance area, service grid, mini apps, recent
 * transactions, tip bars, a promotion banner and a CDP carousel. It keeps them in step with
 * LiveData from HomePersonalVm and the activity-scoped AccountInfoViewModel. initView registers
 * for EventBus, wires listeners and shows skeleton placeholders, and initObserver maps each view
 * status onto the views and hides the matching skeleton once data arrives. Pull-to-refresh, tab
 * re-entry and closing a tip all lead to binding.refresh, whose listener reloads view-model data
 * and CDP content. Startup dialogs are queued on WindowQueueManager rather than shown directly,
 * and the dialog code reports back through WindowQueueManager.onTaskComplete.
 */
package com.syvonix.home.page.home.personal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.getStatusBarHeight
import com.syvonix.base.ext.setVisible
import com.syvonix.common.constants.AMCSCommon
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.common.utils.MigrationHelper
import com.syvonix.common.utils.WindowQueueManager
import com.syvonix.common.utils.WindowTask
import com.syvonix.deeplink.WalletRouter
import com.syvonix.home.HomeActivity
import com.syvonix.home.HomeActivityViewModel
import com.syvonix.home.R
import com.syvonix.home.bean.MiniAppBean
import com.syvonix.home.bean.data.CardsViewEntity
import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.databinding.FragmentHomePersonalBinding
import com.syvonix.home.databinding.ServiceItemNewLayoutBinding
import com.syvonix.home.dialog.AccountListDialog
import com.syvonix.home.dialog.CardNewPopup
import com.syvonix.home.dialog.CardPopup
import com.syvonix.home.dialog.KycUpdateDialog
import com.syvonix.home.page.home.AccountInfoViewModel
import com.syvonix.home.page.home.HomeFragment
import com.syvonix.home.page.home.HomeViewModel
import com.syvonix.home.promotion.banner.HomeBannerAdapter
import com.syvonix.home.promotion.luckydraw.LuckyDrawPopManager
import com.syvonix.home.promotion.marketing.CommMarketingPopupManager
import com.syvonix.home.promotion.marketing.MarketingDialog
import com.syvonix.home.promotion.welcome.WelcomeDialog
import com.syvonix.home.view.CommonRecycleViewAdapter
import com.syvonix.lib.bizapi.event.GuideEvent
import com.syvonix.lib.bizapi.event.NoAutoFreshEvent
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.user.UserScenario
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.banner.indicator.RectangleIndicator
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.BiometricUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import com.alipay.plus.android.cdp.ui.CdpLayout
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost
import com.alipay.plus.android.cdp.ui.CdpViewFactoryRegistry
import com.alipay.plus.android.cdp.ui.ICdpView
import com.alipay.plus.android.cdp.ui.delegate.ClickService
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The optional scrollListener gets a fixed 1.0f on every scroll change of scrollView, and no
 * offset is passed. Members that touch binding assume the view exists, from initView until
 * onDestroyView.
 */
class HomePersonalFragment(private val scrollListener: ((Float) -> Unit)? = null) :
    BaseMVVMFragment<FragmentHomePersonalBinding, HomePersonalVm>() {
    internal val TAG = "HomePersonalFragment"

    /**
     * CDP 配置
     * 
     * cdpSpaceCode: CDP空间代码，用于获取营销内容
     * cdpNeedsRefresh: 标记CDP数据是否需要刷新，初始为true确保首次加载
     * cdpFirstLoad: 标记CDP是否为首次加载
     */
    internal val cdpSpaceCode = "HOME_PAGE_CAROUSEL"
    /**
     * Set back to true at the end of every loadCdpData call past the enabled check. It is cleared
     * by tab re-entry, closing a tip and the CDP onShow callback, so each clear skips only the
     * next request.
     */
    internal var cdpNeedsRefresh = true
    /**
     * Makes the first loadCdpData after initCdpData request data even if cdpNeedsRefresh was
     * cleared in between.
     */
    private var cdpFirstLoad = true

    /**
     * 骨架屏配置
     * 
     * SKELETON_DELAY_MILLIS: 骨架屏隐藏延迟时间
     */
    private val SKELETON_DELAY_MILLIS = 50L

    /**
     * 骨架屏管理
     */
    private var bannerSkeleton: SkeletonScreen? = null         // Banner轮播图骨架屏
    /**
     * Created only when isCdpEnabled is true, and hidden when viewModel.cacheLoaded fires.
     */
    private var cdpSkeleton: SkeletonScreen? = null            // CDP骨架屏
    /**
     * Hidden by the accountListLive observer, or by the second info loader when it reports false.
     */
    private var balanceSkeleton: SkeletonScreen? = null        // 余额信息骨架屏
    /**
     * Hidden once the mini app group reaches EmptyOrError or Normal.
     */
    private var miniAppSkeleton: SkeletonScreen? = null        // 迷你应用骨架屏
    /**
     * Hidden after any of the three transaction outcomes.
     */
    private var transactionSkeleton: SkeletonScreen? = null    // 交易记录骨架屏

    /**
     * 弹窗管理
     */
    internal var welcomeDialog: WelcomeDialog? = null           // 欢迎弹窗
    /**
     * Holds the last dialog created by showMarketingDialog; welcomeDialog holds the last one from
     * showWelcomeDialog.
     */
    internal var marketingDialog: MarketingDialog? = null       // 营销弹窗

    /**
     * Scoped to the host activity rather than this fragment, so its account and balance state
     * outlives this fragment's view.
     */
    val accountInfoViewModel: AccountInfoViewModel by activityViewModels()
    /**
     * Its statusText is written on each Success user status and read whenever migration is started
     * from this fragment.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    /**
     * 父 Fragment 为 HomeFragment 时共享其 HomeViewModel，否则为 null
     */
    private val homeViewModel: HomeViewModel? by lazy {
        // parent.viewModels() returns the instance HomeFragment owns. Under any other host this is
        // null, and every homeViewModel?. call in this class then does nothing.
        val parent = parentFragment
        if (parent != null && parent is HomeFragment) {
            val model: HomeViewModel by parent.viewModels()
            model
        } else {
            null
        }
    }

    /**
     * 状态管理
     * 
     * userStatusText: 用户状态文本
     * noAutoFresh: 标记是否不需要自动刷新
     */
    private var userStatusText: String = ""
    /**
     * Set by onNoAutoFreshEvent; this fragment never clears it itself.
     */
    var noAutoFresh = false

    /**
     * Nothing is loaded here; loading is wired up in initView and initObserver.
     */
    override fun initData() {
    }

    override fun initView() {
        // Must be matched by the unregister in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so initView must run once per view.
        EventBus.getDefault().register(this)
        /**
         * 禁用父层级动画，避免与 ScrollView 滚动时的冲突
         */
        (binding.root as ViewGroup).layoutTransition?.setAnimateParentHierarchy(false)

        /**
         * 为 RefreshLayout 添加状态栏高度的顶部边距，确保内容不被状态栏遮挡
         */
        val statusHeight = requireContext().getStatusBarHeight()
        // Applied only when a height is known. The cast assumes refresh sits inside a FrameLayout;
        // any other parent makes it throw ClassCastException.
        if (statusHeight > 0) {
            val params = binding.refresh.layoutParams as FrameLayout.LayoutParams
            params.topMargin = statusHeight
            binding.refresh.layoutParams = params
        }

        /**
         * 下拉刷新：关闭卡片弹窗，刷新数据和 CDP
         */
        binding.refresh.setOnRefreshListener {
            // Open card popups are dismissed first, then view-model data and CDP are reloaded.
            // hideBannerIfCdpEnabled runs last to drop the old banner when CDP replaces it.
            CardPopup.dismissPopup()
            CardNewPopup.dismissPopup()
            viewModel.refreshData()
            loadCdpData()
            hideBannerIfCdpEnabled()
        }

        /**
         * KYB 引导页面跳转
         */
        binding.asbKybTip.nextAction = {
            AdjustUtil.trackEvent(AdjustEventToken.KYB_ONBOARDED_BUTTON_CLICKED)
            ARouter.getInstance().build("/adw_jsapi/kybOnboarding").navigation()
        }

        /**
         * 关闭 KYB 提示前先弹出确认框
         */
        binding.asbKybTip.closeAction = { showCloseKybDialog() }

        // Passes the current account status text plus HomeFragment's loading and back events; both
        // events are null under any other host.
        binding.asbMigrationLinkedTip.nextAction = {
            MigrationHelper.onLinkedTipNext(
                homeActivityViewModel.statusText,
                homeViewModel?.loadingEvent,
                homeViewModel?.navigateBackEvent
            )
        }

        // Hides the migration prompt at once and asks the view model to record the close.
        binding.asbMigrationLinkedTip.closeAction = {
            onMigrationClose()
        }

        // Only clears tips in HomeViewModel, so outside HomeFragment the button does nothing.
        binding.asbNoFaceTip.nextAction = {
            homeViewModel?.clearRealTips()
        }

        /**
         * 点击"查看所有交易"按钮跳转到交易历史页面
         */
        binding.recentTransaction.viewAllListener = {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_RECENT_TRANSACTIONS) {
                // Runs only if the recent-transactions feature is enabled, and through
                // requireLogin only with a linked account; otherwise migration is offered.
                requireLogin {
                    WalletH5.getInstance().openByUrl(WalletH5Url.getConsumerTransactionUrl())
                }
            }
        }

        /**
         * 点击交易项跳转到交易详情页面
         */
        binding.recentTransaction.itemClickListener = { item ->
            WalletH5.getInstance().openByUrl(WalletH5Url.getConsumerTransactionDetailUrl(item.bizOrderId))
        }
        // Each init shows its own skeleton. initBanner and initCdpData both check isCdpEnabled, so
        // exactly one of the banner and CDP skeletons is created.
        initBalanceGroupInfo()
        initServiceView()
        initBanner()
        initCdpData()
        initMiniAppSkeleton()
        initTransactionSkeleton()
        // Reports a constant 1.0f for every scroll change, whatever the direction or distance.
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            scrollListener?.invoke(1.0f)
        }

        /**
         * 设置信息加载器：加载成功后依次拉取账户列表和余额
         */
        viewModel.setFirstInfoLoader { loaded ->
            if (loaded) {
                // Launched on the view lifecycle scope, so the account list load is cancelled with
                // the view; a false result does nothing here.
                viewLifecycleOwner.lifecycleScope.launch { accountInfoViewModel.loadAccountList() }
            }
        }

        // A true result loads card entrance status. A false one hides the balance skeleton
        // directly after the default 50 ms delay.
        viewModel.setSecondInfoLoader { loaded ->
            if (loaded) {
                viewLifecycleOwner.lifecycleScope.launch { accountInfoViewModel.loadCardEntranceStatus() }
            } else {
                hideSkeletonAfterDelay(balanceSkeleton)
            }
        }

        // When kycUpdateSwitch is true, the KYC dialog is queued as task 1 right away. The
        // spaceInfoLoaded observer may queue it again, and showKycUpdateDialog returns early for
        // an optional repeat once the KV flag is written.
        if (UserInfoHelper.getCurrentUserBean()?.kycUpdateSwitch == true) {
            WindowQueueManager.addTask(WindowTask(1, { showKycUpdateDialog() }))
        }
    }

    override fun initObserver() {
        // repeatOnLifecycle uses the fragment's lifecycle, so onResumeRefresh runs each time the
        // fragment reaches RESUMED and its block is cancelled when it drops below RESUMED. The
        // outer coroutine ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            this@HomePersonalFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onResumeRefresh()
            }
        }

        /**
         * 订阅小程序分组状态变化
         */
        viewModel.miniAppGroupStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                // The label includes the status class name, so a failed update is logged against
                // the exact status.
                safeRun("MiniApp - " + status.javaClass.simpleName) {
                    updateMiniAppGroup(status)
                }
            }
        }

        /**
         * 订阅未读消息数量变化
         */
        viewModel.inboxCount.observe(viewLifecycleOwner) {
            LogUtil.logDebug(TAG, "inboxMessage: $it")
            if (it != null) {
                safeRun("inboxUnreadMessage") {
                    // Forwarded under UserScenario.PERSONAL to HomeFragment's model, and ignored
                    // outside HomeFragment.
                    homeViewModel?.setUnreadCount(UserScenario.PERSONAL, it)
                }
            }
        }

        /**
         * 订阅用户信息状态变化，刷新迁移、KYB、No Face 提示和余额区域
         */
        viewModel.userInfoStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                // Only NormalError and Success are handled; any other status leaves the views
                // unchanged.
                when (status) {
                    is UserInfoViewStatus.NormalError -> safeRun("UserInfoViewStatus.NormalError") {
                        // updateErrorTip sees NormalError through its userInfoStatus check and
                        // shows the error tip.
                        updateErrorTip()
                    }

                    is UserInfoViewStatus.Success -> {
                        userStatusText = status.userStatusText
                        // An unknown migration state gets the processing text, the same as
                        // PROCESSING.
                        when (status.migrationStatus) {
                            "APPLY_PART_ACCOUNT" -> binding.asbMigrationLinkedTip.setContent(getString(R.string.personal_account_linked_prompt))
                            "APPLY_NO_ACCOUNT" -> binding.asbMigrationLinkedTip.setContent(getString(R.string.personal_account_linked_prompt2))
                            "PROCESSING" -> binding.asbMigrationLinkedTip.setContent(getString(R.string.personal_account_link_processing_prompt))
                            else -> binding.asbMigrationLinkedTip.setContent(getString(R.string.personal_account_link_processing_prompt))
                        }
                        // Stored for the MigrationHelper calls made later from the linked tip and
                        // requireLogin.
                        homeActivityViewModel.statusText = status.accountStatus

                        // The migration branch runs only if the account is not CLOSE and the user
                        // just came from migration; otherwise the KYC/KYB branch runs. Example:
                        // accountStatus CLOSE with the migration flag set takes the else branch,
                        // where the KYB tip is then forced gone.
                        if (status.accountStatus != "CLOSE" && GlobalDataUtils.isJustFromMigration) {
                            // 刚完成迁移：显示迁移提示，隐藏 KYB 提示
                            binding.asbMigrationLinkedTip.visibility = View.VISIBLE
                            binding.asbKybTip.visibility = View.GONE
                            if (status.closeVisible) {
                                binding.asbMigrationLinkedTip.setCloseVisible(true)
                            } else {
                                binding.asbMigrationLinkedTip.setCloseVisible(false)
                            }
                            // With balances, the grid uses the bottom background under the balance
                            // view. Without them it switches to bg_service_white_all.
                            if (status.showBalance) {
                                binding.balanceInfoView.setVisible()
                                binding.services.setBackgroundResource(R.drawable.bg_service_white_bottom)
                            } else {
                                binding.balanceInfoView.setGone()
                                binding.services.setBackgroundResource(R.drawable.bg_service_white_all)
                            }
                        } else {
                            binding.asbMigrationLinkedTip.visibility = View.GONE
                            // kycStatus 0 turns on the KYC button in the balance view. kycStatus 1
                            // with showKybTip shows the KYB tip instead, and any other value shows
                            // neither.
                            binding.balanceInfoView.setShowKyc(status.kycStatus == 0)
                            binding.asbKybTip.isVisible = status.kycStatus == 1 && status.showKybTip
                            // Reached only when accountStatus is CLOSE during migration; the KYB
                            // tip stays hidden in that case.
                            if (GlobalDataUtils.isJustFromMigration) {
                                binding.asbKybTip.setGone()
                            }
                            binding.balanceInfoView.setVisible()
                            binding.services.setBackgroundResource(R.drawable.bg_service_white_bottom)
                        }
                        // Runs after both branches, so No Face overrides whatever tips they set.
                        if (status.isNoFace) {
                            // No Face 状态：隐藏迁移和 KYB 提示，只显示 No Face 提示
                            binding.asbMigrationLinkedTip.visibility = View.GONE
                            binding.asbKybTip.visibility = View.GONE
                            binding.asbNoFaceTip.visibility = View.VISIBLE
                        } else {
                            binding.asbNoFaceTip.visibility = View.GONE
                        }
                        // Must follow every tip toggle above, because it copies each tip's
                        // visibility to its container.
                        updateHintVisibility()
                        homeViewModel?.updateSpaceUserId()
                    }
                }
            }
        }

        /**
         * 订阅交易记录状态变化
         */
        viewModel.transactionStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                safeRun("recentTransaction") {
                    // Empty and Error reuse the same error view with different text and icons;
                    // Normal replaces the list.
                    when (status) {
                        is TransactionViewStatus.Empty -> binding.recentTransaction.showError(
                            getString(R.string.no_transaction_record),
                            R.drawable.ic_transaction_empty_personal
                        )

                        is TransactionViewStatus.Error -> binding.recentTransaction.showError(
                            getString(R.string.error_transaction_record),
                            R.drawable.ic_busy_personal
                        )

                        is TransactionViewStatus.Normal -> binding.recentTransaction.setData(status.list)
                    }
                    // Runs for all three outcomes, so the skeleton never outlives an empty or
                    // failed load.
                    hideSkeletonAfterDelay(transactionSkeleton)
                }
            }
        }

        /**
         * 订阅 Banner 营销内容变化
         */
        viewModel.bananerStatus.observe(viewLifecycleOwner) {
            LogUtil.logDebug(TAG, "bannerCampaign --- ${it}")
            if (it != null) {
                safeRun("bannerCampaign") {
                    updateBannerPromotion(it)
                }
            }
        }

        /**
         * 营销活动加载完成后，按优先级把各弹窗加入窗口队列
         */
        viewModel.spaceInfoLoaded.observe(viewLifecycleOwner) {
            // Looks up the tag that showKycUpdateDialog uses, and queues another KYC task only
            // when no such dialog is attached.
            val kycDialog = requireActivity().supportFragmentManager.findFragmentByTag("kycUpdateDialog")
            if (!(kycDialog is KycUpdateDialog && kycDialog.isAdded)) {
                WindowQueueManager.addTask(WindowTask(1, { showKycUpdateDialog() }))
            }
            // GuideEvent is posted when task 2 runs in the queue, not at this point.
            WindowQueueManager.addTask(WindowTask(2, { EventBus.getDefault().post(GuideEvent()) }))

            val spaceInfos = viewModel.spaceInfos
            // Null or empty space info skips straight to the lone biometric task at the end.
            if (!spaceInfos.isNullOrEmpty()) {
                val spaceIds = spaceInfos.map { it.spaceCode }

                // indexOf on the mapped codes picks the first matching space, and -1 means that
                // popup is absent. Example: codes [A, firstLoginPopupCode, luckyDrawPopupCode]
                // queue welcome as task 3 with spaceInfos[1] and lucky draw as task 5 with
                // spaceInfos[2].
                val welcomeIndex = spaceIds.indexOf(CommMarketingPopupManager.firstLoginPopupCode)
                if (welcomeIndex != -1) {
                    val welcomeSpace = spaceInfos[welcomeIndex]
                    WindowQueueManager.addTask(WindowTask(3, { showWelcomeDialog(welcomeSpace) }))
                }
                // Biometric task 4 is added on both paths, after any welcome task.
                WindowQueueManager.addTask(WindowTask(4, { showBiometricDialog(requireActivity()) }))

                val luckyDrawIndex = spaceIds.indexOf(CommMarketingPopupManager.luckyDrawPopupCode)
                if (luckyDrawIndex != -1) {
                    val luckyDrawSpace = spaceInfos[luckyDrawIndex]
                    WindowQueueManager.addTask(WindowTask(5, {
                        // LuckyDrawPopManager is asked when the task runs, not when it is queued,
                        // and recordShow is called only after showing.
                        if (LuckyDrawPopManager.canShowPopup()) {
                            showMarketingDialogWith(luckyDrawSpace)
                            LuckyDrawPopManager.recordShow()
                        }
                    }))
                }
                // Returns so the biometric task below is not added a second time.
                return@observe
            }
            // 没有营销活动时也要显示生物识别弹窗
            WindowQueueManager.addTask(WindowTask(4, { showBiometricDialog(requireActivity()) }))
        }

        viewModel.cacheLoaded.observe(viewLifecycleOwner) {
            // When CDP is disabled, cdpSkeleton is null and this does nothing.
            hideSkeletonAfterDelay(cdpSkeleton)
        }

        /**
         * 订阅余额查询中的加载提示
         */
        accountInfoViewModel.loadingEvent.observe(viewLifecycleOwner) {
            // Uses the queryCardBalance key because the overridden showLoading ignores every other
            // message.
            showLoading("queryCardBalance")
        }

        accountInfoViewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            // Calls super directly, which skips this class's dismissDialog override and its KYC
            // dialog sync.
            super.dismissDialog()
        }

        /**
         * 订阅余额加载结果
         */
        accountInfoViewModel.accountListLive.observe(viewLifecycleOwner) {
            hideSkeletonAfterDelay(balanceSkeleton)
            // The !! throws if a null list is posted. The second argument is false here and true
            // for the balance query result below.
            binding.balanceInfoView.setData(it!!, false)
            // Re-evaluated because the account count that updateErrorTip checks may have changed.
            updateErrorTip()
        }

        // 余额列表查询接口状态
        accountInfoViewModel.accountStatusLive.observe(viewLifecycleOwner) {
            if (!it.queryError) {
                binding.balanceInfoView.setData(it.list, true)
            } else {
                // 查询失败，显示错误页面，点击重试
                binding.balanceInfoView.setQueryBalanceFail()
            }
        }
    }

    /**
     * 只在余额查询时显示加载框
     */
    override fun showLoading(msg: String, cancelable: Boolean?) {
        // Only the balance query key shows a loader, with an empty message; every other call,
        // including any from the base class, is dropped.
        if (msg == "queryCardBalance") {
            super.showLoading("", cancelable)
        }
    }

    /**
     * 结束加载时，同步已显示的 KYC 更新弹窗与最新用户信息
     */
    override fun dismissDialog() {
        // super runs first. Then the refresh spinner is finished and any attached KycUpdateDialog
        // is brought in line with the latest user info.
        super.dismissDialog()
        // runCatching absorbs a requireActivity failure after detach. Because runCatching is
        // inline, the returns inside leave dismissDialog itself.
        runCatching {
            safeRun("dismissDialog") {
                binding.refresh.finishRefresh()
            }
            if (requireActivity() == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
                return
            }
            requireActivity().supportFragmentManager.findFragmentByTag("kycUpdateDialog")?.also { fragment ->
                if (fragment is KycUpdateDialog && fragment.isAdded) {
                    val userInfo = UserInfoHelper.getCurrentUserBean()
                    if (userInfo != null) {
                        // If the switch is now off, the dialog is closed and its queue task is
                        // released.
                        if (userInfo.kycUpdateSwitch != true) {
                            fragment.dismissAllowingStateLoss()
                            WindowQueueManager.onTaskComplete()
                            return
                        }
                        // An unchanged mandatory state means nothing to update. Example: a dialog
                        // with mandatory true and forceUpdateKyc true returns here.
                        if (fragment.mandatory == userInfo.forceUpdateKyc) {
                            return
                        }
                        // If the update is optional and the KV flag says it was already shown, the
                        // dialog is closed rather than downgraded.
                        if (userInfo.forceUpdateKyc != true && !TextUtils.isEmpty(KvUtils.getString(KV_KEY_NOT_COMPLETE, ""))) {
                            fragment.dismissAllowingStateLoss()
                            WindowQueueManager.onTaskComplete()
                            return
                        }
                        // Otherwise the dialog is reconfigured in place. Moving to optional writes
                        // the flag, so the optional dialog is not queued to show again.
                        fragment.mandatory = userInfo.forceUpdateKyc == true
                        if (!fragment.mandatory) {
                            KvUtils.put(KV_KEY_NOT_COMPLETE, "SHOW")
                        }
                        // Replaces the callbacks set in showKycUpdateDialog. The new dismiss
                        // callback only releases the queue and skips the short-link processing.
                        fragment.updateCallback = {
                            if (!fragment.mandatory) {
                                WindowQueueManager.onTaskComplete()
                                fragment.dismissAllowingStateLoss()
                            }
                            WalletH5.getInstance().openByUrl(WalletH5Url.getKycUpdateUrl())
                        }
                        fragment.message = userInfo.kycUpdateMessage ?: ""
                        fragment.dismissCallback = {
                            WindowQueueManager.onTaskComplete()
                        }
                        fragment.refreshView()
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.logDebug(TAG, "personal - onHiddenChanged: $hidden -- ${this.isVisible} -- ${this.isResumed} ")
        // Acts only when the fragment becomes visible while resumed: it scrolls to the top, starts
        // an animated refresh and clears cdpNeedsRefresh, so a loadCdpData run after this point
        // skips one CDP request.
        if (!hidden && isResumed) {
            // 切换回 Home 页面时回到顶部并刷新
            binding.scrollView.scrollTo(0, 0)
            binding.refresh.autoRefresh()
            cdpNeedsRefresh = false
        }
    }

    override fun onDestroyView() {
        // Unregistered before super, so no event arrives after the view is torn down; the banner
        // autoplay is stopped as well.
        EventBus.getDefault().unregister(this)
        binding.promotionBanner.stop()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread whenever a NoAutoFreshEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoAutoFreshEvent(event: NoAutoFreshEvent) {
        noAutoFresh = true
    }

    /**
     * Shows the balance skeleton at once and wires the eye, account and KYC callbacks of the
     * balance view. Each callback is ignored while a refresh is running, so user actions never
     * overlap a reload.
     */
    fun initBalanceGroupInfo() {
        // 设置余额骨架屏（立即显示）
        balanceSkeleton = Skeleton.bind(binding.groupBalanceServices)
            .load(R.layout.item_home_banner_group_skeleton)
            .angle(20)
            .color(R.color.white)
            .duration(1000)
            .shimmer(false)
            .show()

        binding.balanceInfoView.onEyeCallback = {
            if (!binding.refresh.isRefreshing) {
                // The callback receives the account shown before the toggle. Its balance is
                // queried as CONSUMER by encrypted account number, unless a refresh started
                // meanwhile or there is no account.
                binding.balanceInfoView.toggleBalanceVisibility { preAccount ->
                    if (!binding.refresh.isRefreshing && null != preAccount) {
                        accountInfoViewModel.queryBalance("CONSUMER", preAccount.encAccountNumber)
                    }
                }
            }
        }

        binding.balanceInfoView.onAccountCallback = {
            // 点击账户，弹出账户列表弹窗
            if (!binding.refresh.isRefreshing) {
                // Closing the account list triggers a full refresh, and the balance is hidden
                // right after the dialog is shown.
                AccountListDialog().apply {
                    // Closing the account list starts a full page refresh.
                    setOnDismissCallback {
                        this@HomePersonalFragment.binding.refresh.autoRefresh()
                    }
                }.show(requireActivity().supportFragmentManager, "AccountList")
                binding.balanceInfoView.hideBalance()
            }
        }

        binding.balanceInfoView.onKycBtnCallback = {
            if (!binding.refresh.isRefreshing) {
                AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_KYC_VERIFICATION)
                // The etb_enable config, default false, opens the ETB card choice screen.
                // Otherwise a service resolved through ARouter runs the KYC check.
                if (WalletService.getBoolConfig2("etb_enable", false)) {
                    ARouter.getInstance().build("/adw_kyc/EtbChoiceCardActivity").navigation()
                } else {
                    val runner =
                        ARouter.getInstance().build("/adw_onboarding/StartETBKyc").navigation() as ICheckKycService
                    showLoading("queryCardBalance")
                    // The loader is shown first, then the check runs on Dispatchers.IO in a new
                    // MainScope.
                    MainScope().launch(Dispatchers.IO) {
                        checkKycForBalanceInfo(runner)
                    }
                }
            }
        }
    }

    /**
     * 初始化 Banner 轮播图
     * 
     * 配置 Banner 的适配器和点击回调，跳转到指定的营销页面
     */
    fun initBanner() {
        // 只有在 CDP 未启用时才显示 Banner 的骨架屏
        if (!isCdpEnabled()) {
            // The banner skeleton exists only when CDP is off. Otherwise bannerSkeleton stays null
            // and every show or hide on it does nothing.
            bannerSkeleton = Skeleton.bind(binding.promotionBanner)
                .load(R.layout.item_home_banner_layout_skeleton)
                .angle(20)
                .color(R.color.white)
                .duration(1000)
                .shimmer(false)
                .show()
        }

        binding.promotionBanner.run {
            // Tied to the view lifecycle owner, so the banner follows the view rather than the
            // fragment.
            addBannerLifecycleObserver(viewLifecycleOwner)
            setBannerRound(UiUtil.dpToPx(12f).toFloat())
            setIndicator(RectangleIndicator(requireContext()))
            // A click encodes the whole redirect URL as a UTF-8 form value before routing, and
            // uses the raw URL if encoding throws. The adjust token is tracked after routing.
            setAdapter(HomeBannerAdapter { redirectUrl, adjustToken ->
                LogUtil.logDebug(TAG, "actionCallback ---promotionBanner redirectUrl--- $redirectUrl ---adjustToken--- $adjustToken")
                var formatUrl = redirectUrl
                try {
                    formatUrl = URLEncoder.encode(redirectUrl, Charsets.UTF_8.name())
                } catch (e: Exception) {
                }
                WalletRouter.getInstance().route(requireContext(), formatUrl)
                AdjustUtil.trackToken(adjustToken)
            })
            setIndicatorHeight(UiUtil.dpToPx(4f))
            setIndicatorNormalWidth(UiUtil.dpToPx(4f))
            setIndicatorSelectedWidth(UiUtil.dpToPx(12f))
            // Normal and selected colours are the same resource, so only the width (4 dp against
            // 12 dp) marks the current page.
            setIndicatorNormalColor(getFragmentColor(R.color.adw_color_background_transparent))
            setIndicatorSelectedColor(getFragmentColor(R.color.adw_color_background_transparent))
            // 手指抬起时恢复轮播，其余触摸时暂停
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.promotionBanner.start()
                } else {
                    binding.promotionBanner.stop()
                }
                // Returning false leaves the event to the banner's own touch handling.
                false
            }
        }
    }

    /**
     * 初始化 CDP 布局
     * 
     * 配置 CDP 骨架屏、轮播指示器、内容点击和显示/关闭回调
     */
    fun initCdpData() {
        // Created only when CDP is enabled, and removed later by the cacheLoaded observer.
        if (isCdpEnabled()) {
            cdpSkeleton = Skeleton.bind(binding.groupCdpBanner)
                .load(R.layout.item_home_cdp_layout_skeleton)
                .angle(20)
                .color(R.color.white)
                .duration(1000)
                .shimmer(false)
                .show()
        }
        // Slider widths are 6 dp and 16 dp, height 6 dp. The indicator is allowed for one item,
        // but itemChangeCallback hides it when pageSize is 1 or less.
        binding.promotionBannerIndicator.run {
            setSliderColor(getFragmentColor(R.color.home_cdp_normal), getFragmentColor(R.color.home_cdp_select))
            setSliderWidth(UiUtil.dpToPx(6f).toFloat(), UiUtil.dpToPx(16f).toFloat())
            setSliderHeight(UiUtil.dpToPx(6f).toFloat())
            setIndicatorStyle(4)
            showIndicatorWhenOneItem(true)
            // 从右到左布局时使用反向指示器
            setOrientation(if (resources.configuration.layoutDirection != 0) 3 else 0)
        }
        // The factory is registered under CAROUSEL, so carousel views produced through this
        // registry report page changes to this fragment's indicator.
        val cdpViewFactoryRegistry = CdpViewFactoryRegistry.getInstance()
        CdpCarouselCdpViewFactory().let { factory ->
            factory.itemChangeCallback = itemChange@{ pageSize, currentPage ->
                try {
                    // Any throw, such as requireActivity after detach, is swallowed. Example:
                    // pageSize 3 and currentPage 1 shows three slots and selects index 1, while
                    // pageSize 1 hides the indicator.
                    if (requireActivity().isDestroyed || requireActivity().isFinishing) return@itemChange
                    if (pageSize > 1) {
                        binding.promotionBannerIndicator.visibility = View.VISIBLE
                        binding.promotionBannerIndicator.setPageSize(pageSize)
                        binding.promotionBannerIndicator.notifyDataChanged()
                    } else {
                        binding.promotionBannerIndicator.visibility = View.GONE
                    }
                    binding.promotionBannerIndicator.onPageSelected(currentPage)
                } catch (_: Throwable) {
                }
            }
            cdpViewFactoryRegistry.register("CAROUSEL", factory)
        }

        // 设置语言和用户id
        cdpFirstLoad = true
        // Resetting both flags makes the next loadCdpData request data whatever happened before.
        cdpNeedsRefresh = true
        // Locale and user id are set on the shared CdpDataManager before any space info is
        // requested.
        CdpDataManager.getInstance().setLocale(LanguageHelper.getLanguageCode())
        CdpDataManager.getInstance().setUserId(UserInfoHelper.getDefaultUserId())

        /**
         * 设置 CDP 点击服务回调
         * 
         * 处理 CDP 内容的点击事件，支持 H5 页面跳转和 Adjust 事件追踪
         */
        CdpUiDelegateHost.getInstance().setClickService(object : ClickService {
            // This overload does nothing; all handling is in the overload that also receives
            // contentInfo.
            override fun onClick(context: Context?, spaceCode: String?, contentId: String?, content: String?) {
            }

            override fun onClick(
                context: Context?,
                spaceCode: String?,
                contentId: String?,
                content: String?,
                contentInfo: CdpContentInfo?
            ) {
                content?.let {
                    // An http prefix also covers https links, which open in the H5 container.
                    // examplewallet links are URL-encoded and routed, and anything else is not
                    // navigated.
                    if (content.startsWith("http")) {
                        WalletH5.getInstance().openByUrl(content)
                    } else if (content.startsWith("examplewallet")) {
                        val encodedUrl = try {
                            URLEncoder.encode(content, Charsets.UTF_8.name())
                        } catch (e: Exception) {
                            content
                        }
                        WalletRouter.getInstance().route(this@HomePersonalFragment.requireContext(), encodedUrl)
                    }
                }
                // Tracking is separate from navigation. extInfo must be JSON with a
                // passThroughInfo string that is itself JSON holding traceToken. Example: a
                // passThroughInfo object with traceToken t1 tracks t1; a missing key throws, and
                // the error is only printed.
                contentInfo?.let { contentInfo: CdpContentInfo ->
                    contentInfo.extInfo?.let { ext ->
                        LogUtil.logDebug(TAG, "cdp contentInfo?.extInfo: " + contentInfo.extInfo)
                        try {
                            val jsonObject1 = JSONObject(ext)
                            val passThroughInfo = jsonObject1.getString("passThroughInfo")

                            val jsonObject2 = JSONObject(passThroughInfo)
                            val trackToken = jsonObject2.getString("traceToken")

                            AdjustUtil.trackToken(trackToken)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

        /**
         * 监听 CDP 内容的显示和关闭事件
         */
        binding.cdpLayout.setCdpViewListener(object : CdpLayout.CdpViewListener {
            override fun onShow(cdpView: ICdpView) {
                // Waits for RESUMED, then clears cdpNeedsRefresh so the next loadCdpData skips one
                // request while content is on screen.
                lifecycleScope.launchWhenResumed {
                    cdpNeedsRefresh = false
                }
            }

            override fun onClose(cdpView: ICdpView) {
                // Closing CDP content hides the whole layout.
                binding?.cdpLayout?.let { cdpLayout ->
                    cdpLayout.setGone()
                }
            }
        })
    }

    /**
     * 初始化交易记录骨架屏
     */
    fun initTransactionSkeleton() {
        // Shown immediately and hidden by the transaction observer.
        transactionSkeleton = Skeleton.bind(binding.recentTransactionContainer)
            .load(R.layout.mini_transaction_container_skeleton)
            .angle(20)
            .color(R.color.white)
            .duration(1000)
            .shimmer(false)
            .show()
    }

    /**
     * 初始化小程序骨架屏
     */
    fun initMiniAppSkeleton() {
        // Shown immediately and hidden once the mini app group reaches EmptyOrError or Normal.
        miniAppSkeleton = Skeleton.bind(binding.miniAppsContainer)
            .load(R.layout.mini_apps_container_skeleton)
            .angle(20)
            .color(R.color.white)
            .duration(1000)
            .shimmer(false)
            .show()
    }

    /**
     * 初始化服务入口视图
     * 
     * 创建服务入口列表，包括现金存入、提取、汇款等功能入口。
     */
    fun initServiceView() {
        // The grid content comes from the view model once, at init, and is not refreshed later.
        val defaultServices = viewModel.getDefaultServices()

        binding.services.run {
            // Four columns, with a 1 dp #E6E6E6 divider drawn between neighbours.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(VerticalDividerItemDecoration(UiUtil.dpToPx(1f), Color.parseColor("#E6E6E6")))
            // data.name is a string resource id, and null gives no title. Clicks are debounced by
            // setOnClickWithDelay and need a linked account.
            val bindView: (ServiceItemNewLayoutBinding, MiniAppBean) -> Unit = { b, data ->
                b.icon.setImageResource(data.iconUrl)
                b.title.text = data.name?.let { getString(it) }
                b.root.setOnClickWithDelay {
                    requireLogin {
                        openServiceByName(data)
                    }
                }
            }
            val serviceAdapter = object : CommonRecycleViewAdapter<ServiceItemNewLayoutBinding, MiniAppBean>(bindView) {}
            serviceAdapter.setData(defaultServices)
            adapter = serviceAdapter
        }
    }

    /**
     * 根据服务名称的资源 ID 跳转到对应功能页面
     */
    private fun openServiceByName(data: MiniAppBean) {
        // Separate ifs rather than else-if. The four ids are distinct, so at most one matches, and
        // an unmatched name does nothing.
        if (data.name == R.string.cash_in) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_CASH_IN) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getCashInChooseMethodUrl())
            }
        }

        if (data.name == R.string.cash_out) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_CASH_OUT) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getCashOutUrl())
            }
        }

        if (data.name == R.string.service_send) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_SEND_MONEY) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getTransferUrl())
            }
        }

        if (data.name == R.string.service_request) {
            // Request money opens the profile details screen with type send_money, not an H5 page.
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_REQUEST_MONEY) {
                ARouter.getInstance().build("/adw_profile/ProfileDetailsOldActivity")
                    .withString("type", "send_money")
                    .navigation()
            }
        }
    }

    /**
     * 服务网格项分隔线装饰器
     * 
     * 在服务列表的相邻项之间绘制竖直分隔线
     * 
     * @param dividerWidth 分隔线宽度（像素）
     * @param dividerColor 分隔线颜色
     */
    class VerticalDividerItemDecoration(
        private val dividerWidth: Int,
        private val dividerColor: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * Allocated once and reused for every divider on every draw.
         */
        private val paint = Paint().apply {
            color = dividerColor
            style = Paint.Style.FILL
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            // Walks adjacent pairs of laid-out children, so n children give n-1 candidate
            // dividers. Example: child.right 100, nextChild.left 110 and width 3 give center 105
            // and integer halves of 1, so the rect spans 104 to 106.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val nextChild = parent.getChildAt(i + 1) ?: continue

                // 分隔线位于当前项和下一项之间
                val center = (child.right + nextChild.left) / 2
                val left = center - dividerWidth / 2
                val right = center + dividerWidth / 2

                // 上下留出边距，让分隔线不完全贯穿
                val top = child.top + UiUtil.dpToPx(16f)
                val bottom = child.bottom - UiUtil.dpToPx(4f)

                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    /**
     * 添加卡片：已有账户时绑定卡片，否则添加账户
     */
    fun onAddCardClick(cardsViewEntity: CardsViewEntity?) {
        // An existing account opens card binding for it under the add-card feature flag. Otherwise
        // the add-account flow is used under its own flag.
        val account = cardsViewEntity?.account
        if (account != null) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_ADD_CARD) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getCardAccountUrl("CONSUMER", "USERPROFILE_BINDING", account))
            }
            return
        }
        AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_ADD_ACCOUNT) {
            WalletH5.getInstance().openByUrl(WalletH5Url.getCardInputAccountUrl("CONSUMER"))
        }
    }

    /**
     * 账户已关联时直接执行，否则在首页引导迁移
     */
    private fun requireLogin(action: () -> Unit) {
        // A linked account runs the action at once. Otherwise migration starts only when the host
        // is HomeActivity, and in any other host the action is dropped.
        if (viewModel.hasLinkedAccount()) {
            action()
        } else if (requireActivity() is HomeActivity) {
            MigrationHelper.startMigration(
                requireActivity() as HomeActivity,
                homeActivityViewModel.statusText,
                homeViewModel?.loadingEvent,
                homeViewModel?.navigateBackEvent
            )
        }
    }

    /**
     * 延迟隐藏骨架屏，避免骨架图消失太快
     */
    fun hideSkeletonAfterDelay(skeleton: SkeletonScreen?, delayMillis: Long = SKELETON_DELAY_MILLIS) {
        // Posted on the root view, so the hide runs on the main thread after the delay.
        // runCatching absorbs a failure reaching binding, and a null skeleton makes the posted
        // hide do nothing.
        runCatching {
            binding.root.postDelayed({
                skeleton?.hide()
            }, delayMillis)
        }
    }

    /**
     * 关闭迁移提示
     */
    fun onMigrationClose() {
        // Clearing isJustFromMigration first means the next Success status takes the KYC/KYB
        // branch. After the view model records the close, a refresh starts and CDP is skipped
        // once.
        binding.llMigrationPrompt.visibility = View.GONE
        GlobalDataUtils.isJustFromMigration = false
        viewModel.closeMigrationPrompt {
            binding.refresh.autoRefresh()
            cdpNeedsRefresh = false
        }
    }

    /**
     * 关闭 KYB 提示确认对话框
     */
    fun showCloseKybDialog() {
        // Not cancelable and has only a primary button. That button hides the KYB tip, resyncs the
        // containers, then lets the view model record the close before refreshing.
        val dialog = AdwDialog.Builder(context)
            .setCancelable(false)
            .setContentColor(getFragmentColor(R.color.adw_color_content_tertiary))
            .setContentAppearance(R.style.adw_headline_medium)
            .setBackgroundColor(getFragmentColor(R.color.adw_color_foundation_white))
            .setContent(getString(R.string.close_kyb_prompt_content))
            .setPrimaryText(getString(R.string.close_kyb_prompt_btn))
            .setPrimaryListener {
                // 隐藏 KYB 提示并重新拉取数据
                binding.asbKybTip.visibility = View.GONE
                // Called right after hiding the tip, so the container collapses before the refresh
                // finishes.
                updateHintVisibility()
                viewModel.closeKybPrompt {
                    binding.refresh.autoRefresh()
                    cdpNeedsRefresh = false
                }
            }
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    fun getServicesView(): View {
        return binding.services
    }

    fun isCdpEnabled(): Boolean {
        // Defaults to true when the config has no value, so CDP is the default and the old banner
        // is the fallback.
        return WalletService.getBoolConfig2(AMCSCommon.HOMEPAGE_CDP_ENABLE.featureName, true)
    }

    /**
     * CDP 启用时隐藏原有 Banner
     */
    fun hideBannerIfCdpEnabled() {
        // Acts only while the banner is visible: it hides the banner, clears its data and hides
        // its skeleton.
        if (isCdpEnabled() && binding.promotionBanner.visibility == View.VISIBLE) {
            binding.promotionBanner.visibility = View.GONE
            binding.promotionBanner.setDatas(null)
            bannerSkeleton?.hide()
        }
    }

    /**
     * 加载 CDP 内容，失败时隐藏 CDP 布局
     */
    fun loadCdpData() {
        // With CDP off, the layout is hidden and the flags are left untouched.
        if (!isCdpEnabled()) {
            binding?.cdpLayout?.setGone()
            return
        }
        // The first call after initCdpData always requests.
        if (cdpFirstLoad) {
            cdpNeedsRefresh = true
            cdpFirstLoad = false
        }
        // Example sequence: the first call requests and leaves the flag true. onShow then clears
        // it, the next pull-to-refresh skips the request and sets it back to true, and the refresh
        // after that requests again.
        if (cdpNeedsRefresh) {
            binding.cdpLayout.createView(cdpSpaceCode)
            // Only failure is handled, by hiding and emptying the layout; onSuccess does nothing
            // here.
            CdpDataManager.getInstance().getSpaceInfo(cdpSpaceCode, object : CdpGetSpaceInfoCallback {
                override fun onFailure(error: IAPError?) {
                    binding?.cdpLayout?.let { cdpLayout ->
                        try {
                            cdpLayout.setGone()
                            cdpLayout.removeAllViews()
                        } catch (e: Exception) {
                            LogUtil.logError(TAG, "Error handling CDP failure: " + e.message)
                        }
                    }
                }

                override fun onSuccess(spaceInfo: CdpSpaceInfo?) {
                }
            })
        }
        // Re-armed on every path past the enabled check, so any clear skips only one call.
        cdpNeedsRefresh = true
    }

    /**
     * 没有账户或用户信息加载失败时显示错误提示
     */
    private fun updateErrorTip() {
        // Starts hidden and is shown when user info failed or there are no account balances.
        // Example: zero balances with a Success status still show the tip.
        binding.flErrorTip.visibility = View.GONE

        val isNoAccount = accountInfoViewModel.accountBalances.size <= 0
        val userInfoStatus = viewModel.userInfoStatus.value
        if (userInfoStatus == UserInfoViewStatus.NormalError || isNoAccount) {
            binding.flErrorTip.visibility = View.VISIBLE
            binding.vpCardsErrorTip.setImgDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_info_tip, null)
            )
        }
        updateHintVisibility()
    }

    /**
     * 根据各提示条的显示状态同步其容器和提示区域的显示状态
     */
    fun updateHintVisibility() {
        // Each container copies its tip's visibility, and flTips shows if any container or the
        // error tip is visible. Call this after changing any tip.
        binding.llPrompt.isVisible = binding.asbKybTip.isVisible
        binding.llMigrationPrompt.isVisible = binding.asbMigrationLinkedTip.isVisible
        binding.llNoFace.isVisible = binding.asbNoFaceTip.isVisible
        binding.flTips.isVisible = binding.llPrompt.isVisible || binding.flErrorTip.isVisible ||
            binding.llMigrationPrompt.isVisible || binding.llNoFace.isVisible
    }

    fun updateBannerPromotion(status: BannerPromotionStatus) {
        // Loading shows the skeleton again, EmptyOrError hides the banner, and Normal shows it
        // with the new content; both end states hide the skeleton after the delay.
        when (status) {
            is BannerPromotionStatus.Loading -> bannerSkeleton?.show()
            is BannerPromotionStatus.EmptyOrError -> {
                binding.promotionBanner.visibility = View.GONE
                hideSkeletonAfterDelay(bannerSkeleton)
            }

            is BannerPromotionStatus.Normal -> {
                binding.promotionBanner.visibility = View.VISIBLE
                binding.promotionBanner.setDatas(status.contentInfoDTO)
                hideSkeletonAfterDelay(bannerSkeleton)
            }
        }
    }

    fun updateMiniAppGroup(status: MiniAppGroupStatus) {
        // Loading only changes the mini apps view, and both end states hide the skeleton after the
        // delay.
        when (status) {
            MiniAppGroupStatus.Loading -> binding.miniApps.doLoading()
            MiniAppGroupStatus.EmptyOrError -> {
                binding.miniApps.doEmptyOrError()
                hideSkeletonAfterDelay(miniAppSkeleton)
            }

            is MiniAppGroupStatus.Normal -> {
                binding.miniApps.updateData(status.miniAppGroups)
                hideSkeletonAfterDelay(miniAppSkeleton)
            }
        }
    }

    /**
     * 显示生物识别引导对话框
     */
    fun showBiometricDialog(context: Context) {
        // Runs on the main thread in the fragment's lifecycleScope. If biometrics are unavailable,
        // the queue task finishes at once.
        lifecycleScope.launch(Dispatchers.Main) {
            val activity = requireActivity()
            if (BiometricUtil.getInstance().isBiometricAvailable(activity)) {
                val userInfo = UserInfoHelper.getCurrentUserBean()
                // A null user counts as biometrics being off.
                val isEnableBiometric = userInfo?.enableBiometric ?: false
                userInfo?.phoneNumber?.let { userPhoneNumber ->
                    // 按手机号记录是否已显示过
                    val biometricShownKey = "bio_dialog_has_shown_$userPhoneNumber"
                    val biometricShown = KvUtils.getBoolean(biometricShownKey, false)
                    // 从 KycActivity 返回时忽略"已显示"状态
                    val needToShow = GlobalDataUtils.isJustFromNewKycActivity || !biometricShown
                    if (needToShow && !isEnableBiometric) {
                        val body = context.getString(R.string.biometrics_fragment_dialog_tip)
                        showConfirmDialog(
                            message = body,
                            onConfirm = {
                                // 跳转到 MePageActivity 定位到生物识别项
                                ARouter.getInstance().build("/adw_profile/MePageActivity")
                                    .withBoolean("auto_locate_biometric_item", true)
                                    .navigation()
                                WindowQueueManager.onTaskComplete()
                            },
                            onCancel = {
                                WindowQueueManager.onTaskComplete()
                            }
                        )
                        // Both the KYC flag and the shown marker are written when the dialog
                        // opens, not when it is answered.
                        GlobalDataUtils.isJustFromNewKycActivity = false
                        KvUtils.put(biometricShownKey, true)
                    } else {
                        WindowQueueManager.onTaskComplete()
                    }
                }
            } else {
                WindowQueueManager.onTaskComplete()
            }
        }
    }

    /**
     * 通用的确认对话框方法，仅在设备支持生物识别时显示
     * 
     * @param message 提示消息
     * @param onConfirm 确认按钮点击事件
     * @param onCancel 取消按钮点击事件（可为空）
     */
    fun showConfirmDialog(
        message: String,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)?
    ) {
        // Checks availability again. Both buttons leave finishing the queue task to the callbacks
        // passed in.
        if (BiometricUtil.getInstance().isBiometricAvailable(requireActivity())) {
            val dialog = AdwDialog.Builder(requireActivity())
                .setCancelable(false)
                .setBackgroundColor(getFragmentColor(R.color.adw_color_foundation_white))
                .setContent(message)
                .setPrimaryText(getString(R.string.dialog_yes))
                .setSecondaryText(getString(R.string.dialog_no))
                .setPrimaryListener {
                    onConfirm()
                }
                .setSecondaryListener(if (onCancel != null) {
                    {
                        onCancel()
                    }
                } else null)
                .build()

            SecureUtils.applySecureFlag(dialog.window)
            dialog.show()
        }
    }

    /**
     * 显示营销活动信息弹窗
     * 
     * @param marketingInfo 营销活动信息
     */
    fun showMarketingDialog(marketingInfo: SpaceInfoDTO) {
        // launchWhenResumed waits for RESUMED before the dialog is created and shown; the instance
        // is kept in marketingDialog.
        lifecycleScope.launchWhenResumed {
            marketingDialog = MarketingDialog().withSpaceInfo(marketingInfo)
            marketingDialog?.show(requireActivity().supportFragmentManager, "marketingDialog")
        }
    }

    /**
     * 显示欢迎信息弹窗
     * 
     * @param spaceInfo 欢迎活动信息
     */
    fun showWelcomeDialog(spaceInfo: SpaceInfoDTO) {
        // Same deferral as showMarketingDialog; the instance is kept in welcomeDialog.
        lifecycleScope.launchWhenResumed {
            welcomeDialog = WelcomeDialog().withSpaceInfo(spaceInfo)
            welcomeDialog?.show(requireActivity().supportFragmentManager, "welcomeDialog")
        }
    }

    /**
     * 发卡最小年龄提示弹窗
     */
    fun showCardIssuanceMinAgeDialog() {
        // Cancelable, with one button that reuses the close_kyb_prompt_btn text.
        val dialog = AdwDialog.Builder(context)
            .setCancelable(true)
            .setTitle(getString(R.string.card_issuance_mini_age_title))
            .setBackgroundColor(getFragmentColor(R.color.adw_color_foundation_white))
            .setContent(getString(R.string.card_issuance_mini_age_content))
            .setPrimaryText(getString(R.string.close_kyb_prompt_btn))
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    /**
     * 显示 KYC 更新弹窗
     *
     * 非强制更新且已显示过时不再弹出
     */
    fun showKycUpdateDialog() {
        lifecycleScope.launchWhenResumed {
            // Each of three early exits finishes the queue task: no user, switch off, or an
            // optional update whose KV flag is already set.
            val userInfo = UserInfoHelper.getCurrentUserBean() ?: run {
                WindowQueueManager.onTaskComplete()
                return@launchWhenResumed
            }
            if (userInfo.kycUpdateSwitch != true) {
                WindowQueueManager.onTaskComplete()
                return@launchWhenResumed
            }
            if (userInfo.forceUpdateKyc != true && !TextUtils.isEmpty(KvUtils.getString(KV_KEY_NOT_COMPLETE, ""))) {
                WindowQueueManager.onTaskComplete()
                return@launchWhenResumed
            }
            // 点击更新后置为 false
            var isSkipped = true
            // isSkipped starts true, is cleared by the update button, and is passed to the
            // short-link service on dismiss.
            val dialog = KycUpdateDialog()
            dialog.mandatory = userInfo.forceUpdateKyc == true
            // For an optional dialog, the update button finishes the task and closes the dialog
            // before opening the KYC page. A mandatory dialog stays open.
            dialog.updateCallback = {
                isSkipped = false
                if (!dialog.mandatory) {
                    WindowQueueManager.onTaskComplete()
                    dialog.dismissAllowingStateLoss()
                }
                WalletH5.getInstance().openByUrl(WalletH5Url.getKycUpdateUrl())
            }
            dialog.message = userInfo.kycUpdateMessage ?: ""
            // The queue is released first, then the short-link service handles the popup result
            // with the skip state.
            dialog.dismissCallback = {
                WindowQueueManager.onTaskComplete()
                val service = ARouter.getInstance()
                    .build("/adw_app/ShortLinkService").navigation() as IShortLinkService
                service.processKYCPopup(dialog.requireActivity(), isSkipped)
            }

            // The same tag is looked up by the spaceInfoLoaded observer and by dismissDialog.
            dialog.show(requireActivity().supportFragmentManager, "kycUpdateDialog")

            // Written only for optional updates, so a forced update shows whenever it is queued.
            // An optional one shows once, since this class never clears the key.
            if (userInfo.kycUpdateSwitch == true && userInfo.forceUpdateKyc != true) {
                KvUtils.put(KV_KEY_NOT_COMPLETE, "SHOW")
            }
        }
    }

    // Runs one UI update; a failure is logged under its name and does not stop the other updates.
    private fun safeRun(name: String, block: () -> Unit) {
        // runCatching catches any Throwable from block, including errors, and logs it with the
        // given name.
        runCatching(block).onFailure { LogUtil.logErrorWithThrowable(TAG, name, it) }
    }

    companion object {

        /**
         * Shared by showKycUpdateDialog and dismissDialog; any non-empty stored value means the
         * optional dialog has been shown.
         */
        private const val KV_KEY_NOT_COMPLETE = "KYC_UPDATE_DIALOG"
    }
}
