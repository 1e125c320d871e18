/*
 * True when the RpcException's code equals 2000.
 */
package com.syvonix.base.ext

import com.alipay.mobile.common.rpc.RpcException

fun RpcException.isCode2000(): Boolean = code == 2000
