/*
 * Stands in for Firebase Performance Monitoring's FirebasePerfUrlConnection
 * (com.google.firebase:firebase-perf), which no registry serves. Performance tracing is a service
 * the app only reports to; this pass-through hands the connection back unchanged, so the request
 * itself runs exactly as with the real wrapper.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the given URLConnection; the real class wraps it to time the request. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
