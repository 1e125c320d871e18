/*
 * Holds the string states a KYC order can report: success, pending or failed.
 */
package com.syvonix.onboarding.bean.result

class KycResult {
    companion object {
        const val KYC_ORDER_STATE_SUCCESS = "SUCCESS"
        const val KYC_ORDER_STATE_PENDING = "PENDING"
        const val KYC_ORDER_STATE_FAILED = "FAILED"
    }
}
