package com.syvonix.home.page.home.personal

import com.syvonix.util.LogUtil

internal fun HomePersonalFragment.onResumeRefresh() {
    LogUtil.logWarning(
        TAG,
        "personal - RESUMED - initObserver: ${isHidden}    noAutoFresh:$noAutoFresh"
    )
    if (isHidden) {
        return
    }
    // Runs after pending view work. The one-shot noAutoFresh flag skips a single refresh and
    // clears itself.
    binding.refresh.post {
        // A null binding throws here and is swallowed by runCatching.
        runCatching {
            if (noAutoFresh) {
                noAutoFresh = false
                return@post
            }

            binding.scrollView.scrollTo(0, 0)
            binding.refresh.autoRefresh()
            cdpNeedsRefresh = false
        }
    }
}
