/*
 * States of the mini-app group section: loading, a list of groups, or one combined empty-or-error
 * state.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.home.bean.data.MiniAppGroupItem

sealed class MiniAppGroupStatus {
    object Loading : MiniAppGroupStatus()
    class Normal(val miniAppGroups: List<MiniAppGroupItem>) : MiniAppGroupStatus()
    object EmptyOrError : MiniAppGroupStatus()
}
