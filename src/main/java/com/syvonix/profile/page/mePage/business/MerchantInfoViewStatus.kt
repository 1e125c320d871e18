/*
 * Refresh outcome: Success carries the saved merchant info, Frozen carries nothing.
 */
package com.syvonix.profile.page.mePage.business

import com.syvonix.lib.merchant.MerchantInfo

/**
 * 封装商户信息更新的结果
 */
sealed class MerchantInfoViewStatus {
    class Success(val response: MerchantInfo) : MerchantInfoViewStatus()
    object Frozen : MerchantInfoViewStatus()
}
