package com.bribetra.dot.support

internal data class RecordId(val value: Long?)
