/*
 * Pairs a call's data with a flag telling whether an RPC exception occurred.
 */
package com.syvonix.lib.bizapi.bean

data class NetworkWrapResult<out T>(
    val isRpcException: Boolean,
    val data: T
)
