/*
 * Picks the view model factory: the owner's default when it has one, otherwise the fragment's
 * default.
 */
package com.syvonix.home.page.home.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class HomeViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value resolves the lazy owner when invoked, not when constructed.
     */
    override fun invoke() = ownerDelegate.value.run {
        if (this is HasDefaultViewModelProviderFactory)
            defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
