/*
 * Callback invoked when the matching transaction is reported closed.
 */
package tech.tornefen.tds.sdk.transaction;

public interface TransactionClosedListener {

    void onTransactionClosed();

}
