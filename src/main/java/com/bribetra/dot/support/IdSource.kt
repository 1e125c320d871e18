package com.bribetra.dot.support

/** Where a device identifier of the license comes from; [prefix] is the first character of its token. */
enum class IdSource(val prefix: Char) {
    PACKAGE('P'),
    SECURE_SETTING('S'),
}
