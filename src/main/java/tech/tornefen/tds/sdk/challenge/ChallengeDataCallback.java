/*
 * Declares the two outcomes reported for one SDK transaction's challenge: the entered data with
 * its resend and out-of-band flags, or cancellation.
 */
package tech.tornefen.tds.sdk.challenge;

import android.app.Activity;

import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;

public interface ChallengeDataCallback {

  void onChallengeData(
      Activity callerActivity,
      String sdkTransactionId,
      ResendChallengeIndicator resendChallengeIndicator,
      boolean isOob,
      String challengeData);

  void onCancelled();
}
