/*
 * Mutable holder for an apply-migration error code, message or result.
 */
package com.syvonix.kyc.etb.migration.state

import com.syvonix.kyc.etb.bean.result.ApplyMigrationResult

class ApplyMigrationState(
    var errorCode: String?,
    var errorMsg: String?,
    var result: ApplyMigrationResult?
)
