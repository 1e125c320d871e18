/*
 * Drives the send-money screen: it exposes contact permission, loading and pre-check states as
 * LiveData, validates typed phone numbers, and checks a chosen payee with the server.
 * selectAnPayee sends the pre-check; success opens the transfer web page for that login id, while
 * failure goes to handlePreCheckResult, which posts a PreCheckStatus for known codes or opens the
 * shared error screen.
 */
package com.syvonix.send_money.vm

import android.app.Application
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.entity.RpcCommonFailedResponse
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.cscanb.bean.TransferParticipant
import com.syvonix.send_money.bean.request.TransferParticipantRequest
import com.syvonix.send_money.bean.result.CheckResult
import com.syvonix.send_money.repository.SendRepository
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter

class SendMoneyViewModel(application: Application) : BaseViewModel(application) {
    private val tag = "SendMoneyViewModel"
    /**
     * 通讯录权限状态
     */
    val permissionStatus: MutableLiveData<ContactPermissionStatus> = MutableLiveData(ContactPermissionStatus.Default)

    val permissionState: LiveData<ContactPermissionStatus> = permissionStatus

    private val repository: SendRepository by lazy{
        SendRepository()
    }

    /**
     * 预检查状态
     */
    val preCheckStatus: MutableLiveData<PreCheckStatus> = MutableLiveData()

    val preCheckState:LiveData<PreCheckStatus> = preCheckStatus

    /**
     * 加载中
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    val loadingState: LiveData<Boolean> = loading

    /**
     * Country dial code read only by isValidIraqPhone; while it is "964" the Iraq rule applies,
     * and any other value skips that check.
     */
    var countryCode: String = "964"

    /**
     * 伊拉克(国家码 964)专用校验：10 位数字，首位不为 0
     */
    private val iraqPhonePattern = Regex("^[1-9]\\d{9}\$")


    /**
     * 通用号码校验逻辑：7-15 位数字，允许前导 0，不考虑国家码
     */
    private val genericPhonePattern = Regex("^[0-9]{7,15}$")

    /**
     * Country-agnostic check: "0123456" (7 digits) passes, while "123456" (6 digits) and
     * "12345-678" fail.
     */
    fun isValidPhone(phone: String):Boolean {
        return genericPhonePattern.matches(phone)
    }

    /**
     * For code 964 the number needs exactly ten digits not starting with 0, so "7501234567" passes
     * and "0750123456" fails; for other codes it returns true without checking.
     */
    fun isValidIraqPhone(phone: String): Boolean =
        if (countryCode == "964") iraqPhonePattern.matches(phone) else true


    var selectedPhone: String? = null

    /**
     * The three permission methods use postValue, so the new status reaches observers later on the
     * main thread.
     */
    fun grantContactPermission(){
        permissionStatus.postValue(ContactPermissionStatus.Granted)
    }

    fun setDefaultPermission(){
        permissionStatus.postValue(ContactPermissionStatus.Default)
    }

    fun requestSettingPermission(){
        permissionStatus.postValue(ContactPermissionStatus.Setting)
    }

    /**
     * Records a monitor event named after the API plus "_exception", e.g.
     * "ap.mobile.transfer.check_exception", with the scene, the response trace id (null when it
     * has no data) and its error code.
     */
    fun <T : BaseRpcNetworkResult> reportException(api : String,resp : RpcResponse<T>){
        MonitorWrapperUtil.recordMapEvent(api+"_exception", arrayMapOf(Pair("scene", "SendMoneyActivity")
            , Pair("traceId", resp.data?.traceId),Pair("errorKey","code"),Pair("errorValue",resp.errorCode)))
    }

    fun showLoading(){
        loading.postValue(true)
    }

    fun hideLoading(){
        // Clears the flag to null rather than false and sets it directly, so this must run on the
        // main thread.
        loading.value = null
    }

    /**
     * 转账预检验证
     */
    fun  selectAnPayee(loginId : String,userId : String? = null,transferByCode : Boolean = false) {
        LogUtil.logVerbose(
            tag,
            "selectAnPayee() called with: loginId = $loginId, userId = $userId, transferByCode = $transferByCode"
        )
        // The request wraps loginId and the optional userId as the payee; transferByCode is passed
        // through unchanged.
        launchWithLoading {
           val transferParticipant = TransferParticipant()
            transferParticipant.loginId = loginId
            transferParticipant.userId = userId
            val request = TransferParticipantRequest(payeeInfo =  transferParticipant,transferByCode = transferByCode)
            val networkResult : RpcResponse<CheckResult> = repository.preCheck(request)
            if(!networkResult.isSuccess()){
               //校验未通过
                handlePreCheckResult(networkResult,loginId)
            }else{
                //校验通过，跳转转账
                val transferUrl =  WalletH5Url.getTransferToPhoneUrl(loginId)
                // Success opens the transfer page directly; no PreCheckStatus is posted in this
                // case.
                WalletH5.getInstance().openByUrl(transferUrl)
            }
        }
    }

    private fun handlePreCheckResult(networkResult: RpcResponse<CheckResult>,loginId : String) {
        // A common failure goes straight to the shared error screen with its code and message; a
        // failed response of any other type posts nothing.
        if(networkResult is RpcCommonFailedResponse){
            ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                .withString("errorCode",networkResult.errorCode)
                .withString("errorMsg",networkResult.errorMsg)
                .navigation()
        }else if(networkResult is RpcFailedResponse){
            val responseResult = networkResult
            when(responseResult.errorCode ){
                //用户未注册
                "SEND_MONEY_USER_NOT_REGISTER"->{
                    // Only this status also carries loginId, the number that was checked.
                    preCheckStatus.postValue(PreCheckStatus.UserNotRegister(responseResult.errorMsg,loginId))
                }
                //账号不可用
                "SEND_MONEY_USER_ACCOUNT_NOT_VALID"->{
                    preCheckStatus.postValue(PreCheckStatus.AccountNotValid(responseResult.errorMsg))
                }
                //号码格式错误
                "PHONE_NUMBER_FORMAT_ERROR"->{
                    preCheckStatus.postValue(PreCheckStatus.PhoneNumberError(responseResult.errorMsg))
                }
                //手机号码未 kyc
                "PAYEE_USER_NOT_KYC"->{
                    preCheckStatus.postValue(PreCheckStatus.UserNotKyc(responseResult.errorMsg))
                }
                //不能给自己转账
                "SEND_MONEY_TO_MYSELF"->{
                    preCheckStatus.postValue(PreCheckStatus.ToMySelf(responseResult.errorMsg))
                }
                else -> {
                    // An unknown business code opens the error screen without code or message
                    // extras and is reported under the check API name.
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                        .navigation()
                    reportException("ap.mobile.transfer.check",networkResult)
                }
            }
        }
    }
}
