/*
 * Holds the state PaymentActivity observes: the current Destination and the loading flag from the
 * base class. setPaymentDetails runs the scenario check on an IO coroutine and posts the resulting
 * destination, and handleError turns a throwable into a Failure result screen.
 */
package tech.tornefen.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.domain.Interactor
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.ui.base.BaseViewModel

class PaymentActivityViewModel: BaseViewModel() {

	/**
	 * handleError reads this, so setPaymentDetails must run before any error is handled.
	 */
	private lateinit var paymentDetails: PaymentDetails

	val destination = MutableLiveData<Destination>()

	override fun handleError(throwable: Throwable) {
		setLoading(false)
		setDestination(Destination.Result.Failure(
			nonPaymentOperation = paymentDetails.nonPaymentOperation,
			errorText = throwable.message ?: "")
		)
	}

	fun setDestination(dest: Destination) {
		// postValue is used because the IO coroutine calls this; observers get the value later on
		// the main thread.
		destination.postValue(dest)
	}

	fun setLoading(isLoading: Boolean) {
		loading.postValue(isLoading)
	}

	fun setPaymentDetails(details: PaymentDetails) {
		this.paymentDetails = details
		// The loader shows while the use case runs and hides once its destination is posted.
		viewModelScope.launch(Dispatchers.IO + handler) {
			setLoading(true)
			setDestination(Interactor.checkPaymentScenarioUseCase(details))
			setLoading(false)
		}
	}
}
