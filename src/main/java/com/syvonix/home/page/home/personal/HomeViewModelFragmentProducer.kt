/*
 * Returns the fragment it was built with, as a function.
 */
package com.syvonix.home.page.home.personal

import androidx.fragment.app.Fragment

internal class HomeViewModelFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
