/*
 * Runs face SDK initialization at most as needed and publishes the outcome as a StateFlow of
 * DotFaceState. If the SDK already reports itself initialized, only the flag is set. Otherwise the
 * use case runs with the application context: success sets the flag, and an Exception stores its
 * message. reset clears only the error and leaves isInitialized unchanged.
 */
package com.syvonix.common.face

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bribetra.dot.core.DotSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DotFaceViewModel(
    application: Application,
    private val initializeDotSdkUseCase: InitializeDotFaceUseCase,
) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(DotFaceState())
    val stateFlow: StateFlow<DotFaceState> = _state.asStateFlow()

    fun initializeDotFaceIfNeeded() {
        // viewModelScope cancels the work when the ViewModel is cleared. Each call launches its
        // own coroutine.
        viewModelScope.launch {
            initializeDotSdk()
        }
    }

    private suspend fun initializeDotSdk() {
        when {
            DotSdk.isInitialized() -> {
                _state.update {
                    it.copy(
                        isInitialized = true,
                    )
                }
                return
            }

            else -> {
                initializeDotSdkSafely()
            }
        }
    }

    private suspend fun initializeDotSdkSafely() {
        try {
            initializeDotSdkUseCase(
                context = getApplication(),
            )

            _state.update {
                it.copy(
                    isInitialized = true,
                )
            }
        } catch (t: Exception) {
            _state.update {
                it.copy(
                    errorMessage = t.message,
                )
            }
        }
    }

    fun reset() {
        _state.update {
            it.copy(
                errorMessage = null,
            )
        }
    }
}
