/*
 * Broadcast receiver that passes a transaction-closed broadcast on to a listener only when the
 * broadcast names its own transaction id. The constructor logs and then throws
 * InvalidInputException for a blank id or a null listener, so onReceive uses both without checks.
 */
package tech.tornefen.tds.sdk.transaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.emvco3ds.sdk.spec.InvalidInputException;

import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;

public class TransactionClosedReceiver extends BroadcastReceiver {

    public static final String TRANSACTION_CLOSED_ACTION = "tech.tornefen.tds.sdk.transaction.TRANSACTION_CLOSED_ACTION";

    private final String sdkTransactionId;
    private final TransactionClosedListener listener;

    public TransactionClosedReceiver(String sdkTransactionId, TransactionClosedListener listener) {
        checkTransactionId(sdkTransactionId);
        checkTransactionClosedListener(listener);
        this.sdkTransactionId = sdkTransactionId;
        this.listener = listener;
    }

    private void checkTransactionClosedListener(TransactionClosedListener listener) {
        if (listener == null) {
            Logger.log(LogLevel.ERROR, "Transaction closed listener cannot be null");
            throw new InvalidInputException("Transaction closed listener cannot be null");
        }
    }

    private void checkTransactionId(String sdkTransactionId) {
        // Because of the trim, an id made only of spaces, such as "  ", is rejected too.
        if (sdkTransactionId == null || sdkTransactionId.trim().isEmpty()) {
            Logger.log(LogLevel.ERROR, "SDK transaction id is null or empty");
            throw new InvalidInputException("SDK transaction id is null or empty");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id arrives in the "sdkTransactionId" extra. A missing extra gives null, which never
        // equals the stored non-null id, so the listener is not called.
        String txId = intent.getStringExtra("sdkTransactionId");
        if (sdkTransactionId.equals(txId)) {
            listener.onTransactionClosed();
        }
    }
}
