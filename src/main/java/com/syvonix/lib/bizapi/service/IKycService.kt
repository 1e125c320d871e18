/*
 * ARouter provider with a suspending KYC start, whose map defaults to null, and an ETB check
 * taking an interval and a loop count.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IKycService : IProvider {
    suspend fun startKyc(map: Map<String, String>? = null)
    suspend fun checkEtbKyc(interval: Long, loopCount: Int)
}
