/*
 * Builds a DfpFacade proxy from WalletService when dfpFacade is first read, then returns that same
 * instance on later reads.
 */
package com.syvonix.common.utils

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.service.WalletService

class DfpRepository : BaseRepository(false) {

    val dfpFacade: DfpFacade by lazy {
        createDfpFacade()
    }

    private fun createDfpFacade() : DfpFacade{
        return WalletService.getRpcProxy2(DfpFacade::class.java)
    }
}
