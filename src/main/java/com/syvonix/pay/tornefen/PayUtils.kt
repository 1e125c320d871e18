/*
 * Wraps the payment SDK: it keeps the SDK configuration in LiveData and pushes locale changes to
 * it, turns JSON strings into PaymentDetails for payments and card binding, and exposes token
 * listing, transfer and blocking. Each SDK call sits inside a try block that reports failures
 * through reportError and swallows them, turning them into a false callback, a false result or
 * null. processPayment and bindCard follow the same flow and differ only in the parser they use. A
 * per-user cache time is also kept in key-value storage, keyed by the current user ID.
 */
package com.syvonix.pay.tornefen

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.MapSplitter
import com.google.gson.Gson
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import tech.tornefen.payment.PaymentSDK
import tech.tornefen.payment.TransferPaymentTokensResult
import tech.tornefen.payment.config.Language
import tech.tornefen.payment.config.PaymentSDKConfiguration
import tech.tornefen.payment.config.WritingDirection
import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentMethod
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentTokenType
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.exception.SdkIllegalStateException

object PayUtils {
    /**
     * Starting configuration built from the builder's defaults; later changes are made on copies,
     * so this value itself is never changed here.
     */
    private val defaultConfiguration = PaymentSDKConfiguration.Builder().build().copy()

    /**
     * Holds the current configuration and starts with the defaults; setting value on
     * MutableLiveData must happen on the main thread, so updateLocale must be called there.
     */
    private val configLiveData = MutableLiveData(defaultConfiguration)



    /**
     * 实现支持动态更改文本（语言或方向）；
     */
    fun updateLocale(language: Language, direction: WritingDirection) {
        // copy keeps every other setting and swaps only language and direction; if value were null
        // it would stay null and nothing would be applied.
        configLiveData.value = configLiveData.value?.copy(language = language, writingDirection = direction)
        // Pushes the value just stored, so the SDK and the LiveData start from the same
        // configuration.
        configLiveData.value?.let { applyConfiguration(it) }
    }


    private fun applyConfiguration(configuration: PaymentSDKConfiguration) {
        // Failures are only reported, using the message or an empty string, and are not rethrown,
        // so the LiveData can hold a configuration the SDK rejected.
        try {
            // 更新SDK配置
            PaymentSDK.updateConfiguration(configuration)
        } catch (ex: Exception) {
            reportError("updatePaymentSdkConfig", ex.message ?: "")
            ex.printStackTrace()
        }
    }


    // 缓存时间的键前缀，后接用户ID
    private const val cacheKeyPrefix = "TORNEFEN_CACHE_BY_ID_"
    /**
     * 支付
     */
    fun processPayment(bindJson: String,bindResult: (Boolean) -> Unit) {

        // Debug mode is switched off on every payment call and stays off afterwards.
        GlobalDataUtils.debugMode=false;
        try {
            val paymentDetails  = parsePayDetails(bindJson)
            // The SDK's success callback maps to true and its error callback to false; the error
            // callback does not call reportError, so only exceptions thrown at once, such as parse
            // failures, are reported.
            PaymentSDK.processPayment(
                paymentDetails,
                {
                    bindResult(true)
                }, { error ->
                    bindResult(false)
                },
            )
        } catch (ex: SdkIllegalStateException) {
            // SdkIllegalStateException gets the same handling as any other exception: trace
            // printed, reported and false returned.
            ex.printStackTrace()
            reportError("processPayment", stackTraceToString(ex))
            bindResult(false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            reportError("processPayment", stackTraceToString(ex))
            bindResult(false)
        }
    }



    /**
     *绑卡
     */
    fun bindCard(bindJson: String,bindResult: (Boolean) -> Unit) {

        GlobalDataUtils.debugMode=false;
        try {
            // Binding uses parseBindDetails, which keeps an absent payment method as CARD with an
            // empty token.
            val paymentDetails  = parseBindDetails(bindJson);

            PaymentSDK.processPayment(
                paymentDetails,
                {
                    bindResult(true);
                }, { error ->
                    bindResult(false)
                },

            )
        } catch (ex: SdkIllegalStateException) {
            ex.printStackTrace()
            // Reported under "bindCard:" with a colon, while the general branch uses "bindCard",
            // so the two cases record different event values.
            reportError("bindCard:",stackTraceToString(ex))
            bindResult(false);
        } catch (ex: Exception) {
            ex.printStackTrace()
            reportError("bindCard",stackTraceToString(ex));
            bindResult(false);
        }
    }

    /**
     * Gson fills PaymentDetails directly, then missing values get defaults: amount 0, customer
     * info with the current user's ID, CARD with an empty token, and AUTH; e.g. {"paymentId":"p1"}
     * gives amount 0, CARD "" and AUTH. Empty JSON makes Gson return null, so reading paymentId
     * throws, and processPayment or bindCard catches it.
     */
    fun parseBindDetails(bindJson:String):PaymentDetails{
        // Only the length is logged, not the JSON content.
        println("=====bind json length:${bindJson.length}")
        val details = Gson().fromJson(bindJson, PaymentDetails::class.java);
        val paymentId = details.paymentId;
        val requestId = details.requestId;
        val currency = details.currency;
        val amount = details.amount ?: BigDecimal(0);
        // The fallback's accountId is null when no user is signed in.
        val customerInfo = details.customerInfo ?: CustomerInfo(
            accountId = UserInfoHelper.getCurrentUserBean()?.userId,
        );
        val paymentMethod = details.paymentMethod ?: PaymentMethod(PaymentType.CARD, "");
        val nonPaymentOperation = details.nonPaymentOperation;
        val withoutAuthenticate = details.withoutAuthenticate;
        val needPaymentToken = details.needPaymentToken;
        val tokenType = details.tokenType ?: PaymentTokenType.AUTH;
        val aPlusWalletId = details.aPlusWalletId;
        val paymentDetails = PaymentDetails(
            paymentId = paymentId,
            requestId = requestId,
            currency = currency,
            amount = amount,
            customerInfo = customerInfo,
            paymentMethod = paymentMethod,
            nonPaymentOperation = nonPaymentOperation,
            withoutAuthenticate = withoutAuthenticate,
            needPaymentToken = needPaymentToken,
            tokenType = tokenType,
            aPlusWalletId = aPlusWalletId,
        )
        println("=====bind Details:${paymentDetails.paymentId}");

        return paymentDetails;
    }

    /**
     * Reads into TempObject, where every field is nullable, then defaults ids and wallet ID to "",
     * flags to false and the token type to AUTH; e.g. {"paymentToken":{"token":"t1"}} yields
     * PaymentMethod(CARD, "t1") with amount 0.
     */
    fun parsePayDetails(bindJson:String):PaymentDetails{
        println("=====pay json length:${bindJson.length}")

        val tempObject = Gson().fromJson(bindJson, TempObject::class.java);
        val paymentId = tempObject.paymentId ?: "";
        val requestId = tempObject.requestId ?: "";
        // Currency gets no default and stays null when the JSON omits it.
        val currency = tempObject.currency;
        val amount = tempObject.amount ?: BigDecimal(0);
        val customerInfo = tempObject.customerInfo ?: CustomerInfo(
            accountId = UserInfoHelper.getCurrentUserBean()?.userId,
        );
        // The nested paymentToken object supplies the payment type and token of the PaymentMethod.
        val paymentMethodInfo = tempObject.paymentToken;
        val tempPaymentMethod = paymentMethodInfo?.type ?: PaymentType.CARD;
        val paymentToken = paymentMethodInfo?.token ?: "";
        val paymentMethod = PaymentMethod(tempPaymentMethod, paymentToken);
        // The fields start as false, so ?: false covers an explicit null in the JSON.
        val nonPaymentOperation = tempObject.nonPaymentOperation ?: false;
        val withoutAuthenticate = tempObject.withoutAuthenticate ?: false;
        val needPaymentToken = tempObject.needPaymentToken ?: false;
        val tokenType = tempObject.tokenType ?: PaymentTokenType.AUTH;
        val aPlusWalletId = tempObject.aPlusWalletId ?: "";
        val paymentDetails = PaymentDetails(
            paymentId = paymentId,
            requestId = requestId,
            currency = currency,
            amount = amount,
            customerInfo = customerInfo,
            paymentMethod = paymentMethod,
            nonPaymentOperation = nonPaymentOperation,
            withoutAuthenticate = withoutAuthenticate,
            needPaymentToken = needPaymentToken,
            tokenType = tokenType,
            aPlusWalletId = aPlusWalletId,
        )
        println("=====pay Details:${paymentDetails.paymentId}");
        return paymentDetails;
    }


    /**
     * Prints the full trace, including causes, into a string so it can be sent as the errorMsg of
     * reportError.
     */
    private fun stackTraceToString(exception: Exception): String {
        val stringWriter = StringWriter()
        exception.printStackTrace(PrintWriter(stringWriter))
        return stringWriter.toString()
    }

    /**
     * The key is the prefix plus the user ID; with no user it ends in "null", so signed-out calls
     * share one key. Returns 0 when nothing was stored.
     */
    fun getCacheTime(): Long {
        return KvUtils.getLong(cacheKeyPrefix + UserInfoHelper.getCurrentUserBean()?.userId, 0)
    }

    fun setCacheTime(cacheTime: Long): Unit {
         // Writes under the same per-user key that getCacheTime reads.
         KvUtils.put(cacheKeyPrefix + UserInfoHelper.getCurrentUserBean()?.userId, cacheTime)
    }


    /**
     * 转让支付令牌
     */
    suspend fun transferPaymentToken(accountId: String,paymentToken: List<PaymentToken>): TransferPaymentTokensResult? {
        try {
            // Returns the SDK result; null means an exception was caught and already reported.
            val transferPaymentTokens = PaymentSDK.transferPaymentTokens(accountId,paymentToken)
            return transferPaymentTokens
        } catch (ex: Exception) {
            reportError("transferPaymentToken",stackTraceToString(ex))
            ex.printStackTrace()
        }
        return null;
    }


    /**
     * 获取支付令牌列表
     */

    suspend fun getPaymentTokens(accountId: String): List<PaymentToken>? {
        try {
            // A null result means the call threw, not that the account has no tokens.
            val paymentTokens = PaymentSDK.getPaymentTokens(accountId)
            return paymentTokens
        } catch (ex: Exception) {
            reportError("getPaymentTokens",stackTraceToString(ex))
            ex.printStackTrace()
        }
        return null;
    }



    fun reportError(errorValue:String,errorMsg:String){
        // Records one event, "tornefen_function_error", whose map holds the call name and message
        // and passes through MapSplitter.splitLongValues first.
        MonitorWrapperUtil.recordMapEvent(
            "tornefen_function_error",
            MapSplitter.splitLongValues(
                arrayMapOf(
                    "errorValue" to errorValue,
                    "errorMsg" to errorMsg
                )
            )
        );
    }




    /**
     * 删除令牌
     */
    suspend fun removeCard(paymentToken:PaymentToken): Boolean{
        // false means the block threw, so the token was not blocked; the failure has already been
        // reported.
        try {
            PaymentSDK.blockPaymentToken(paymentToken)
            return true
        } catch (ex: Exception) {
            reportError("removeCard",stackTraceToString(ex));
            ex.printStackTrace()
        }
        return false;
    }


}
