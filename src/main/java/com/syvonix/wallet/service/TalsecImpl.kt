/*
 * Passes the signed-in user id to the Talsec security library, but only once a context has been
 * given through init and BuildConfig.SECURITY_ENABLED is set. storeExternalId configures Talsec
 * with the id, removeExternalId calls startProtection, and each logs an event through
 * InitTalSecTask.
 */
package com.syvonix.wallet.service

import android.content.Context
import com.syvonix.lib.bizapi.service.ITalsecService
import com.syvonix.wallet.BuildConfig
import com.syvonix.wallet.launcher.task.InitTalSecTask
import com.zallador.talsec_security.security.api.Talsec
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_app/TALSEC_IMPL")
class TalsecImpl : ITalsecService {

    /**
     * Set by init; both methods do nothing while it is null, so init has to run first.
     */
    private var context: Context? = null
    override fun init(context: Context?) {
        this.context = context
    }

    override fun removeExternalId() {
        if (context != null && BuildConfig.SECURITY_ENABLED) {
            Talsec.startProtection(context!!)
            InitTalSecTask.logEvent("清空removeExternalId")
        }
    }


    override fun storeExternalId(userId: String) {
        if (context != null && BuildConfig.SECURITY_ENABLED) {
            Talsec.configure(context!!, userId)
            InitTalSecTask.logEvent("设置 storeExternalId :${userId}")
        }
    }


}
