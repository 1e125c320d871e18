/*
 * Hands out the activity's ViewModelStore, so the ViewModel lives as long as the activity, not
 * this fragment.
 */
package com.syvonix.home.page.home.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer2(private val thisActivityViewModels: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
