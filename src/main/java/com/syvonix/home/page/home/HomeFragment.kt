package com.syvonix.home.page.home

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.getStatusBarHeight
import com.syvonix.base.utils.SkinUtil
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSCommon
import com.syvonix.common.constants.AMCSEmergency
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.constants.getEmergencyJson
import com.syvonix.common.utils.MigrationHelper
import com.syvonix.emergency.message.EmergencyMessageConfig
import com.syvonix.emergency.utils.showInFragment
import com.syvonix.home.HomeActivity
import com.syvonix.home.HomeActivityViewModel
import com.syvonix.home.R
import com.syvonix.home.constants.AccountInfoManager
import com.syvonix.home.databinding.FragmentHomeBinding
import com.syvonix.home.dialog.AddCardDialog
import com.syvonix.home.dialog.CardNewPopup
import com.syvonix.home.page.home.business.HomeBusinessFragment
import com.syvonix.home.page.home.personal.HomePersonalFragment
import com.syvonix.home.view.HomeHeaderView
import com.syvonix.lib.bizapi.event.RoleChangeEvent
import com.syvonix.lib.bizapi.event.SwitchRoleEvent
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.user.UserScenario
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseMVVMFragment<FragmentHomeBinding, HomeViewModel>() {

    private val tag = "HomeFragment"

    // Activity 级 ViewModel
    private val activityViewModel: HomeActivityViewModel by activityViewModels()

    // 个人 / 商户子 Fragment
    private val personalFragment by lazy {
        HomePersonalFragment { ratio -> setPersonalAlpha(ratio.toFloat()) }
    }
    private val businessFragment by lazy {
        HomeBusinessFragment { ratio -> setPersonalAlpha(ratio.toFloat()) }
    }

    override fun initData() {
        homeViewModel.preloadingServicesList()
    }

    override fun initView() {
        // Back press is passed straight to the activity instead of being consumed here.
        addOnBackPressedAction {
            // 交给 Activity 处理返回
            requireActivity().onBackPressed()
        }
        LogUtil.logDebug(tag, "HomeFragment initView: ${this}")
        // 布局过渡动画不作用于父级视图层级
        (binding.container as ViewGroup).layoutTransition?.setAnimateParentHierarchy(false)

        setHeaderBackground(R.color.white)

        initChildFragments()

        binding.vHeader.run {
            // Top padding is replaced by the status bar height only when that height is known, so
            // the header content sits below the status bar.
            val statusBarHeight = context.getStatusBarHeight()
            if (statusBarHeight > 0) {
                setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            }
        }

        binding.homeHeader.onClickPersonal = {
            //如果是kyb未完成 需要继续进行kyb
            onBusinessButtonClick()
        }

        binding.homeHeader.onClickBusiness = {
            // 切换到个人端
            activityViewModel.updateRole(UserScenario.PERSONAL)
        }

        binding.homeHeader.onClickProfile = {
            // profile click
            openProfile()
        }

        binding.homeHeader.dealNewMessage = {
            // 通知中心
            openNotificationCenter()
        }

        binding.homeHeader.onClickGift = {
            // gift click
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_POCKET) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getPocketUrl())
            }
        }

        binding.homeHeader.onClickAddCard = {
            showAddCardPopup()
        }
    }

    override fun initEvents() {
        // 监听租户切换，重置对应租户的消息未读
        activityViewModel.roleLiveData.observe(viewLifecycleOwner) { scenario ->
            viewModel.resetUnreadCount(scenario)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors start on every resume and stop on pause, and each resume also refreshes
            // the emergency banner first.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                LogUtil.logDebug(tag, "RESUMED: ---- ")
                updateEmergencyMessage()
                // 监听 viewModel 状态
                launch {
                    viewModel.viewStatus.collect {
                        LogUtil.logDebug(tag, "collect: ---- $it")
                        when (it) {
                            is HomeViewStatus.NoKybStatus -> {
                                applyPersonalTheme()
                            }

                            is HomeViewStatus.KybStatus -> {
                                if (it.scenario == UserScenario.PERSONAL) {
                                    applyPersonalTheme()
                                }

                                if (it.scenario == UserScenario.BUSINESS) {
                                    applyBusinessTheme()
                                }
                            }
                        }
                    }
                }
                launch {
                    // LiveData.asFlow re-emits the current role on every new collection, so each
                    // resume runs updateScenario and the delayed banner refresh again.
                    activityViewModel.roleState.asFlow().collect {
                        viewModel.updateScenario(it)
                        // The emergency banner is read again one second after each role update,
                        // after updateScenario. This coroutine is cancelled when the view leaves
                        // RESUMED, and the pending delay is cancelled with it.
                        delay(1000)
                        updateEmergencyMessage()
                    }
                }

                launch {
                    viewModel.personalUnread.asFlow().collect {
                        // Only the count for the active role reaches the header badge. The other
                        // role's count is dropped here and shown later by setRole when that theme
                        // is applied.
                        if (activityViewModel.roleState.value == UserScenario.PERSONAL) {
                            binding.homeHeader.setMessageCount(it)
                        }
                    }
                }

                launch {
                    viewModel.businessUnread.asFlow().collect {
                        if (activityViewModel.roleState.value == UserScenario.BUSINESS) {
                            binding.homeHeader.setMessageCount(it)
                        }
                    }
                }
            }
        }

        // true opens the issue guide; false only shows the delivery toast.
        homeViewModel.balanceLoading.observe(viewLifecycleOwner) { hasCards ->
            if (hasCards) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getIssueGuideUrl())
            } else {
                ToastUtil.showShortToast(getString(R.string.home_card_delivery_on_route))
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.logDebug(tag, "home - onHiddenChanged: $hidden -- $isVisible -- $isResumed ")
        // Shown-but-not-resumed is skipped because the RESUMED collector refreshes the banner when
        // the fragment resumes.
        if (!hidden && isResumed) {
            updateEmergencyMessage()
        }
    }

    fun reloadEmergencyMessage() {
        updateEmergencyMessage()
    }

    fun refreshPersonalFragment() {
        personalFragment.scrollToTop()
    }

    val addCardGuideView: View get() = binding.homeHeader.guideViewAddCard

    val giftGuideView: View get() = binding.homeHeader.guideViewGift

    val personalGuideView: View get() = binding.homeHeader.guideViewPersonal

    val personalRootView: View get() = personalFragment.binding.services

    fun isPersonalVisible(): Boolean {
        return personalFragment.isVisible
    }

    fun showEmergencyMessage() {
        binding.emergencyMessageView.visibility = View.VISIBLE
    }

    /**
     * 切换UI
     */
    private fun applyBusinessTheme() {
        SkinUtil.setSkin("ORANGE")
        SystemBarsUtil.setLightStatusBar(requireActivity().window, false)

        // 切换到 Business Fragment
        switchChildFragment(businessFragment)

        setHeaderBackground(R.color.adw_color_brand_secondary)
        // Business header is 48dp and personal is 56dp; each theme sets its own height.
        binding.homeHeader.layoutParams.height =
            UiUtil.dpToPx(48f)

        binding.homeHeader.setRole(
            HomeHeaderView.Role.BUSINESS,
            viewModel.businessUnread.value
        )

        // Posted on every theme application, including repeats for the same role.
        EventBus.getDefault().post(RoleChangeEvent())
    }

    private fun applyPersonalTheme() {
        SkinUtil.setSkin("YELLOW")
        SystemBarsUtil.setLightStatusBar(requireActivity().window, true)

        // 切换到 Personal Fragment
        switchChildFragment(personalFragment)

        setHeaderBackground(R.color.white)
        binding.homeHeader.layoutParams.height =
            UiUtil.dpToPx(56f)

        binding.homeHeader.setRole(
            HomeHeaderView.Role.PERSONAL,
            viewModel.personalUnread.value
        )

        EventBus.getDefault().post(RoleChangeEvent())
    }

    /**
     * Hides every other child, shows the target only if it is not already visible, and adds it to
     * home_container the first time. Errors are logged and swallowed, so a failed switch leaves
     * the old child showing.
     */
    private fun switchChildFragment(fragment: Fragment) {
        try {
            val fragments = childFragmentManager.fragments
            fragments.forEach { item ->
                if (item != fragment) {
                    childFragmentManager.beginTransaction().hide(item).commit()
                } else {
                    if (!item.isVisible) {
                        childFragmentManager.beginTransaction().show(fragment).commit()
                    } else {
                        LogUtil.logDebug(tag, "switchFragment: do Nothing .")
                    }
                }
            }
            // Both checks guard against adding the same instance twice, which the FragmentManager
            // rejects.
            if (!childFragmentManager.fragments.contains(fragment) && !fragment.isAdded) {
                childFragmentManager.beginTransaction().add(R.id.home_container, fragment)
                    .commit()
            }
        } catch (e: Exception) {
            LogUtil.logInfoWithThrowable(tag, "switchFragment Error : ", e)
        }
    }

    private fun setHeaderBackground(@ColorRes color: Int) {
        binding.vTopBg.setBackgroundResource(color)
        // Business starts with a transparent top background and every other role starts opaque.
        // Scrolling in either child then overrides the alpha through setPersonalAlpha.
        if (activityViewModel.roleState.value == UserScenario.BUSINESS) {
            binding.vTopBg.alpha = 0f
        } else {
            binding.vTopBg.alpha = 1f
        }
    }

    private fun setPersonalAlpha(ratio: Float) {
        binding.vTopBg.alpha = ratio
    }


    /**
     * The when is exhaustive over UserScenario, so adding a scenario will not compile until it is
     * mapped here.
     */
    private fun scenarioToTargetType(userScenario: UserScenario): String {
        return when (userScenario) {
            UserScenario.PERSONAL -> "PERSONAL"
            UserScenario.BUSINESS -> "BUSINESS"
        }
    }

    private fun runMigration() {
        if (requireActivity() is HomeActivity) {
            val activity = requireActivity() as HomeActivity
            MigrationHelper.showMigrationDialog(
                activity,
                activityViewModel.statusText,
                activityViewModel.loadingEvent,
                activityViewModel.navigateBackEvent
            )
        }
    }

    private fun initChildFragments() {
        LogUtil.logDebug(
            tag,
            "HomeFragment initView: " + "$this - " + "${childFragmentManager.fragments}"
        )
        // Every child fragment left over from a saved state is removed before the personal or
        // business child is added.
        val fragments = childFragmentManager.fragments
        // 使用beginTransaction().remove()确保正确地移除Fragment
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEach {
            transaction.remove(it)
        }
        // Commits now, not later, so that the later switchChildFragment call sees an empty child
        // list; without this, child fragments restored by the system would stay alongside the
        // fresh lazy instances.
        transaction.commitNowAllowingStateLoss()
        LogUtil.logDebug(
            tag,
            "HomeFragment initView ---------- : " + "${childFragmentManager.fragments}"
        )
    }

    /**
     * Checks run in a fixed order: KYC first (migration), then KYB onboarding, then resubmission,
     * and only a fully certified user switches to BUSINESS. With no current user nothing happens.
     */
    private fun onBusinessButtonClick() {
        UserInfoHelper.getCurrentUserBean()?.let {
            if (it.kycCertified != true) {
                runMigration()
                return
            }

            if (it.kybCertified != true) {
                AdjustUtil.trackEvent(AdjustEventToken.KYB_ONBOARDED_BUTTON_CLICKED)
                ARouter.getInstance().build("/adw_jsapi/kybOnboarding").navigation()
                return
            }

            if (it.kybResubmit == true) {
                ARouter.getInstance().build("/adw_common/CommonMerchantResubmitActivity")
                    .navigation()
                EventBus.getDefault().post(SwitchRoleEvent("home"))
                return
            }

            activityViewModel.updateRole(UserScenario.BUSINESS)
        }
    }

    private fun openProfile() {
        // With no role set yet, the tap does nothing.
        activityViewModel.roleState.value?.let {
            when (it) {
                UserScenario.PERSONAL -> {
                    ARouter.getInstance().build("/adw_profile/MePageActivity").navigation()
                }

                UserScenario.BUSINESS -> {
                    ARouter.getInstance().build("/adw_profile/BusinessProfileFragment")
                        .navigation()
                }
            }
        }
    }

    private fun openNotificationCenter() {
        // 通知中心
        activityViewModel.roleState.value?.let {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.NOTIFICATION) {
                ARouter.getInstance()
                    .build("/adw_notification/NotificationMainActivity") // 根据当前角色获取对应的通知类型
                    .withString("targetType", scenarioToTargetType(it))
                    .navigation()
            }
        }
    }

    private fun showAddCardPopup() {
        // isAdded is checked first, so the child's binding is not read before the child is added.
        // Taps are also ignored while the personal list is refreshing.
        if (personalFragment.isAdded.not() || personalFragment.binding.refresh.isRefreshing) {
            return
        }

        UserInfoHelper.getCurrentUserBean()?.let {
            if (it.kycCertified != true) {
                // 未完成 KYC 时走迁移流程
                runMigration()
                return
            }

            // kyc认证成功才弹出视图, 配置未定时默认开启
            val isNonIscCardHomePopEnable = WalletService.getBoolConfig2(
                AMCSCommon.NON_ISC_CARD_HOME_POP_ENABLE.featureName,
                true
            )

            if (isNonIscCardHomePopEnable) {
                if (binding.homeHeader.personalAddCard != null) {
                    val addCardDialog = AddCardDialog()
                    addCardDialog.setCancelable(true)
                    addCardDialog.setDraggable(true)
                    addCardDialog.setApplyCardStatus(AccountInfoManager.currentAccount)
                    addCardDialog.show(requireActivity().supportFragmentManager, "addCardDialog")
                }
            } else {
                // With account status CLOSE the first card is added directly, without the popup.
                if (TextUtils.equals(AccountInfoManager.currentAccount, "CLOSE")) {
                    AdjustUtil.trackEvent(AdjustEventToken.ACCOUNT_ADDED_ADD_ACCOUNT)
                    // 新增第一张卡片
                    personalFragment.onAddCardClick(null)
                    return
                }

                val popupWindow = binding.homeHeader.personalAddCard ?: return
                // 添加第二张卡
                CardNewPopup.showPopup(
                    requireContext(),
                    popupWindow,
                    true,
                    {
                        personalFragment.onAddCardClick(null)
                    },
                    {
                        // Statuses other than these three do nothing.
                        when (AccountInfoManager.currentAccount) {
                            "PROCESS" -> WalletH5.getInstance().openByUrl(WalletH5Url.getIssuingResultUrl())
                            "OPEN" -> WalletH5.getInstance().openByUrl(WalletH5Url.getIssueGuideUrl())
                            "NOT_REACH_SPECIFIED_AGE" -> {
                                personalFragment.showCardIssuanceMinAgeDialog()
                            }
                        }
                    })
            }
        }
    }

    private fun updateEmergencyMessage(
    ) {
        try {
            // Returns without touching the banner while the role is still null.
            val scenario = activityViewModel.roleState.value ?: return
            val type =
                if (scenario == UserScenario.PERSONAL) AMCSEmergency.HOME_PERSONAL else AMCSEmergency.HOME_BUSINESS
            val emergency = getEmergencyJson(type)
            LogUtil.logDebug(tag, "updateHome - ${scenario.name} - Emergency : $emergency")
            if (emergency != null) {
                // Banner text is keyed by the current language code; a missing key gives an empty
                // string, which hides the banner.
                val text = emergency.optString(LanguageHelper.getLanguageCode())
                val visible = emergency.optBoolean("visible")
                if (visible && text.isNotEmpty()) {
                    showInFragment(
                        EmergencyMessageConfig(text),
                        operationClickListener = { view, _ ->
                            view.visibility = View.GONE
                        },
                    )
                    return
                }

            }
            // Reached when there is no role-specific config, it is not visible, or it has no text
            // for this language.
            binding.emergencyMessageView.visibility = View.GONE
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable(tag, "home - onHiddenChanged:checkPersonalEmergency ", e)
        }
    }

    private val homeViewModel: HomeViewModel by viewModels()
}
