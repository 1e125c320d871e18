package com.syvonix.home.page.home.personal

import com.syvonix.home.databinding.FragmentHomePersonalBinding
import com.syvonix.util.LogUtil

internal fun HomePersonalFragment.onResumeRefresh() {
    LogUtil.logWarning(
        logTag,
        "personal - RESUMED - initObserver: ${isHidden}    noAutoFresh:$isNoAutoFresh"
    )
    if (isHidden) {
        return
    }
    val v = (binding as FragmentHomePersonalBinding?)!!.refreshLayout
    // Runs after pending view work. The one-shot isNoAutoFresh flag skips a single refresh and
    // clears itself.
    v.post {
        // A null binding throws here and is swallowed by runCatching.
        runCatching {
            if (isNoAutoFresh) {
                isNoAutoFresh = false
                return@post
            }

            (binding as FragmentHomePersonalBinding?)!!.scrollView.scrollTo(0, 0)
            (binding as FragmentHomePersonalBinding?)!!.refreshLayout.autoRefresh()
            cdpNeedsRefresh = false
        }
    }
}
