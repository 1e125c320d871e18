package com.bribetra.dot.sam.bridge

/** A SAM call that returned the non-zero native [status]. */
class SamException(val status: Int) : RuntimeException("SAM status $status")
