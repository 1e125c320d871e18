/*
 * Holds the contact search screen's permission state and current search text as LiveData, which
 * observers read and only this view model writes.
 */
package com.syvonix.send_money.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.util.LogUtil

class ContactSearchVm(application: Application) : BaseViewModel(application) {
    private val tag = "ContactSearchVm"
    // 获取权限的结果
    private val permissionStatusMutable = MutableLiveData<ContactPermissionStatus>(ContactPermissionStatus.Default)
    val permissionStatus: LiveData<ContactPermissionStatus> get() = permissionStatusMutable

    private val searchTextMutable = MutableLiveData<CharSequence>()
    val searchText: LiveData<CharSequence> get() = searchTextMutable

    fun setPermissionGranted() {
        // postValue may be called from any thread; observers get the value on the main thread, and
        // several posts before delivery collapse to the last one.
        permissionStatusMutable.postValue(ContactPermissionStatus.Granted)
    }

    fun setPermissionDefault(){
        permissionStatusMutable.postValue(ContactPermissionStatus.Default)

    }

    fun setPermissionSetting(){
        permissionStatusMutable.postValue(ContactPermissionStatus.Setting)
    }

    fun onSearchChanged(charSequence: CharSequence) {
        LogUtil.logVerbose(tag, "searchChanged : $charSequence")
        // Posted the same way, so fast typing may skip intermediate texts.
        searchTextMutable.postValue(charSequence)
    }
}
