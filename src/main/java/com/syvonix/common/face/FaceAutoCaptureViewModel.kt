/*
 * Turns a raw SDK auto-capture result into UI state through the injected use case and publishes it
 * as a single-delivery LiveData event. stopProcessing and processSafely copy the current value
 * with a non-null assertion, so reset must have set a state before either runs.
 */
package com.syvonix.common.face

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.monitor.exception.MonitorWrapperUtil

import kotlinx.coroutines.launch

class FaceAutoCaptureViewModel(private val createUiResultUseCase: CreateUiResultUseCase) : ViewModel() {

    private val mutableState = SingleLiveEvent<FaceAutoCaptureState>()
    val state: LiveData<FaceAutoCaptureState> = mutableState

    fun reset() {
        mutableState.value = FaceAutoCaptureState()
    }

    fun stopProcessing() {
        // Clears only the error text; the result and processing flag keep their values.
        mutableState.value = state.value!!.copy(errorMessage = null)
    }

    /**
     *  ##start creating automatic capture result and emitting it to the UI
     * **/
    fun processResult(faceAutoCaptureResult: com.bribetra.dot.face.autocapture.FaceAutoCaptureResult) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which LiveData.value assignment needs.
            mutableState.value = processSafely(faceAutoCaptureResult)
        }
    }

    private suspend fun processSafely(faceAutoCaptureResult: com.bribetra.dot.face.autocapture.FaceAutoCaptureResult): FaceAutoCaptureState {
        return try {
            createUiResultUseCase(faceAutoCaptureResult).let { state.value!!.copy(isProcessing = false, result = it) }
        } catch (e: Exception) {
            // On failure the exception message is both recorded and shown, and any earlier result
            // is kept in the copied state.
            MonitorWrapperUtil.recordEventWithTag("KycFacialMatching_SDKCreateImageError", "KycFacialMatching", e.message)
            state.value!!.copy(isProcessing = false, errorMessage = e.message)
        }
    }
    /**
     *  ##end of creating automatic capture result and emitting it to the UI
     * **/
}
