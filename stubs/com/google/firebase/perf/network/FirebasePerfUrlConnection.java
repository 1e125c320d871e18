// Stands in for Firebase Performance's URLConnection instrumentation (firebase-perf is not served by the registry
// here): the connection is handed back as it is, without tracing.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
