/*
 * Runs face matching in the view model's coroutine scope and publishes the outcome as a state
 * event. matchFacesAsync launches matchFacesSafely, which reads both images from KycInfoManager
 * and passes them to MatchFacesUseCase. It then posts a state carrying either the match result or
 * the exception message.
 */
package com.syvonix.lib.jsapi.kyc.facematcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.util.LogUtil
import kotlinx.coroutines.launch

class FaceMatcherViewModel(
    private val loadBitmapUseCase: LoadBitmapUseCase,
    private val matchFacesUseCase: MatchFacesUseCase,
) : ViewModel() {

    /**
     * Only this class can post; observers read it through the LiveData type below.
     */
    private val stateEvent = SingleLiveEvent<FaceMatcherState>()
    val state: LiveData<FaceMatcherState> = stateEvent


    fun matchFacesAsync() {
        viewModelScope.launch {
            matchFacesSafely()
            LogUtil.logDebug("TestDot", "matchFacesSafely finish")
        }
    }

    private suspend fun matchFacesSafely() {
        try {
            // A missing image throws here, and the catch turns it into an error state whose
            // message may be null.
            val frontImage = KycInfoManager.frontImage!!
            val backImage = KycInfoManager.backImage!!
            // The matching itself switches to the use case's IO dispatcher.
            val result = matchFacesUseCase.matchFaces(frontImage, backImage)
            LogUtil.logDebug("TestDot", "score:" + result.score)
            val facesState = FaceMatcherState().apply {
                this.result = result
            }
            stateEvent.postValue(facesState)
        } catch (exception: Exception) {
            val errorState = FaceMatcherState(
                errorMessage = exception.message,
            )
            stateEvent.postValue(errorState)
        }
    }

    fun release(){

    }
}
