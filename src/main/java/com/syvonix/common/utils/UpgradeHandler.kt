/*
 * Fetches upgrade info over RPC on the IO dispatcher, saves the plain and forced upgrade strings
 * through UpgradeUtils, then posts an UpgradeDialogEvent on the default EventBus. The repository
 * is built lazily on the first fetch and reused by later calls.
 */
package com.syvonix.common.utils

import com.syvonix.lib.bizapi.event.UpgradeDialogEvent
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.syvonix.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object UpgradeHandler {
    private val repositoryLazy = lazy {
        createRepository()
    }

    private val repository: UpgradeRepository by repositoryLazy

    fun fetchUpgrade() {
        LogUtil.logVerbose("UpgradeHandler", " fetchUpgrade")
        // Both saved values are cleared first, so a failed or non-success request leaves them
        // empty rather than stale.
        UpgradeUtils.saveUpgradeInfo("")
        UpgradeUtils.saveForceUpgradeInfo("")
        MainScope().launch(Dispatchers.IO) {
            val upgradeResult = repository.fetchUpgradeInfo(BaseRpcNetworkRequest())
            if (upgradeResult.isSuccess()) {
                // A failed cast or save is swallowed here, so no event is posted in that case.
                runCatching {
                    val upgradeInfoResult = upgradeResult.data as UpgradeInfoResponse
                    UpgradeUtils.saveUpgradeInfo(upgradeInfoResult.upgradeInfo.orEmpty())
                    UpgradeUtils.saveForceUpgradeInfo(upgradeInfoResult.forceUpgradeInfo.orEmpty())
                    LogUtil.logVerbose("UpgradeHandler", " fetchUpgrade Rpc Success，it.forceUpgradeInfo : = ${upgradeInfoResult.forceUpgradeInfo.orEmpty()} \n fetchUpgrade Rpc Success，it.upgradeInfo : = ${upgradeInfoResult.upgradeInfo.orEmpty()}")
                    EventBus.getDefault().post(UpgradeDialogEvent())
                }
            }
        }
    }

    private fun createRepository() = UpgradeRepository()

}
