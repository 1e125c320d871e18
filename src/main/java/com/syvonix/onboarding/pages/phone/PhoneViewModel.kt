/*
 * Checks an entered phone number with the backend and turns the answer into a UserRegisterState
 * that the page observes through stateLiveData. Each check first runs DFPHandler.runRequest, which
 * takes a failure callback and a success block. The success block sends a
 * CheckUserRegisterRequest, copies the result into the LoginInfoManager and RegisterInfoManager
 * singletons, and stores any H5 version info. It then either starts RDS verification or posts the
 * result's action straight away. When verification succeeds, the same check runs again with
 * PhoneBehaviorManager.biometricFlag set. Failed responses can open a risk or blocked screen
 * through showRiskRejectPage; countryCode must be set before any check runs.
 */
package com.syvonix.onboarding.pages.phone

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.utils.BackAction
import com.syvonix.common.utils.DFPHandler
import com.syvonix.common.utils.RouterUtils
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.lib.bizapi.service.IH5VersionService
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.onboarding.R
import com.syvonix.onboarding.bean.request.CheckUserRegisterRequest
import com.syvonix.onboarding.bean.result.CheckUserRegisterResult
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.pages.error.LoginRiskRejectActivity
import com.syvonix.onboarding.repository.RegisterRepository
import com.syvonix.onboarding.uistate.UserRegisterState
import com.syvonix.onboarding.util.MonitorHelper
import com.syvonix.service.WalletService
import com.syvonix.util.LogUtil
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Accepts digits only, 7 to 15 of them: "1234567" matches, while "123456" and "+1234567" do
     * not.
     */
    val globalPhoneRegex = Regex("^[0-9]{7,15}$")
    /**
     * Requires exactly 10 digits with a non-zero first digit: "7701234567" matches, while
     * "0770123456" and "770123456" do not.
     */
    val iraqPhoneRegex = Regex("^[1-9]\\d{9}$")
    /**
     * The repository is created on first use and then reused by every check this view model runs.
     */
    private val repositoryLazy by lazy { createRepository() }
    private fun  createRepository() = RegisterRepository()
    private fun getRegisterRepository() = repositoryLazy
    private val logTag = "PhoneViewModel"

    /**
     * States are posted with postValue because both check paths reach this event from background
     * coroutines, such as the IO block and callbacks.
     */
    private val stateEvent = SingleLiveEvent<UserRegisterState>()
    val stateLiveData: LiveData<UserRegisterState> = stateEvent

    /**
     * countryCode is put in front of the number in every request and copied into both info
     * managers. If it is null, the string template writes "null-" into the request, so callers
     * must set it first.
     */
    var countryCode: String ?= null
    var regionCode: String? = null

    /**
     * consult phone is auto or click
     */
    private fun reportPhoneCheck(context: Context, phone: String) {
        // Labels the check "auto" once a retry has set biometricFlag after a successful
        // verification, and "click" otherwise. The count sent to monitoring comes from
        // PhoneBehaviorManager, using its stored suffixes and this phone. The phone here already
        // carries the country-code prefix.
        var checkType = "click"
        if (PhoneBehaviorManager.biometricFlag) {
            checkType = "auto"
        }
        val phoneCountAll = PhoneBehaviorManager.countUniquePhoneNums(PhoneBehaviorManager.consultPhoneNumSuffix, phone)
        MonitorHelper.recordConsultMonitor(context, checkType, phoneCountAll.toString())
    }

    /**
     * Always sends the login action and posts no loading event. If the DFP step fails, it shows a
     * throttled network toast on a network error, and otherwise opens the common error page with
     * backToWelcome set.
     */
    fun userRegistrationBiometricCheck(context: Context, phoneNumber: String, rdsData: String, securityId: String? = null) {
        viewModelScope.launch {
            DFPHandler.runRequest({ _: String, isNetworkError: Boolean? ->
                if (isNetworkError == true) {
                    ToastUtil.showNetworkErrorThrottled()
                } else {
                    ARouter.getInstance()
                        .build("/adw_common/CommonErrorActivity")
                        .withBoolean("backToWelcome", true)
                        .navigation()
                }
            }, {
                // Runs on IO after waiting 500 ms, so every state below is posted from a
                // background thread.
                viewModelScope.launch(Dispatchers.IO) {
                    delay(500)
                    val request = CheckUserRegisterRequest().apply {
                        // With countryCode "964" and phoneNumber "7701234567", the request number
                        // becomes "964-7701234567".
                        this.phoneNumber = "$countryCode-$phoneNumber"
                        this.requestData = rdsData
                        this.securityId = securityId
                        action = "PAGE_MAIN_APP_LOGIN"
                        with(envInfo) {
                            extendInfo["antDeviceToken"] = WalletService.getSecurityToken()
                        }
                    }
                    //检测是否人工录入
                    reportPhoneCheck(context, request.phoneNumber)

                    val response = getRegisterRepository().userRegistrationCheck(request)
                    LogUtil.logDebug(logTag, "biometricCheck ${response.isSuccess()}-${response.errorCode}")
                    if (response.isSuccess()) {
                        val result = response.data as CheckUserRegisterResult
                        // Runs before the writes below, so whatever clearSession resets is then
                        // filled again with this response's values.
                        LoginInfoManager.clearSession()
                        LogUtil.logDebug(logTag, "biometricCheck phoneNumber $phoneNumber-result-${result.phoneNumber}")
                        LoginInfoManager.phoneNumber = phoneNumber
                        LoginInfoManager.countryCode = countryCode
                        LoginInfoManager.newDeviceLogin = result.newDeviceLogin
                        RegisterInfoManager.countryCode = countryCode
                        RegisterInfoManager.phoneNumber = phoneNumber
                        RegisterInfoManager.registerEntryType = result.action
                        LoginInfoManager.loginType = result.extendInfo["userId"]
                        // Only an activation result copies profile fields into
                        // RegisterInfoManager. For any other action, the earlier profile values
                        // are left as they were.
                        if (result.action == "PAGE_MAIN_APP_ACTIVATION") {
                            RegisterInfoManager.avatarUrl = result.avatarUrl
                            RegisterInfoManager.email = result.email
                            RegisterInfoManager.gender = result.gender
                            RegisterInfoManager.birthday = result.birthday
                            RegisterInfoManager.firstName = result.firstName
                            RegisterInfoManager.lastName = result.lastName
                        }

                        // Worked out before verification, because a forced upgrade skips
                        // verification. In that case the result's action is posted together with
                        // forceUpgradeInfo.
                        val isForceUpgrade = UpgradeUtils.isForceUpgrade(result.forceUpgradeInfo)
                        if (result.h5RemoteVersionInfo != null) {
                            // The router path is resolved to an IH5VersionService, and the remote
                            // version is saved only when the response includes one.
                            val h5VersionService = ARouter.getInstance()
                                .build("/adw_onboarding/h5VersionInfo")
                                .navigation() as IH5VersionService
                            h5VersionService.saveRemoteVersion(result.h5RemoteVersionInfo)
                        }

                        // Verification starts only when the response has a non-empty securityId
                        // and no forced upgrade applies. Otherwise the state carries result.action
                        // directly.
                        if (result.securityId.isNotEmptyValue() && !isForceUpgrade) {
                            VerityInfoManger.apply {
                                // startVerify reads the RDS data back from VerityInfoManger, so it
                                // must be stored before the call.
                                rds = rdsData
                            }
                            // The callback posts nothing when data is null, so the page then
                            // receives no state for this attempt.
                            VerifyHelper.startVerifyRds(
                                "userRegistrationBiometricCheck",
                                result.securityId,
                                OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                                OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                                "",
                                null,
                                LoginInfoManager.phoneNumber,
                                null,
                                VerityInfoManger.rds,
                                LoginInfoManager.countryCode,
                                result.verificationMethods?.toMutableList(),
                                null,
                                null,
                                null,
                                null
                            ) { data: VerifyCallbackBean? ->
                                data?.let {
                                    if (it.success) {
                                        // The retry runs this method again with the returned
                                        // securityId. Each pass that gets a securityId back starts
                                        // another verification, and the chain stops once a
                                        // response has none or a forced upgrade applies.
                                        retryBiometricCheck(context, phoneNumber, rdsData, result.securityId)
                                    } else {
                                        stateEvent.postValue(UserRegisterState(true, "PAGE_VERIFY_CANCEL", "", "", result.traceId, result.forceUpgradeInfo, result.upgradeInfo))
                                    }
                                }
                            }
                        } else {
                            stateEvent.postValue(UserRegisterState(true, result.action, "", "", result.traceId, result.forceUpgradeInfo, result.upgradeInfo))
                        }
                    } else {
                        // Risk codes schedule their screen after 100 ms and post PAGE_VERIFY_RISK
                        // at once. RDS_REJECT_ERROR posts success=true with an empty action. Every
                        // other failure posts success=false, and none of these failure states
                        // carries the error code or message.
                        if (showRiskRejectPage(context, response.errorCode, response.errorMsg, 100)) {
                            stateEvent.postValue(UserRegisterState(true, "PAGE_VERIFY_RISK", "", "", "", "", ""))
                        } else if (TextUtils.equals(response.errorCode, "RDS_REJECT_ERROR")) {
                            stateEvent.postValue(UserRegisterState(true, "", "", "", "", "", ""))
                        } else {
                            stateEvent.postValue(UserRegisterState(false, "", "", "", "", "", ""))
                        }
                    }
                }

            })
        }

    }

    /**
     * Sets biometricFlag before retrying so that reportPhoneCheck records the next attempt as
     * "auto". Nothing here resets the flag afterwards.
     */
    private fun retryBiometricCheck(context: Context, phoneNumber: String, rdsData: String, securityId: String?) {
        PhoneBehaviorManager.biometricFlag = true
        userRegistrationBiometricCheck(context, phoneNumber, rdsData, securityId)
    }

    /**
     * Returns the launched Job so the caller can cancel or wait on it. The loading event is posted
     * before the DFP step. On a DFP failure it asks the page to navigate back, then shows either
     * the network toast or the error page, without backToWelcome.
     */
    fun userRegistrationCheck(context: Context, phoneNumber: String, rdsData: String, securityId: String? = null, isLogin: Boolean? = true): Job {
        return viewModelScope.launch {
            loadingEvent.postValue("")
            DFPHandler.runRequest({ _: String, isNetworkError: Boolean? ->
                navigateBackEvent.postValue(true)
                if (isNetworkError == true) {
                    ToastUtil.showNetworkErrorThrottled()
                } else {
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                }
            }, {
                launchWithLoadingAndCollect(
                    loadingMessage = "",
                    requestBlock = {
                        val request = CheckUserRegisterRequest().apply {
                            this.phoneNumber = "$countryCode-$phoneNumber"
                            this.requestData = rdsData
                            this.securityId = securityId
                            // isLogin true or null sends "PAGE_MAIN_APP_LOGIN", and only false
                            // sends "PAGE_MAIN_APP_REGISTRATION".
                            action = if (isLogin == true || isLogin == null) "PAGE_MAIN_APP_LOGIN" else "PAGE_MAIN_APP_REGISTRATION"
                            with(envInfo) {
                                extendInfo["antDeviceToken"] = WalletService.getSecurityToken()
                            }
                        }
                        //检测是否人工录入
                        reportPhoneCheck(context, request.phoneNumber)
                        getRegisterRepository().userRegistrationCheck(request)
                    },
                    listenerBuilder = {
                        this.setOnSuccess {
                            // Fills the managers the same way as the biometric path, with
                            // clearSession first. Here the result arrives already typed through
                            // the success listener.
                            val result = it
                            LoginInfoManager.clearSession()
                            LoginInfoManager.phoneNumber = phoneNumber
                            LoginInfoManager.countryCode = countryCode
                            LoginInfoManager.newDeviceLogin = result.newDeviceLogin
                            RegisterInfoManager.countryCode = countryCode
                            RegisterInfoManager.phoneNumber = phoneNumber
                            RegisterInfoManager.registerEntryType = result.action
                            LoginInfoManager.loginType = result.extendInfo["userId"]
                            if (result.action == "PAGE_MAIN_APP_ACTIVATION") {
                                RegisterInfoManager.avatarUrl = result.avatarUrl
                                RegisterInfoManager.email = result.email
                                RegisterInfoManager.gender = result.gender
                                RegisterInfoManager.birthday = result.birthday
                                RegisterInfoManager.firstName = result.firstName
                                RegisterInfoManager.lastName = result.lastName
                            }

                            val isForceUpgrade = UpgradeUtils.isForceUpgrade(result.forceUpgradeInfo)
                            if (result.h5RemoteVersionInfo != null) {
                                val h5VersionService = ARouter.getInstance()
                                    .build("/adw_onboarding/h5VersionInfo")
                                    .navigation() as IH5VersionService
                                h5VersionService.saveRemoteVersion(result.h5RemoteVersionInfo)
                            }


                            // This path also requires isLogin == true, so a null isLogin sends the
                            // login action but skips verification and posts result.action.
                            if (result.securityId.isNotEmptyValue() && isLogin == true && !isForceUpgrade) {
                                VerityInfoManger.apply {
                                    rds = rdsData
                                }

                                VerifyHelper.startVerifyRds(
                                    "userRegistrationCheck",
                                    result.securityId,
                                    OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                                    OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                                    "",
                                    null,
                                    LoginInfoManager.phoneNumber,
                                    null,
                                    VerityInfoManger.rds,
                                    LoginInfoManager.countryCode,
                                    result.verificationMethods?.toMutableList(),
                                    null,
                                    null,
                                    null,
                                    null
                                ) { data: VerifyCallbackBean? ->
                                    data?.let {
                                        if (it.success) {
                                            // Passes isLogin through so that the retried request
                                            // keeps the same action.
                                            retryRegistrationCheck(context, phoneNumber, rdsData, result.securityId, isLogin)
                                        } else {
                                            stateEvent.postValue(UserRegisterState(true, "PAGE_VERIFY_CANCEL", "", "", result.traceId, result.forceUpgradeInfo, result.upgradeInfo))
                                        }
                                    }
                                }
                            } else {
                                stateEvent.postValue(UserRegisterState(true, result.action, "", "", result.traceId, result.forceUpgradeInfo, result.upgradeInfo))
                            }
                        }
                        this.setOnFailed { code, msg, _ ->
                            if (showRiskRejectPage(context, code, msg)) {
                                stateEvent.postValue(UserRegisterState(true, "PAGE_VERIFY_RISK", msg, code, "", "", ""))
                            } else {
                                stateEvent.postValue(UserRegisterState(false, "", msg, code, "", "", ""))
                            }
                        }
                    })
            })
        }

    }

    /**
     * Works like retryBiometricCheck, but re-enters the loading-wrapped check and keeps isLogin.
     */
    private fun retryRegistrationCheck(context: Context, phoneNumber: String, rdsData: String, securityId: String?, isLogin: Boolean?) {
        PhoneBehaviorManager.biometricFlag = true
        userRegistrationCheck(context, phoneNumber, rdsData, securityId, isLogin)
    }

    /**
     * Applies the Iraqi pattern only when countryCode contains "964", and any other or null code
     * returns true. With "964", "7701234567" passes and "07701234567" fails. Because the test is
     * contains, "+964" also matches.
     */
    fun isIraqPhoneValid(phone: String): Boolean {
        if (countryCode?.contains("964") == true) {
            return iraqPhoneRegex.matches(phone)
        }
        return true
    }

    /**
     * Ignores countryCode; only the digit count and the digits-only rule are checked.
     */
    fun isGlobalPhoneValid(phone: String): Boolean {
        return globalPhoneRegex.matches(phone)
    }

    /**
     * Returns true at once for the four handled code groups, while the screen itself opens later,
     * after delayTime on IO and then on Main. The caller therefore posts its state before that
     * navigation happens. A null errorCode matches none of the branches.
     */
    private fun showRiskRejectPage(context: Context, errorCode: String?, errorMsg: String?, delayTime: Long = 50): Boolean {
        when {
            TextUtils.equals(
                errorCode, "RISK_REJECT_DEVICE_LOGIN"
            ) -> {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(delayTime)
                    // Switches to Main because router navigation starts UI.
                    withContext(Dispatchers.Main) {
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity").withString(
                            "errorMsg", errorMsg
                        ).withString("errorTitle", context.getString(R.string.login_device_blocked_title))
                            .withString("btnMsg", context.getString(R.string.common_btn_ok)).navigation()
                    }

                }
                return true
            }

            // Both frozen-account codes open the same frozen page, with onlyFinish set and the
            // server message shown.
            TextUtils.equals(
                errorCode, "USER_IS_FREEZED"
            ) || TextUtils.equals(
                errorCode, "ACCOUNT_FROZEN"
            ) -> {

                viewModelScope.launch(Dispatchers.IO) {
                    delay(delayTime)
                    withContext(Dispatchers.Main) {
                        ARouter.getInstance().build("/adw_common/CommonUserFrozen")
                            .withBoolean("onlyFinish", true)
                            .withString("errorMsg", errorMsg)
                            .navigation()
                    }
                }
                return true
            }

            TextUtils.equals(
                errorCode, "RISK_REJECT"
            ) -> {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(delayTime)
                    withContext(Dispatchers.Main) {
                        // Opens LoginRiskRejectActivity through the given context, with no extras
                        // added to the intent.
                        Intent(context, LoginRiskRejectActivity::class.java).apply {

                        }.also { intent ->
                            context.startActivity(intent)
                        }
                    }
                }
                return true
            }

            TextUtils.equals(
                errorCode, "LOGIN_FAIL_REACH_CEILING"
            ) -> {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(delayTime)
                    withContext(Dispatchers.Main) {
                        // Shows the server message in a blocked dialog whose back action finishes
                        // the page and returns to the welcome screen.
                        RouterUtils.showBlockedDialog(
                            context, null, errorMsg, null, BackAction.FINISH_AND_BACK_TO_WELCOME
                        )
                    }
                }
                return true
            }
        }
        // Any other code, including null or empty, falls through to false, leaving the caller to
        // post its own failure state.
        return false
    }
}
