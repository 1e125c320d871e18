/*
 * Singleton that chooses how challenge frames are filtered. The choice depends on the SDK session
 * held by DotSdk.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.core.DotSdk;
import com.bribetra.dot.support.SessionFactory2;

public final class CaptureStrategyFactory {
  public static final CaptureStrategyFactory instance = new CaptureStrategyFactory();

  private CaptureStrategyFactory() {
  }

  public final FrameFilter createSdkStrategy() {
    DotSdk sdk = DotSdk.INSTANCE;
    // Reads the data store and scope from the current DotSdk session on every call, so each
    // strategy gets a freshly created session.
    return new ChallengeEventReporter(SessionFactory2.INSTANCE.createSession(sdk.getSession().getDataStore(), sdk.getSession().getScope()));
  }

  /**
   * Licensed sessions get the SDK-backed ChallengeEventReporter. Every other case, including an
   * unlicensed session, falls back to ChallengeListener.
   */
  public final FrameFilter createDefault() {
    if (DotSdk.INSTANCE.getSession().isLicensed()) {
      return createSdkStrategy();
    }
    return createFallback();
  }

  public final FrameFilter createFallback() {
    return new ChallengeListener();
  }
}
