package com.syvonix.lib.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.ui.VerifyMainAction
import com.syvonix.lib.verify.ui.VerifyMainUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Shared by VerifyActivity and its pages: a page posts the outcome of its step on uiState, or ends
 * the whole flow with a bean on callbackFlow (VerifyActivity hands it to the caller).
 */
class VerifyMainViewModel : ViewModel() {
    val uiState = SingleLiveEvent<VerifyMainUiState>()

    private val mutableCallbackFlow = MutableSharedFlow<VerifyCallbackBean>()
    val callbackFlow: SharedFlow<VerifyCallbackBean> = mutableCallbackFlow

    fun cancelVerify() {
        uiState.postValue(VerifyMainUiState(VerifyMainAction.ACTION_VERIFY_CANCEL))
    }

    fun sendCallbackForH5(bean: VerifyCallbackBean) {
        viewModelScope.launch { mutableCallbackFlow.emit(bean) }
    }
}
