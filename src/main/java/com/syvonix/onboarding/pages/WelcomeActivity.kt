/*
 * Drives the welcome screen for a returning user: it shows the cached user's masked phone number
 * and offers login, switching account, sign-up and a language switch. On entry, cacheUserInfo
 * copies the current user's phone and country into LoginInfoManager, RegisterInfoManager and the
 * view model, and later steps read those values back. Pressing next encodes the phone for RDS and
 * asks PhoneViewModel to check registration. The result comes back through stateLiveData and is
 * routed by its action in navigateByRegisterState, sometimes behind an upgrade prompt. EventBus
 * registration in initIntentData is paired with unregistering in onDestroy, and the subscribers
 * recreate or finish the page.
 */
package com.syvonix.onboarding.pages

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEmergency
import com.syvonix.common.constants.WelcomePageConstant
import com.syvonix.common.constants.getEmergencyJson
import com.syvonix.common.dialog.SwitchLanguageDialog
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.common.utils.WindowQueueManager
import com.syvonix.common.view.SwitchLanguageView
import com.syvonix.emergency.message.EmergencyMessageConfig
import com.syvonix.emergency.utils.showInActivity
import com.syvonix.lib.bizapi.event.LanguageChangeEvent
import com.syvonix.lib.bizapi.event.LoginSuccessEvent
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.ActivityWelcomeBinding
import com.syvonix.onboarding.pages.error.NoSignUpActivity
import com.syvonix.onboarding.pages.etb.RegisterChoiceActivity
import com.syvonix.onboarding.pages.phone.PhoneBehaviorManager
import com.syvonix.onboarding.pages.phone.PhoneViewModel
import com.syvonix.onboarding.uistate.UserRegisterState
import com.syvonix.onboarding.util.LoginHelper
import com.syvonix.service.WalletService
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus

/**
 * 欢迎页面
 */
@Route(path = "/adw_onboarding/WelcomeActivity")
class WelcomeActivity : BaseMVVMActivity<ActivityWelcomeBinding, PhoneViewModel>() {

    /**
     * Log tag used by showEmergencyMessage.
     */
    private val tag = "WelcomeActivity"

    override fun initView() {
    }

    override fun initData() {
        // The result is routed onward when action is non-empty or the network call failed. The
        // error page opens only for a successful call with an empty action. Example:
        // isNetworkSuccess=false with action=null goes to navigateByRegisterState and ends in its
        // fallback branch.
        viewModel.stateLiveData.observe(this) { info ->
            if (info == null) {
                return@observe
            }
            if (info.action.isNullOrEmpty().not() || info.isNetworkSuccess.not()) {
                // Navigation runs here only when checkUpgrade returns false. When it returns true,
                // navigation is left to the lambda handed to it.
                if (UpgradeUtils.checkUpgrade(
                        this,
                        info.forceUpgradeInfo,
                        info.upgradeInfo
                    ) {
                        navigateByRegisterState(info)
                    }.not()
                ) {
                    navigateByRegisterState(info)
                }
            } else {
                // 登录返回结果不正确，异常路由到错误页
                ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                // The action is passed as empty because this branch is reached only when action is
                // null or empty.
                reportConsultException("", info.traceId, info.errorCode)
            }
        }
    }

    /**
     * cacheUserInfo must run before any click can fire. navigateByRegisterState reads
     * LoginInfoManager.phoneNumber, and the migrate route reads viewModel.countryCode, both filled
     * there.
     */
    override fun initIntentData() {

        //重置弹窗队列
        WindowQueueManager.reset()
        //注册eventbus
        EventBus.getDefault().register(this)
        // 设置页面皮肤
        changeSkin("YELLOW")
        // 设置欢迎页面是否显示
        WelcomePageConstant.setWelcomePageShown(true)

        WalletService.reportRds(
            baseContext.applicationContext, RDSConstant.pwdLoginPageId,
            ""
        )

        //缓存用户信息到loginInfo中
        cacheUserInfo()

        //用户信息
        val userInfo = UserInfoHelper.getCurrentUserBean()
        // With no current user the text is set to null and the label stays empty.
        binding.txvPhoneNum.text = userInfo?.getMaskFormatPhoneNumber()

        binding.txvSwitchAccount.setOnClickWithDelay {
            openStartPage()
        }

        binding.btnNext.setOnClickWithDelay {
            // With no user or no phone number the click does nothing, so no check is requested.
            userInfo?.phoneNumber?.let { phoneNumber ->
                // rds加密，登录前需要先加密
                sendRdsControlClick()
                // The same encoded value is stored as registerEntryType and sent with the
                // registration check.
                val encodeData = WalletService.encodeRdsRequest(
                    this,
                    phoneNumber,
                    null,
                    null
                )
                RegisterInfoManager.apply {
                    registerEntryType = encodeData
                    //entryType 业务字段：登录
                    entryType = RegisterEntryTypeEnum.LOGIN.value
                }

                // Cleared for this manual entry, so the flow started here is marked as
                // non-biometric.
                PhoneBehaviorManager.biometricFlag = false

                //查询手机号状态：注册登录分流
                viewModel.userRegistrationCheck(this, phoneNumber, encodeData)
            }
        }

        // 注册入口
        binding.txvSignUp.setOnClickWithDelay {
            // 检查是否需要升级
            if (UpgradeUtils.checkUpgradeAlt(this) {
                    openRegisterChoice()
                }.not()) {
                // When the etb_enable config is on, or missing and defaulting to false is
                // overridden, both paths lead to RegisterChoiceActivity. With it off, the direct
                // sign-up path is taken.
                if (WalletService.getBoolConfig2("etb_enable", false)) {
                    openRegisterChoice()
                } else {
                    // Clears earlier registration and KYC data, then sets entryType last so this
                    // entry type is the value left behind.
                    RegisterInfoManager.apply {
                        clear()
                        EtbApplyKycHelper.clearAll()
                        //entryType 业务字段：注册
                        entryType = RegisterEntryTypeEnum.REGIST_NTB.value
                    }
                    startActivity(Intent(this, RegisterActivity::class.java))
                }
            }

        }

        // 语言选择
        binding.changeLanguage.setOnClickWithDelay {
            val dialog = SwitchLanguageDialog()
            dialog.show(supportFragmentManager, "switchLanguage")
        }

        // 切换语言监听
        binding.switchLanguageBtn.setLanguageChangeListener(object : SwitchLanguageView.LanguageChangeListener{
            // Updates texts and the back icon in place on a language change from this view. A
            // LanguageChangeEvent from the bus instead recreates the whole activity.
            override fun onLanguageChanged(language: String) {
                //  设置 LayoutDirection
                LanguageHelper.applyLayoutDirection(this@WelcomeActivity)
                //更新UI
                binding.txvLastPhoneTip.text = getString(R.string.onboarding_last_moblie_number)
                binding.btnNext.setButtonText(getString(R.string.onboarding_login_button_title))
                binding.ivBack.setImageDrawable(ContextCompat.getDrawable(this@WelcomeActivity, R.drawable.icon_register_choice_back))
                binding.txvSwitchAccount.text = getString(R.string.welcome_switch_account)
                binding.txvSignUp.setButtonText(getString(R.string.phone_fragment_title))
            }
        })

        //应用管理：强升软升
        UpgradeUtils.checkForceUpgrade(this)

        //生物特征自动登录
        checkAutoLogin()
    }

    /**
     * Opens the biometric auto-login screen only when the need_auto_login extra is present and
     * true. An absent or false extra leaves the user on this page.
     */
    fun checkAutoLogin() {
        if (intent.hasExtra("need_auto_login")) {
            if (intent.getBooleanExtra("need_auto_login", false)) {
                ARouter.getInstance().build("/adw_onboarding/AutoBiometricLoginActivity")
                    .navigation()
            }
        }
    }

    fun navigateByRegisterState(registerState: UserRegisterState) {
        // Both login branches open the same login screen. They differ only in the marker written
        // to LoginInfoManager.loginMethod beforehand.
        when (registerState.action) {
            "PAGE_NORMAL_LOGIN" -> {
                LoginInfoManager.apply {
                    loginMethod = "PIN_LOGIN"
                }
                val loginState =
                    ARouter.getInstance().build("/adw_onboarding/LoginState").navigation() as ILoginState
                // Filled by cacheUserInfo from the current user, so it may be null if no user was
                // cached.
                val phoneNumber = LoginInfoManager.phoneNumber
                loginState.startLoginActivity(phoneNumber, true, false)
            }

            "PAGE_BIOMETRIC_LOGIN" -> {
                LoginInfoManager.apply {
                    loginMethod = "BIOMETRIC_LOGIN"
                }
                val loginState =
                    ARouter.getInstance().build("/adw_onboarding/LoginState").navigation() as ILoginState
                val phoneNumber = LoginInfoManager.phoneNumber
                loginState.startLoginActivity(phoneNumber, true, false)
            }

            "PAGE_VERIFY_RISK",
            "PAGE_VERIFY_CANCEL" -> {
                //无需处理
            }

            "PAGE_MAIN_APP_REGISTRATION" -> {
                startActivity(Intent(this, NoSignUpActivity::class.java))
            }

            "PAGE_MIGRATE_REGISTRATION" -> {
                val migrateFlow =
                    ARouter.getInstance()
                        .build("/adw_onboarding/MigrateRegisterWelcomeActivity")
                        .withString(
                            "MIGRATE_WELCOME_PHONE_NUMBER",
                            LoginInfoManager.phoneNumber
                        )
                        .withString("MIGRATE_WELCOME_COUNTRY_CODE", viewModel.countryCode)
                // The country code comes from the view model, which cacheUserInfo set.
                migrateFlow.navigation()
            }

            else -> {
                // ILLEGAL_COUNTRY only shows a toast and keeps the user here. Any other unknown
                // action or error opens the common error page.
                if (TextUtils.equals(registerState.errorCode, "ILLEGAL_COUNTRY")) {
                    ToastUtil.showShortToast(registerState.errorMsg)
                } else {
                    // 登录返回结果不正确，异常路由到错误页
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                }
                // The exception is reported only for network failures. Example: action "X" with
                // isNetworkSuccess=true shows the error page but records nothing.
                if (!registerState.isNetworkSuccess) {
                    reportConsultException(
                        registerState.action,
                        registerState.traceId,
                        registerState.errorCode
                    )
                }
            }
        }
    }

    fun openStartPage() {
        ARouter.getInstance().build("/adw_onboarding/StartActivity").navigation()
    }

    /**
     * The same phone and country go into both managers, so login and registration flows start from
     * identical values. A null user writes nulls to all five fields.
     */
    fun cacheUserInfo() {
        val userInfo = UserInfoHelper.getCurrentUserBean()

        LoginInfoManager.apply {
            phoneNumber = userInfo?.phoneNumber
            countryCode = userInfo?.countryCode
        }

        RegisterInfoManager.apply {
            phoneNumber = userInfo?.phoneNumber
            countryCode = userInfo?.countryCode
        }
        viewModel.countryCode = userInfo?.countryCode
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initIntentData so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: LanguageChangeEvent) {
        // Rebuilds the activity so its views reload resources for the new language.
        ActivityCompat.recreate(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent){
        //收到登录成功消息后，关闭当前页面
        finish()
    }

    override fun onPause() {
        // Cleared here; initIntentData is the place that sets it to true.
        WelcomePageConstant.setWelcomePageShown(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from building or showing the emergency message is printed, not thrown, so
        // resuming the page continues.
        try {
            showEmergencyMessage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 状态栏透明*/
    override fun isTransparentStatusBarEnabled(): Boolean {
        return true
    }

    private fun showEmergencyMessage() {
        // The message is shown only when JSON exists for the onboarding key, its visible flag is
        // true, and the text under the current language code is non-empty. Every other case hides
        // the message view.
        val emergencyJson = getEmergencyJson(AMCSEmergency.ON_BOARDING)
        LogUtil.logDebug(tag, "welcome emergency : $emergencyJson")
        if (emergencyJson != null) {
            //根据key获取当前语言下的本地化文案
            var localizeDisMessage = emergencyJson.optString(LanguageHelper.getLanguageCode())
            val isVisible = emergencyJson.optBoolean("visible")
            if (isVisible && localizeDisMessage.isNotEmpty()) {
                showInActivity(
                    EmergencyMessageConfig(
                        localizeDisMessage,
                        ""
                    )
                )
            } else {
                binding.emergencyMessageView.visibility = View.GONE
            }
        } else {
            binding.emergencyMessageView.visibility = View.GONE
        }
    }

    private fun reportConsultException(action: String?, traceId: String?, errorCode: String?) {
        // Error codes in LoginHelper.identifyUnavailableCodes are never recorded. A null or empty
        // errorCode or traceId is sent as the text "null".
        if (LoginHelper.identifyUnavailableCodes.contains(errorCode)) {
            return
        }
        MonitorWrapperUtil.recordEventFull(
            "register.consult_exception",
            "register.consult_WelcomeActivity",
            if (errorCode.isNullOrEmpty()) "null" else errorCode,
            if (traceId.isNullOrEmpty()) "null" else traceId,
        )
    }

    private fun sendRdsControlClick() {
        val rdsClient = WalletService.getRdsClient()
        // If no RDS client is available, the click is silently not recorded.
        rdsClient?.onControlClick(
            RDSConstant.pwdLoginPageId,
            RDSConstant.loginNextBtnPhoneId
        )
    }

    private fun openRegisterChoice() {
        val intent = Intent(this, RegisterChoiceActivity::class.java)
        startActivity(intent)

        // The attribution event is tracked after starting the screen, from both the upgrade
        // callback and the etb_enable path.
        AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_ATTEMPTED_SIGNUP)
    }

    companion object

}
