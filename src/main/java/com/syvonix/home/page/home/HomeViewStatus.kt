/*
 * Home view state, where KybStatus carries a UserScenario and NoKybStatus carries nothing.
 */
package com.syvonix.home.page.home

import com.syvonix.lib.user.UserScenario

sealed class HomeViewStatus{
    class KybStatus(val scenario: UserScenario): HomeViewStatus()
    object NoKybStatus: HomeViewStatus()
}
