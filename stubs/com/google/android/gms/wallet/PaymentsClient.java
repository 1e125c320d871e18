// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which Maven Central does not serve.
// It acts as a device without Google Pay: no wallet is ready to pay and a payment sheet cannot open. Only the members the payment SDK uses.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    final int environment;

    PaymentsClient(int environment) { this.environment = environment; }

    /** No Google Pay wallet is set up on this device, so it is never ready to pay. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** Without Google Play services the payment sheet cannot be reached. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
