/*
 * Holds mutable string names for a page, its input, its button and an account-number key.
 */
package com.syvonix.kyc.etb

object RDSConstant {
    // rds page/field name
    var pageName: String = "accountNoPage"
    var editTextName: String = "accountNoET"
    var buttonName: String = "accountNobtn"

    var accountNoKey: String = "ACCOUNT_NO"
}
