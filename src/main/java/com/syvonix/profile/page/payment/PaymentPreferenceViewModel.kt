/*
 * Drives a payment-preference page by querying bound cards after a card-binding attempt, removing
 * a card, and changing the preferred payment option, each through PaymentRepository. Each result
 * is wrapped in a small immutable state object and published to LiveData that the page observes.
 * queryPaymentPreference fetches the pay service through ARouter and queries the list only after
 * that service's bindCardAfter callback reports success. removeCard and modifyPaymentPreference
 * run under launchWithLoading. Every value is set with postValue, so it can be written from
 * background threads.
 */
package com.syvonix.profile.page.payment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.profile.bean.PaymentOption
import com.syvonix.profile.bean.request.ModifyPaymentPreferenceRequest
import com.syvonix.profile.bean.request.QueryPaymentPreferenceRequest
import com.syvonix.profile.bean.request.RemoveCardRequest
import com.syvonix.profile.bean.result.ModifyPaymentPreferenceResult
import com.syvonix.profile.bean.result.PaymentTokenDTO
import com.syvonix.profile.bean.result.QueryPaymentPreferenceResult
import com.syvonix.profile.bean.result.RemoveCardRpcResult
import com.syvonix.profile.repository.PaymentRepository
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentPreferenceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created lazily, on the first call that reaches the repository.
     */
    private val repository by lazy { PaymentRepository() }

    private val mainStateEvent = SingleLiveEvent<MainState>()
    val mainState: LiveData<MainState> = mainStateEvent

    private val messageEvent = SingleLiveEvent<String>()
    val message: LiveData<String> = messageEvent

    // page query cardList
    private val mutableCardList = MutableLiveData<CardListState>()
    val cardList: LiveData<CardListState> = mutableCardList

    // remove card
    private val mutableRemoveCard = MutableLiveData<RemoveCardState>()
    val removeCard: LiveData<RemoveCardState> = mutableRemoveCard

    // modify card
    private val mutableModifyCard = MutableLiveData<ModifyCardState>()
    val modifyCard: LiveData<ModifyCardState> = mutableModifyCard

    //refresh card and other status
    private val mutableProcessing = MutableLiveData<Boolean>()
    val processing: LiveData<Boolean> = mutableProcessing

    /**
     * postMainState(true) runs before the bind check, so the page is marked as processing until
     * the callback answers. On the success path this method never posts mainState false again.
     * oldPage only matters on failure, where false also resets processing.
     */
    fun queryPaymentPreference(requestId: String?, oldPage: Boolean) {
        postMainState(true)
        // get tornefen service
        val service = ARouter.getInstance().build("/adw_profile/Service_tornefen").navigation() as ITornefenPayService

        // Launched on the IO dispatcher, so the callback may run off the main thread. That is why
        // every result below uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            service.bindCardAfter(requestId) { success: Boolean, bindId: String?, errorCode: String? ->
                if (success) {
                    launchWithoutLoading {
                        // normal query card payOptions
                        val queryRequest = QueryPaymentPreferenceRequest()
                        queryRequest.needNonQiCard = true
                        val cardList =
                            repository.queryPaymentPreference(queryRequest)
                        // request data
                        if (!cardList.isSuccess()) {
                            // rpc error
                            mutableCardList.postValue(
                                CardListState(
                                    errorMsg = cardList.errorMsg,
                                    errorCode = cardList.errorCode
                                )
                            )
                        } else {
                            // A successful query posts list = options with both error fields null.
                            // A failed one posts null list with errorMsg and errorCode, so the
                            // page can tell the two apart by whether list is set.
                            mutableCardList.postValue(CardListState(list = (cardList.data as QueryPaymentPreferenceResult).options))
                        }
                    }
                } else {
                    // bind card failed
                    if (!oldPage) {
                        // Only a page with oldPage false gets processing reset to false when
                        // binding fails.
                        mutableProcessing.postValue(false)
                    }
                    // also set main state to false
                    postMainState(false)
                }
            }
        }


    }

    fun removeCard(cardBindingId: String?) {
        launchWithLoading {
            val removeCardRequest = RemoveCardRequest()
            removeCardRequest.bindingId = cardBindingId
            //Default consumer
            removeCardRequest.walletType = "CONSUMER"
            val removeCard = repository.removeCard(removeCardRequest)
            // Failure still carries cardBindingId, so the page knows which card was not removed.
            // The paymentToken stays null.
            if (!removeCard.isSuccess()) {
                // rpc error
                mutableRemoveCard.postValue(RemoveCardState(false, cardBindingId))
            } else {
                // Success also passes on the paymentToken returned in RemoveCardRpcResult.
                mutableRemoveCard.postValue(
                    RemoveCardState(
                        true,
                        cardBindingId,
                        (removeCard.data as RemoveCardRpcResult).paymentToken
                    )
                )
            }
        }
    }

    fun modifyPaymentPreference(paymentOption: PaymentOption) {
        launchWithLoading {
            val request = ModifyPaymentPreferenceRequest()
            request.bindingId = paymentOption.bindingId
            request.payMethod = paymentOption.payMethod
            val response =
                repository.modifyPaymentPreference(request)
            // modify payment
            if (!response.isSuccess()) {
                // rpc error
                mutableModifyCard.postValue(ModifyCardState(false, ""))
            } else {
                // The cast's value is not kept. If data is not a ModifyPaymentPreferenceResult it
                // throws, and the success state below is not posted.
                response.data as ModifyPaymentPreferenceResult
                mutableModifyCard.postValue(ModifyCardState(true, paymentOption.bindingId))
            }
        }
    }


    /**
     * msg defaults to an empty string, matching postMainState's default.
     */
    data class MainState(val isProcessing: Boolean = false, val msg: String = "")

    data class CardListState(val list: List<PaymentOption>? = null, val errorMsg: String? = null, val errorCode: String? = null)

    /**
     * Defaults describe a failed removal with no card and no token.
     */
    data class RemoveCardState(val removeSuccess: Boolean = false, val cardBindingId: String? = null, val paymentToken: PaymentTokenDTO? = null)

    data class ModifyCardState(val modifySuccess: Boolean = false, val cardBindingId: String? = null)

    /**
     * Wraps the flag and message in a new MainState each time, so observers always receive a fresh
     * object.
     */
    fun postMainState(isProcessing: Boolean, msg: String = "") {
        mainStateEvent.postValue(MainState(isProcessing, msg))
    }
}
