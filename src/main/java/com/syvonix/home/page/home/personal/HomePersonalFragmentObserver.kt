package com.syvonix.home.page.home.personal

import com.syvonix.home.databinding.FragmentHomePersonalBinding
import com.syvonix.util.LogUtil

internal fun HomePersonalFragment.onResumeRefresh() {
    LogUtil.logWarning(
        TAG,
        "personal - RESUMED - initObserver: ${isHidden}    noAutoFresh:$noAutoFresh"
    )
    if (isHidden) {
        return
    }
    val v = (binding as FragmentHomePersonalBinding?)!!.refresh
    // Runs after pending view work. The one-shot noAutoFresh flag skips a single refresh and
    // clears itself.
    v.post {
        // A null binding throws here and is swallowed by runCatching.
        runCatching {
            if (noAutoFresh) {
                noAutoFresh = false
                return@post
            }

            (binding as FragmentHomePersonalBinding?)!!.scrollView.scrollTo(0, 0)
            (binding as FragmentHomePersonalBinding?)!!.refresh.autoRefresh()
            cdpNeedsRefresh = false
        }
    }
}
