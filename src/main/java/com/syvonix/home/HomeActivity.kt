/*
 * Hosts the main screen: a ViewPager2 holding one HomeFragment, plus two bottom bars, of which the
 * view model's user scenario decides which is shown. It also routes bar taps, deep links and
 * EventBus events to other screens. initView registers with EventBus, replays a cached deep link
 * or a pending short link, builds the pager and wires both bars; onDestroy unregisters. Scenario
 * changes flow from viewModel.roleState into onScenarioChanged, while switchTab and the event
 * handlers push new scenarios into the view model. showGuideTip runs a one-time five-page overlay
 * tour and reports its end to WindowQueueManager.
 */
package com.syvonix.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.SkinUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.utils.MigrationHelper
import com.syvonix.common.utils.WindowQueueManager
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.deeplink.model.DeeplinkModelExt
import com.syvonix.deeplink.util.DeepLinkCache
import com.syvonix.home.databinding.ActivityHomeBinding
import com.syvonix.home.page.home.HomeFragment
import com.syvonix.home.page.services.ServiceActivity
import com.syvonix.lib.bizapi.event.GuideEvent
import com.syvonix.lib.bizapi.event.RoleChangeEvent
import com.syvonix.lib.bizapi.event.ScanSwitchRoleEvent
import com.syvonix.lib.bizapi.event.SwitchRoleEvent
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.user.UserScenario
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.app.hubert.guide.util.Fglass
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/adw_home/HomeActivity")
@DeepLink(pageId = "home", usecase = "tabbar")
class HomeActivity : BaseMVVMActivity<ActivityHomeBinding, HomeActivityViewModel>() {

    /**
     * Created on first access and shared: the pager's page list and every guide or refresh call in
     * this class use this same instance, so calls on it act on the fragment the pager shows.
     */
    val homeFragment by lazy { createHomeFragment() }

    /**
     * Depends on homeFragment, so reading this also creates the fragment; the list always has
     * exactly one page.
     */
    val fragments by lazy { createFragmentList(this) }

    override fun initData() {

    }

    override fun initObserver() {
        // Observed with the activity as lifecycle owner, so every scenario the view model emits
        // after start re-applies the bar visibility in onScenarioChanged.
        viewModel.roleState.observe(this) { role -> onScenarioChanged(this, role) }
    }

    fun setupViewPager(fragmentList: List<Fragment>) {
        // With user input disabled, the page changes only through setCurrentItem calls in code,
        // such as the one in onMenuItemSelected.
        binding.vpContainer.let { viewPager ->
            // 禁用 ViewPager2 滑动效果
            viewPager.isUserInputEnabled = false
            viewPager.adapter = object : FragmentStateAdapter(this@HomeActivity) {
                // Returns the pre-built instance from the list instead of a new fragment, so the
                // adapter shows the same object that homeFragment refers to.
                override fun createFragment(position: Int): Fragment = fragmentList[position]
                override fun getItemCount(): Int = fragmentList.size
            }
            // 设置默认显示的 Fragment
            try {
                viewPager.setCurrentItem(0, false)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun initView() {
        // Registered before anything else in setup so the @Subscribe handlers below can receive
        // events from this point; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        val iShortLinkService = ARouter.getInstance().build("/adw_app/ShortLinkService").navigation() as IShortLinkService
        // Only one of the two link sources is acted on: with no cached deep link path, a pending
        // short link is resumed; otherwise the cached deep link runs, the cache is cleared so it
        // is not replayed, and the pending short link is dropped.
        if (DeepLinkCache.getInstance().path.isNullOrEmpty()) {
            iShortLinkService.continuePendingShortLink(this)
        } else {
            DeepLinkCache.getInstance().doCacheDeepLink(this)
            DeepLinkCache.getInstance().clear()
            iShortLinkService.removePendingShortLink()
        }

        // 设置 ViewPager2
        setupViewPager(fragments)

        binding.navView.onItemSelectListener = { menuItem ->
            onNavItemSelected(this, menuItem)
        }
        // 底部导航栏背景设置
        window.setNavigationBarColor(Color.parseColor("#1F1F1F"))
        // Passing false keeps the navigation bar icons light, to suit the dark bar color set just
        // above.
        SystemBarsUtil.setLightNavigationBar(window, false)

        binding.navViewPersonal.let { personalBar ->
            personalBar.scanClickCallback = {
                AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.SCAN) {
                    ARouter.getInstance().build("/adw_scan/ScanNewActivity").navigation()
                }
            }
            personalBar.appsClickCallback = { openAggregatePage() }
            personalBar.settingsClickCallback = { openProfilePage() }
            personalBar.cardsClickCallback = {
                AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_CARDS_TAB) {
                    loginThenOpenConsumerBinding(this@HomeActivity)
                }
            }
            // 点击首页时回到顶部，失败只记录日志
            personalBar.homeClickCallback = {
                lifecycleScope.launch {
                    // Runs inside a coroutine wrapped in runCatching, so a failure in the fragment
                    // is logged and does not crash the tap handler.
                    runCatching { homeFragment.refreshPersonalFragment() }
                        .onFailure { e -> LogUtil.logErrorWithThrowable("HomeClickCallback", "Failed to move to top", e) }
                }
            }
        }
        // Applies to API levels above 34 only; setStatusBarColor2 here ignores its argument and
        // makes the status bar transparent.
        if (Build.VERSION.SDK_INT > 34) {
            setStatusBarColor2(R.color.transparent)
        }
    }

    override fun isTransparentStatusBarEnabled(): Boolean = true

    fun showGuideTip() {
        // Every exit of showGuideTip reports to WindowQueueManager: reset here, onTaskComplete
        // when already shown, in the listener's onRemoved callback, or on an exception. A path that skips
        // this leaves the queue waiting.
        if (!homeFragment.isPersonalVisible()) {
            WindowQueueManager.reset()
            return
        }
        // 引导只展示一次
        if (KvUtils.getString("STORE_KEY", "").isNotEmpty()) {
            WindowQueueManager.onTaskComplete()
            return
        }
        // The flag is written before the delayed coroutine starts, so even if building the guide
        // later throws, the tour is not offered again.
        KvUtils.put("STORE_KEY", "STORE_KEY")
        lifecycleScope.launch {
            try {
                // The one-second wait comes before the fragment refresh and the blur, so the
                // blurred snapshot of the container is taken after that content has been reloaded.
                delay(1000)
                homeFragment.refreshPersonalFragment()
                homeFragment.showEmergencyMessage()

                var mGaussian = Fglass.blur(findViewById<View>(R.id.container), 4f, 2f)
                homeFragment.reloadEmergencyMessage()

                var addCardGuideView = homeFragment.addCardGuideView
                var giftGuideView = homeFragment.giftGuideView
                var personalGuideView = homeFragment.personalGuideView
                var personalRootView = homeFragment.personalRootView
                var guideViewSetting = binding.navViewPersonal.guideViewSetting
                val guide1 = LayoutInflater.from(this@HomeActivity).inflate(R.layout.view_guide_1, null)
                val guide2 = LayoutInflater.from(this@HomeActivity).inflate(R.layout.view_guide_2, null)
                val guide5 = LayoutInflater.from(this@HomeActivity).inflate(R.layout.view_guide_5, null)
                // alwaysShow(true) turns off the library's own shown-once tracking for this label,
                // leaving the STORE_KEY check above as the only once-only rule. No page can be
                // dismissed by tapping outside it, so the tour moves on only through btnOk.
                NewbieGuide.with(this@HomeActivity).setLabel("guide1").alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance().setHighLightVisible(true)
                        .addHighLight(addCardGuideView, RelativeGuide(R.layout.view_guide_simple_1, Gravity.BOTTOM))
                        .setBackgroundBitmap(mGaussian).setHighLightPadding(2).setBackgroundColor(Color.parseColor("#A3000000")).setLayoutView(guide1)
                        .setEverywhereCancelable(false).setClickId(R.id.btnOk).setOnPageClickListener { v, controller ->
                            when (v.id) {
                                // Each page advances only on btnOk; on the last page showNextPage
                                // has no next page, which removes the guide and reaches onRemoved
                                // below.
                                R.id.btnOk -> controller.showNextPage()
                            }
                        }).addGuidePage(GuidePage.newInstance().addHighLight(giftGuideView, RelativeGuide(R.layout.view_guide_simple_2, Gravity.BOTTOM))
                        .setHighLightVisible(true).setBackgroundBitmap(mGaussian).setHighLightPadding(2).setBackgroundColor(Color.parseColor("#A3000000")).setLayoutView(guide2).setEverywhereCancelable(false)
                        .setClickId(R.id.btnOk).setOnPageClickListener { v, controller ->
                            when (v.id) {
                                R.id.btnOk -> controller.showNextPage()
                            }
                        }).addGuidePage(GuidePage.newInstance().addHighLight(personalGuideView, RelativeGuide(R.layout.view_guide_simple_3, Gravity.BOTTOM))
                        .setHighLightVisible(true).setBackgroundBitmap(mGaussian).setHighLightPadding(2).setBackgroundColor(Color.parseColor("#A3000000")).setEverywhereCancelable(false)
                        .setClickId(R.id.btnOk).setOnPageClickListener { v, controller ->
                            when (v.id) {
                                R.id.btnOk -> controller.showNextPage()
                            }
                        }).addGuidePage(GuidePage.newInstance().addHighLight(personalRootView, RelativeGuide(R.layout.view_guide_simple_4, Gravity.BOTTOM))
                        .setHighLightVisible(true).setBackgroundBitmap(mGaussian).setHighLightPadding(2).setBackgroundColor(Color.parseColor("#A3000000")).setEverywhereCancelable(false).setClickId(R.id.btnOk).setOnPageClickListener { v, controller ->
                            when (v.id) {
                                R.id.btnOk -> controller.showNextPage()
                            }
                        }).addGuidePage(GuidePage.newInstance().addHighLight(guideViewSetting, RelativeGuide(R.layout.view_guide_simple_5, Gravity.TOP))
                        .setHighLightVisible(true).setBackgroundBitmap(mGaussian).setHighLightPadding(2).setBackgroundColor(Color.parseColor("#A3000000")).setLayoutView(guide5).setEverywhereCancelable(false)
                        .setClickId(R.id.btnOk).setOnPageClickListener { v, controller ->
                            when (v.id) {
                                R.id.btnOk -> controller.showNextPage()
                            }
                        }).setOnGuideChangedListener(object : OnGuideChangedListener {
                        override fun onShowed(controller: Controller) {}
                        override fun onRemoved(controller: Controller) {
                            // The single normal exit of the tour: the queue is released only once
                            // the overlay has been removed, not when it is first shown.
                            WindowQueueManager.onTaskComplete()
                        }
                    }).show()
            } catch (e: Exception) {
                e.printStackTrace()
                WindowQueueManager.onTaskComplete()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is dereferenced with !!, so a null intent throws here; an intent without
        // extras returns with nothing changed.
        val extras = intent!!.extras ?: return
        if (extras.getBoolean(DeeplinkModelExt.isDeeplink)) {
            // 是deeplink跳转到首页
            val tab = extras.getString("tab")
            val target = extras.getString("target")
            LogUtil.logDebug("HomeActivity", "onNewIntent deeplink : $tab , target = $target")
            // The deep link target is stored for the view model even when no tab is given. For
            // example, tab "homeBusiness" with target "x" stores "x", selects the home item and
            // switches the scenario to BUSINESS.
            viewModel.pendingKey = target
            // 处理Tab切换
            if (tab != null) {
                switchTab(tab)
            }
        } else if (extras.containsKey("tab")) {
            val tab = extras.getString("tab")
            LogUtil.logDebug("HomeActivity", "onNewIntent ARouter : $tab")
            if (tab != null) {
                switchTab(tab)
            }
        } else {
            LogUtil.logDebug("HomeActivity", "onNewIntent: nothing .")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so this activity stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scanSwitchRoleEvent(event: ScanSwitchRoleEvent) {
        // Always returns to the personal scenario after a scan-triggered role switch, whatever the
        // current role is.
        binding.navView.selectedItemId(R.id.personal_business_home)
        viewModel.updateRole(UserScenario.PERSONAL)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRole(event: SwitchRoleEvent) {
        val role = event.role
        if (role != null) {
            // Only the strings handled in switchTab have an effect; any other role string is
            // ignored here.
            switchTab(role)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: GuideEvent) {
        showGuideTip()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoleChangeEvent(event: RoleChangeEvent) {
        // Only the skin value ORANGE selects the dark navigation bar and background; every other
        // value, including unknown ones, falls through to the light style.
        if (SkinUtil.getSkinColor() == "ORANGE") {
            applyDarkSystemBars()
        } else {
            applyLightSystemBars()
        }
    }

    fun switchTab(tab: String) {
        // Both cases select the same home item and differ only in the scenario sent to the view
        // model; the extra true argument is passed only for BUSINESS. Strings other than these two
        // do nothing.
        when (tab) {
            "home" -> {
                binding.navView.selectedItemId(R.id.personal_business_home)
                viewModel.updateRole(UserScenario.PERSONAL)
            }

            "homeBusiness" -> {
                binding.navView.selectedItemId(R.id.personal_business_home)
                viewModel.updateRole(UserScenario.BUSINESS, true)
            }
        }
    }

    override fun setStatusBarColor2(color: Int) {
        SystemBarsUtil.setTransparentStatusBar(this)
    }

    fun applyDarkSystemBars() {
        val window: Window = window
        val windowInsetsController: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, window.decorView)!!
        window.setNavigationBarColor(Color.parseColor("#1F1F1F"))
        // false keeps navigation bar icons light, for contrast with the dark bar color set just
        // above.
        windowInsetsController.isAppearanceLightNavigationBars = false
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.adw_ref_neutral_neutral_11))
    }

    fun applyLightSystemBars() {
        val window: Window = window
        val windowInsetsController: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, window.decorView)!!
        window.setNavigationBarColor(Color.WHITE)
        // true makes navigation bar icons dark so they stay visible on the white bar.
        windowInsetsController.isAppearanceLightNavigationBars = true
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the home screen and its
        // state stay alive when the user presses back.
        moveTaskToBack(true)
    }

    fun createHomeFragment() = HomeFragment()

    private fun createFragmentList(homeActivity: HomeActivity): List<HomeFragment> {
        return listOf(homeActivity.homeFragment)
    }

    private fun onScenarioChanged(homeActivity: HomeActivity, role: UserScenario?) {
        LogUtil.logDebug("HomeActivity", "initObserver: $role")
        when (role) {
            // Exactly one of the two bottom bars is visible at a time: the personal bar for
            // PERSONAL, the menu-based navView for BUSINESS.
            UserScenario.PERSONAL -> {
                binding.navView.setGone()
                binding.navViewPersonal.setVisible()
            }

            UserScenario.BUSINESS -> {
                binding.navView.setVisible()
                binding.navViewPersonal.setGone()
                // The business menu is inflated into navView on every BUSINESS emission, not only
                // on the first one.
                homeActivity.inflateBottomMenu(R.menu.bottom_nav_menu_business, R.color.business_tint)
            }

            // A null scenario leaves both bars as they were.
            null -> {}
        }
    }

    private fun onNavItemSelected(homeActivity: HomeActivity, menuItem: MenuItem): Boolean {
        return homeActivity.onMenuItemSelected(menuItem)
    }

    fun inflateBottomMenu(@MenuRes menuResId: Int, @ColorRes colorRes: Int) {
        binding.navView.inflateMenu(menuResId)
    }

    fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        LogUtil.logDebug("HomeActivity", "initUseVp2: ${menuItem.title}")
        // Starts from the page already shown; only the home item changes this index, so scan and
        // card items never move the pager.
        var currentIndex = binding.vpContainer.currentItem
        when (menuItem.itemId) {
            R.id.personal_scan -> {
                AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.SCAN) {
                    openPersonalScan()
                }
                // Scan items return false right after launching (or being blocked by the feature
                // check), so the bar does not mark them as selected.
                return false
            }

            R.id.business_scan -> {
                AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.SCAN) {
                    openBusinessScan()
                }
                return false
            }

            R.id.personal_cards -> {
                AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_CARDS_TAB) {
                    loginThenOpenConsumerBinding(this)
                }
            }

            R.id.business_cards -> {
                AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.BUSINESS_CARDS_TAB) {
                    openBusinessMenuBinding()
                }
            }

            // ---- 首页/商业首页 ----
            R.id.personal_business_home -> {
                currentIndex = 0
            }
        }
        // 检查是否尝试重复点击同一个 item
        if (currentIndex == binding.vpContainer.currentItem) {
            // When the index did not change, which includes both card items, the method returns
            // false and skips the page switch and status bar update.
            return false
        }
        // 切换 ViewPager 当前显示的 Fragment
        try {
            binding.vpContainer.setCurrentItem(currentIndex, false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // 恢复状态栏黑色字体
        SystemBarsUtil.setLightStatusBar(window, true)
        return true
    }

    fun openAggregatePage() {
        // With no current user, or a null or empty aggregatePageUrl, the fallback below is used
        // instead of the H5 page.
        val userBean: UserBean? = UserInfoHelper.getCurrentUserBean()

        val aggregatePageUrl = userBean?.aggregatePageUrl

        // URL 为空时执行备用逻辑
        if (aggregatePageUrl.isNullOrEmpty()) {
            // The event also reaches onSwitchRole in this activity, but switchTab has no
            // "services" branch, so here it only notifies other subscribers before ServiceActivity
            // opens.
            EventBus.getDefault().post(SwitchRoleEvent("services"))
            startActivity(Intent(baseContext, ServiceActivity::class.java))
        } else WalletH5.getInstance().openByUrl(aggregatePageUrl)
    }

    fun openProfilePage() {
        // The destination follows the current scenario; while roleState holds null, tapping
        // settings navigates nowhere.
        when (viewModel.roleState.value) {
            UserScenario.PERSONAL -> {
                ARouter.getInstance().build("/adw_profile/MePageActivity").navigation()
            }

            UserScenario.BUSINESS -> {
                ARouter.getInstance().build("/adw_profile/BusinessProfileFragment").navigation()
            }

            null -> {}
        }
    }

    companion object {

        private fun openPersonalScan() {
            ARouter.getInstance().build("/adw_scan/ScanActivity").navigation()
        }

        private fun openBusinessScan() {
            ARouter.getInstance().build("/adw_scan/ScanActivity").navigation()
        }

        /**
         * Needs the activity instance because the login check in ensureLoggedIn reads that
         * activity's view model.
         */
        private fun loginThenOpenConsumerBinding(homeActivity: HomeActivity) {
            homeActivity.ensureLoggedIn {
                openConsumerMenuBinding()
            }
        }

        private fun openConsumerMenuBinding() {
            WalletH5.getInstance().openByUrl(WalletH5Url.getCardUrl("CONSUMER", "MENU_BINDING"))
        }

        private fun openBusinessMenuBinding() {
            WalletH5.getInstance().openByUrl(WalletH5Url.getCardUrl("BUSINESS", "MENU_BINDING"))
        }

    }

    fun ensureLoggedIn(action: () -> Unit) {
        // The action runs only when the view model reports KYC certification; otherwise the
        // migration flow is started with the view model's status text, loading and back-navigation
        // events, and this method never calls the action.
        if (viewModel.isKycCertified) action()
        else MigrationHelper.handleMigration(
            this,
            viewModel.statusText,
            viewModel.loadingEvent,
            viewModel.navigateBackEvent
        )
    }
}
