/*
 * Ignores modelClass and always creates a FaceAutoCaptureViewModel with a new use case, so callers
 * must request that type.
 */
package com.syvonix.common.face

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FaceAutoCaptureViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val useCase = CreateUiResultUseCase()
        return FaceAutoCaptureViewModel(useCase) as T
    }
}
