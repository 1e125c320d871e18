/*
 * Returns a new DotFaceViewModel, with the given Application and a fresh InitializeDotFaceUseCase,
 * on every create call. The result is cast to T whatever modelClass was requested.
 */
package com.syvonix.common.face

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DotFaceViewModelFactory(
    private val application: Application,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DotFaceViewModel(
            application = application,
            initializeDotSdkUseCase = InitializeDotFaceUseCase(),
        ) as T
    }
}
