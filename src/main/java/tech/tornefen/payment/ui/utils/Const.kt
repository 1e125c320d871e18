/*
 * Holds shared string constants for success status values.
 */
package tech.tornefen.payment.ui.utils

object Const {
    const val TDS_STATUS_SUCCESS = "Y"
    const val SUCCESS = "SUCCESS"
}
