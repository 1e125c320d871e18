/*
 * Exposes document auto-capture state as LiveData: process launches a coroutine that turns a raw
 * capture into a UI result and copies it into the current state.
 */
package com.syvonix.lib.jsapi.kyc.documentautocapture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DocumentAutoCaptureViewModel(private val createUiResultUseCase: CreateUiResultUseCase) : ViewModel() {

    private val mutableState = MutableLiveData<DocumentAutoCaptureState>()
    val state: LiveData<DocumentAutoCaptureState> = mutableState

    init {
        // An initial empty state is seeded here, so state.value is set before process uses it with
        // !!.
        mutableState.value = DocumentAutoCaptureState()
    }

    fun process(documentAutoCaptureResult: com.bribetra.dot.document.autocapture.DocumentAutoCaptureResult) {
        viewModelScope.launch {
            val result = createUiResultUseCase.createUiResult(documentAutoCaptureResult)
            // viewModelScope runs on the main dispatcher, so value can be set directly; each later
            // capture replaces the earlier result.
            mutableState.value = state.value!!.copy(result = result)
        }
    }
}
