// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which Maven Central does not serve.
// It acts as a device without Google Pay: no wallet is ready to pay and a payment sheet cannot open. Only the members the payment SDK uses.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
    private WalletConstants() {}
}
