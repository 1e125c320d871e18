// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which Maven Central does not serve.
// It acts as a device without Google Pay: no wallet is ready to pay and a payment sheet cannot open. Only the members the payment SDK uses.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {}

    /** Delivers the task's outcome to the activity's onActivityResult under requestCode. */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, t -> {
            Intent data = new Intent();
            int resultCode;
            if (t.isSuccessful()) {
                data.putExtra(PaymentData.EXTRA, ((PaymentData) t.getResult()).toJson());
                resultCode = Activity.RESULT_OK;
            } else {
                Exception e = t.getException();
                int code = e instanceof ApiException ? ((ApiException) e).getStatusCode() : CommonStatusCodes.INTERNAL_ERROR;
                data.putExtra(EXTRA_STATUS, code);
                resultCode = RESULT_ERROR;
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT).send(activity, resultCode, data);
            } catch (PendingIntent.CanceledException ignored) {
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null || !data.hasExtra(EXTRA_STATUS) ? null : new Status(data.getIntExtra(EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR));
    }
}
