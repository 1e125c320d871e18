/*
 * Wraps ownerProducer as a function, calling it afresh on each invocation.
 */
package com.syvonix.home.page.home.personal

import androidx.lifecycle.ViewModelStoreOwner

internal class HomeViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
