/*
 * Holds the screen's Result in LiveData and reports the outcome to PaymentSDK's callbacks when
 * continue is pressed.
 */
package tech.tornefen.payment.ui.result

import androidx.lifecycle.MutableLiveData
import tech.tornefen.payment.PaymentSDK
import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.ui.base.BaseViewModel

internal class ResultViewModel : BaseViewModel() {

    val result = MutableLiveData<Result>()

    private fun callbackResult() {
        // The !! requires init to have run first. A callback that is not set is skipped.
        when (val data = result.value!!) {
            is Result.Success -> PaymentSDK.onSuccess?.invoke()
            is Result.Error -> PaymentSDK.onError?.invoke(data.errorText)
        }
    }

    fun init(scenario: Destination.Result) {
        val resultData = Result.get(scenario)
        result.value = resultData
    }

    fun onContinueClick() {
        callbackResult()
    }
}
