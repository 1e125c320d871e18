/*
 * ARouter provider for card binding, payment, card removal, cache sync and language setting. Each
 * suspending call reports its outcome through an over callback rather than a return value, so
 * callers must handle results inside that callback.
 */
package com.syvonix.lib.bizapi.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface ITornefenPayService : IProvider {
    suspend fun synchronizeCache(over: (Boolean, String) -> Unit)

    suspend fun bindCard(activity: FragmentActivity, securityId: String?, over: (Boolean, String, String) -> Unit)

    suspend fun bindCardAfter(requestId: String?, over: (Boolean, String, String) -> Unit)

    fun setLanguage(language: String)

    suspend fun pay(json: Any, over: (Boolean, Boolean, String) -> Unit)

    suspend fun removeCard(token: String, over: (Int) -> Unit)

    /**
     * Result codes for card binding. The last two constants have names that differ from their
     * values (BIND_CARD_ERROR_OVERLIMIT holds "ADD_ASSET_OVERLIMIT"), so compare received strings
     * against the constants, not their names.
     */
    companion object {
        const val BIND_CARD_SUCCESS = "BIND_CARD_SUCCESS"
        const val BIND_CARD_ERROR_VERIFY = "BIND_CARD_ERROR_VERIFY"
        const val BIND_CARD_ERROR_OVERLIMIT = "ADD_ASSET_OVERLIMIT"
        const val BIND_CARD_ERROR_RISK_REJECT = "RISK_REJECT"
    }
}
