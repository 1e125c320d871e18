/*
 * Two outcomes, SUCCESS and UNSUCCESS, used as the action of MigrationResultState.
 */
package com.syvonix.kyc.etb.migration.state

enum class MigrationResultType {
    SUCCESS,
    UNSUCCESS
}
