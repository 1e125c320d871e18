/*
 * Maps SDK transaction ids to challenge callbacks in one static map shared by the whole process.
 * Every method synchronizes on the class. Registering an id again replaces the earlier callback,
 * and lookups for unknown ids return null.
 */
package tech.tornefen.tds.sdk.challenge;

import java.util.HashMap;
import java.util.Map;

public class ChallengeDataCallbackRegistry {
  /**
   * Holds each callback strongly until unregisterCallback removes its id, so entries that are
   * never removed outlive their transaction.
   */
  private static final Map<String, ChallengeDataCallback> CALLBACK_REGISTRY = new HashMap<>();

  public static synchronized ChallengeDataCallback findBySdkTransactionId(
      String sdkTransactionId) {
    return CALLBACK_REGISTRY.get(sdkTransactionId);
  }

  public static synchronized void registerCallback(
      String sdkTransactionId, ChallengeDataCallback callback) {
    CALLBACK_REGISTRY.put(sdkTransactionId, callback);
  }

  public static synchronized void unregisterCallback(String sdkTransactionId) {
    CALLBACK_REGISTRY.remove(sdkTransactionId);
  }
}
