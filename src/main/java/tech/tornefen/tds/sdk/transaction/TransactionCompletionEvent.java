/*
 * Immutable completion event that pairs a transaction id with its status, kept as text.
 */
package tech.tornefen.tds.sdk.transaction;

import com.emvco3ds.sdk.spec.CompletionEvent;

import tech.tornefen.tds.sdk.model.TransactionStatus;

public class TransactionCompletionEvent implements CompletionEvent {

    private final String sdkTransactionID;
    private final String transactionStatus;

    public TransactionCompletionEvent(String sdkTransactionID, TransactionStatus transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        // The status is converted to its string form once, here; a null status throws
        // NullPointerException during construction.
        this.transactionStatus = transactionStatus.toString();
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    @Override
    public String getTransactionStatus() {
        return transactionStatus;
    }
}
