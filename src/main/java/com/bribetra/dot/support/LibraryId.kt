package com.bribetra.dot.support

/** Identifies a DOT library registered with [com.bribetra.dot.core.DotSdk]. */
enum class LibraryId {
    FACE,
    DOT_DOCUMENT,
}
