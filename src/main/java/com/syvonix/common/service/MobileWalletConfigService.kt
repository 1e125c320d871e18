package com.syvonix.common.service

import android.content.Context
import com.syvonix.common.bean.request.AppSwitchRequest
import com.syvonix.common.bean.result.AppSwitchResult
import com.syvonix.common.bean.result.WhiteListResult
import com.syvonix.lib.bizapi.event.MobileWalletConfigUpdateEvent
import com.syvonix.lib.bizapi.service.IMobileWalletConfigService
import com.syvonix.util.KvUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The mobile wallet config: the app switches (ap.mobile.app.queryAppSwitch) kept in MMKV with the time they were
 * fetched, and the API white list (ap.mobile.security.queryApiWhiteList) kept in memory. The calls run on the IO
 * dispatcher; results and callbacks come back on the main thread.
 */
@Route(path = "/adw_common/MobileWalletConfigService")
class MobileWalletConfigService : IMobileWalletConfigService {
    private val repository by lazy { MobileWalletConfigRepository() }
    private val scope = MainScope()
    private var config = MobileWalletConfig()

    override val whiteApiList: MutableList<String> = mutableListOf()

    override fun init(context: Context?) {
        config = runCatching { Gson().fromJson(KvUtils.getString(KEY_CONFIG, ""), MobileWalletConfig::class.java) }.getOrNull()
            ?: MobileWalletConfig()
    }

    override fun getInt(key: String, defalutValue: Int): Int = config.data[key]?.toIntOrNull() ?: defalutValue
    override fun getLong(key: String, defalutValue: Long): Long = config.data[key]?.toLongOrNull() ?: defalutValue
    override fun getDouble(key: String, defalutValue: Double): Double = config.data[key]?.toDoubleOrNull() ?: defalutValue
    override fun getFloat(key: String, defalutValue: Float): Float = config.data[key]?.toFloatOrNull() ?: defalutValue
    override fun getBoolean(key: String, defalutValue: Boolean): Boolean = config.data[key]?.toBooleanStrictOrNull() ?: defalutValue
    override fun getString(key: String, defalutValue: String): String = config.data[key] ?: defalutValue

    override fun refreshWhiteApiList() {
        scope.launch {
            val response = withContext(Dispatchers.IO) { repository.queryWhiteListApi() }
            val list = response.data?.let { (it as WhiteListResult).apiWhiteList }
            if (response.isSuccess() && list != null) {
                whiteApiList.clear()
                whiteApiList.addAll(list)
            }
        }
    }

    override fun refreshInterval() {
        if (System.currentTimeMillis() - config.lastUpdateTime >= REFRESH_INTERVAL_MS) {
            refreshNow(null)
        }
    }

    override fun refreshNow(callBack: ((Boolean) -> Unit)?) {
        scope.launch {
            val response = withContext(Dispatchers.IO) { repository.queryAppSwitch(AppSwitchRequest()) }
            val map = response.data?.let { (it as AppSwitchResult).switchSceneMap }
            if (response.isSuccess() && map != null) {
                config = MobileWalletConfig(System.currentTimeMillis(), map)
                KvUtils.put(KEY_CONFIG, Gson().toJson(config))
                EventBus.getDefault().post(MobileWalletConfigUpdateEvent())
                callBack?.invoke(true)
            } else {
                callBack?.invoke(false)
            }
        }
    }

    companion object {
        private const val KEY_CONFIG = "mobile_wallet_config"
        private const val REFRESH_INTERVAL_MS = 5 * 60 * 1000L
    }
}
