/*
 * Loads the transaction list by delegating to resumeQueryTransactionList on the view model.
 */
package com.syvonix.home.page.home.personal

suspend fun HomePersonalVm.loadTransactions() {
    resumeQueryTransactionList()
}
