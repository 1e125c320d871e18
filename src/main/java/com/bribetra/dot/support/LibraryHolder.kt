package com.bribetra.dot.support

import com.bribetra.dot.core.nativeapi.DefaultLibDotCore

internal class LibraryHolder {
    // Initializes the native core before the handler is created.
    init {
        DefaultLibDotCore.a
    }

    val handler = NativeFlagReader()
}
