// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which Maven Central does not serve.
// It acts as a device without Google Pay: no wallet is ready to pay and a payment sheet cannot open. Only the members the payment SDK uses.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";
    private final String json;

    private PaymentData(String json) { this.json = json; }

    /** The payment data a payment sheet put in its result intent, or null. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() { return json; }
}
