/*
 * Models business-info results as a closed set; only Success carries data, so when-expressions can
 * match it exhaustively.
 */
package com.syvonix.home.page.home.business

import com.syvonix.lib.merchant.MerchantInfo

sealed class BusinessInfoViewStatus {

    class Success(val response: MerchantInfo) : BusinessInfoViewStatus() {
    }

    object Error : BusinessInfoViewStatus()
    object Frozen : BusinessInfoViewStatus()
}
