/*
 * Singleton factory that assembles a ChallengeEventDispatcher from the current DotSdk session.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.core.DotSdk;
import com.bribetra.dot.support.AppComponents;
import com.bribetra.dot.support.DeviceInfoProvider;
import com.bribetra.dot.support.EventSink;
import com.bribetra.dot.support.SessionProvider;

public final class SessionFactory {
  public static final SessionFactory instance = new SessionFactory();

  private SessionFactory() {
  }

  public final CaptureTypes create() {
    AppComponents clientContext = DotSdk.INSTANCE.getSession();
    EventSink eventSink = clientContext.getTelemetry();
    // The same client context feeds SessionProvider both directly and through DeviceInfoProvider,
    // while events go to the session's telemetry sink.
    return new ChallengeEventDispatcher(eventSink, new CaptureMapper(new SessionProvider(clientContext, new DeviceInfoProvider(clientContext))));
  }
}
