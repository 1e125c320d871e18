// Stand-in for the EMVCo 3-D Secure SDK specification API (com.emvco3ds.sdk.spec), which no public registry serves.
// Only the members the tds SDK and the payment SDK use.
package com.emvco3ds.sdk.spec;

import android.app.Activity;
import android.app.ProgressDialog;

public interface Transaction {
    AuthenticationRequestParameters getAuthenticationRequestParameters() throws SDKRuntimeException;

    void doChallenge(Activity currentActivity, ChallengeParameters challengeParameters,
                     ChallengeStatusReceiver challengeStatusReceiver, int timeOut) throws InvalidInputException, SDKRuntimeException;

    ProgressDialog getProgressView(Activity currentActivity) throws InvalidInputException;

    void close();
}
