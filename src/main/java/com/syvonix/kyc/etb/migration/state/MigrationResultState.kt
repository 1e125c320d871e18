/*
 * Pairs a MigrationResultType with an optional error message and an optional migration list
 * result.
 */
package com.syvonix.kyc.etb.migration.state

import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult

class MigrationResultState (
    var action: MigrationResultType,
    var errorMsg:String?,
    var result:QueryMigrationListResult?
)
