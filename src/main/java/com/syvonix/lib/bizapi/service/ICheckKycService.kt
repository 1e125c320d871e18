/*
 * ARouter provider whose suspending checkKyc takes a completion callback, and whose two
 * non-suspending jumps take nullable inputs.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ICheckKycService :IProvider {
    suspend fun checkKyc(startNtbKyc: Boolean = false, complete: () -> Unit)

    fun jumpKyc(map: Map<String, String>?)

    fun jumpCard(accountNumber: String?)
}
