/*
 * A base AndroidViewModel exposing one-shot SingleLiveEvent channels that BaseMVVMFragment
 * observes for toasts, loading and navigation, and a LifecycleObserver registered in onStart.
 */
package com.syvonix.base.basemvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    
    val errorToastEvent = SingleLiveEvent<String>()

    val toastEvent = SingleLiveEvent<String>()

    val loadingEvent = SingleLiveEvent<String>()

    val navigateBackEvent = SingleLiveEvent<Boolean>()

    val dismissEvent = SingleLiveEvent<Boolean>()
}
