/*
 * Holds screen state: a pending flag and two nullable texts that callers read and write directly,
 * plus MainState and title event streams fed by postState and postTitle.
 */
package com.syvonix.lib.jsapi.kyc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.lib.jsapi.kyc.activity.MainState

class MainViewModel : ViewModel() {
    var pendingFlag: Boolean = false

    var firstText: String? = null

    var secondText: String? = null

    private val stateEvent = SingleLiveEvent<MainState>()
    val stateLiveData: LiveData<MainState> = stateEvent

    /**
     * With the defaults, postState(true) posts MainState(true, "", false).
     */
    fun postState(status: Boolean, message: String = "", succeed: Boolean = false) {
        stateEvent.postValue(MainState(status, message, succeed))
    }

    private val titleEvent = SingleLiveEvent<String>()
    val titleLiveData: LiveData<String> = titleEvent

    fun postTitle(title: String) {
        titleEvent.postValue(title)
    }
}
