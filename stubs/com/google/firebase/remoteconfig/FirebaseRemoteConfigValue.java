/*
 * Stands in for Firebase Remote Config's FirebaseRemoteConfigValue (com.google.firebase:firebase-config),
 * which no registry serves: one value read by the FirebaseRemoteConfig stand-in from its local
 * defaults file. Only asString() is called by the app.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
