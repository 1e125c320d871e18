/*
 * ARouter provider for typed config lookups by key, where each getter's default argument is 0,
 * false or an empty string. It also offers refresh calls and a mutable white API list.
 * refreshInterval and refreshNow are marked @MainThread, and refreshNow reports a Boolean through
 * an optional callback.
 */
package com.syvonix.lib.bizapi.service

import androidx.annotation.MainThread
import com.alibaba.android.arouter.facade.template.IProvider

interface IMobileWalletConfigService: IProvider {
    fun getInt(key: String, defalutValue: Int = 0): Int
    fun getLong(key: String, defalutValue: Long = 0): Long
    fun getDouble(key: String, defalutValue: Double = 0.0): Double
    fun getFloat(key: String, defalutValue: Float = 0F): Float
    fun getBoolean(key: String, defalutValue: Boolean = false): Boolean
    fun getString(key: String, defalutValue: String = ""): String
    fun refreshWhiteApiList()
    @MainThread
    fun refreshInterval()
    @MainThread
    fun refreshNow(callBack: ((Boolean) -> Unit)?)
    val whiteApiList: MutableList<String>
}
