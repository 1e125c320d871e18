/*
 * Publishes verify-flow actions as one-shot events through a SingleLiveEvent that observers read
 * from uiState. Only cancel has a posting method here.
 */
package com.syvonix.kyc.etb.livenesss

import androidx.lifecycle.ViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent

class VerifyMainViewModel: ViewModel() {
    private val mutableUiState = SingleLiveEvent<VerifyMainUiState>()
    /**
     * Exposed as the same mutable object rather than a read-only view.
     */
    val uiState: SingleLiveEvent<VerifyMainUiState> = mutableUiState


    fun postCancel(){
        mutableUiState.postValue(VerifyMainUiState(VerifyMainAction.ACTION_VERIFY_CANCEL))
    }

}
