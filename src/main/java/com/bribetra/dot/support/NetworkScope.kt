package com.bribetra.dot.support

import kotlinx.coroutines.m0
import okhttp3.z_2

internal class NetworkScope(
    val client: z_2,
    val scope: m0,
)
