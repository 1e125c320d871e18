/*
 * Builds the document auto-capture view model with a default use case, whatever model class is
 * requested.
 */
package com.syvonix.lib.jsapi.kyc.documentautocapture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DocumentAutoCaptureViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DocumentAutoCaptureViewModel(CreateUiResultUseCase()) as T
    }
}
