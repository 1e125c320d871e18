/*
 * Returns the optional producer's extras when they are non-null, and falls back to the host
 * activity's default CreationExtras when the producer is absent or yields null.
 */
package com.syvonix.home.page.home.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelExtrasProducer2(private val extrasProducer: Function0<CreationExtras>?, private val thisActivityViewModels: Fragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise: CreationExtras? = extrasProducer?.invoke()
        if (factoryPromise != null) {
            return factoryPromise
        }
        // Throws if the fragment is not attached to an activity.
        return thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
