/*
 * Base view model holding a loading flag that starts false and a coroutine exception handler
 * forwarding uncaught errors to an overridable handleError, which does nothing here.
 */
package tech.tornefen.payment.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class BaseViewModel: ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    val handler = CoroutineExceptionHandler { _, exception ->
        handleError(exception)
    }

    open fun handleError(throwable: Throwable) {

    }
}
