// Stands in for Firebase Performance's URL-connection instrumentation (firebase-perf), which no registry reachable
// here serves: with no performance backend, the connection is handed back as it is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        if (!(connection instanceof URLConnection)) throw new IllegalArgumentException("not a URLConnection: " + connection);
        return connection;
    }
}
