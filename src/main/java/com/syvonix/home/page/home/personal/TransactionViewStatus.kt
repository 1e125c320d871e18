/*
 * States of the transaction list view: empty, a list of transaction results, or error, kept as
 * separate cases.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.home.bean.result.TransactionListItemResult

sealed class TransactionViewStatus {
    object Empty : TransactionViewStatus()
    class Normal(val list: List<TransactionListItemResult>) : TransactionViewStatus()
    object Error : TransactionViewStatus()
}
