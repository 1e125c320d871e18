/*
 * Builds one-time-code send and verify requests from the shared VerityInfoManger state and
 * delivers each RPC response through its own channel, exposed as a flow. sendOtp and verifyOtp
 * fill their requests with the same rules, so the phone number, code type, email and account
 * number match between the send and the check. A caller collects sendOtpFlow after a send, then
 * calls verifyOtp with the entered code and collects verifyOtpFlow.
 */
package com.syvonix.lib.verify.otp

import android.app.Application
import android.text.TextUtils
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.bean.request.SendOtpRequest
import com.syvonix.lib.verify.bean.request.VerifyOtpRpcRequest
import com.syvonix.lib.verify.bean.result.SendOtpResult
import com.syvonix.lib.verify.bean.result.VerifyOtpRpcResult
import com.syvonix.lib.verify.constant.OTPTypeEnum
import com.syvonix.lib.verify.constant.OtpBusinessOperationsData
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.network.VerifyRepository
import com.syvonix.util.isNotEmptyValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class OtpViewModel(application: Application) : BaseViewModel(application) {
    val retryLimit: Int = 5
    /**
     * Both values are read once from OtpBusinessOperationsData when the view model is created, and
     * later changes there are not seen unless these vars are reassigned.
     */
    var bizCode: String = OtpBusinessOperationsData.getScenesType()
    var bizScene: String = OtpBusinessOperationsData.getVerifyInfo()

    private val repository by lazy {
        VerifyRepository()
    }

    /**
     * A positive cold time is used as is, while zero or a negative value falls back to 60, because
     * toLong applies only to the "60" literal. For example, a cold time of 0 yields 60.
     */
    fun getCountdownSeconds() =
        if (OtpBusinessOperationsData.getColdTime() > 0) OtpBusinessOperationsData.getColdTime() else "60"
            .toLong()

    fun sendOtp(requestData: String?) {
        launchWithoutLoading {
            val request = SendOtpRequest().apply {
                this.requestData = requestData
                sendStrategy = VerityInfoManger.sendStrategy
                // The country code and number are joined with a hyphen, so code "1" and number
                // "5550100" give "1-5550100".
                phoneNumber =
                    VerityInfoManger.resolveCountryCode() + "-" + VerityInfoManger.resolvePhoneNumber()
                otpType = OTPTypeEnum.SMS_CODE.code
                serviceCode = VerityInfoManger.serviceCode
                val emailStr = "EMAIL"
                // A scenario containing "EMAIL" switches the code to email and sends the auth code
                // as the address; otherwise SMS is used.
                if (VerityInfoManger.scenario?.contains(emailStr) == true) {
                    email = VerityInfoManger.name
                    otpType = OTPTypeEnum.EMAIL_CODE.code
                }
                // The account number is attached only for the bind-card SMS strategy and only when
                // accountNumber is non-empty.
                if (TextUtils.equals(VerityInfoManger.sendStrategy, OtpSendStrategyEnum.BIND_CARD_SMS.sendStrategy)
                    && VerityInfoManger.accountNumber.isNotEmptyValue()
                ) {
                    accountNumber = VerityInfoManger.accountNumber
                }
            }

            // Every response is passed to the channel whatever its success state, so collectors
            // must inspect the RpcResponse themselves.
            val response = repository.sendOtp(request)
            this@OtpViewModel.sendOtpChannel.send(response)
        }
    }

    fun verifyOtp(otpCode: String) {
        launchWithLoading {
            val request = VerifyOtpRpcRequest().apply {
                // Uses the same field rules as sendOtp, including the EMAIL scenario switch and
                // the bind-card account number, and adds the securityId and the entered code.
                this.otpValue = otpCode
                this.securityId = VerityInfoManger.securityId
                phoneNumber =
                    VerityInfoManger.resolveCountryCode() + "-" + VerityInfoManger.resolvePhoneNumber()
                sendStrategy = VerityInfoManger.sendStrategy
                otpType = OTPTypeEnum.SMS_CODE.code
                serviceCode = VerityInfoManger.serviceCode
                val emailStr = "EMAIL"
                if (VerityInfoManger.scenario?.contains(emailStr) == true) {
                    email = VerityInfoManger.name
                    otpType = OTPTypeEnum.EMAIL_CODE.code
                }
                if (TextUtils.equals(VerityInfoManger.sendStrategy, OtpSendStrategyEnum.BIND_CARD_SMS.sendStrategy)
                    && VerityInfoManger.accountNumber.isNotEmptyValue()
                ) {
                    accountNumber = VerityInfoManger.accountNumber
                }

            }

            val response = repository.verifyOtp(request)
            this@OtpViewModel.verifyOtpChannel.send(response)
        }
    }

    /**
     * This is a rendezvous channel, so send suspends until a collector of sendOtpFlow takes the
     * value. receiveAsFlow hands each value to only one collector.
     */
    private val sendOtpChannel: Channel<RpcResponse<SendOtpResult>> = Channel()
    val sendOtpFlow = sendOtpChannel.receiveAsFlow()

    /**
     * The channel is buffered, so verifyOtp can post its result without waiting for a collector
     * until the buffer fills.
     */
    private val verifyOtpChannel: Channel<RpcResponse<VerifyOtpRpcResult>> = Channel(Channel.BUFFERED)
    val verifyOtpFlow = verifyOtpChannel.receiveAsFlow()
}
