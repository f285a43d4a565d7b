/*
 * Stands in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
 * which no registry serves. Values come from a local defaults file instead of the Firebase backend:
 * the JSON object in the app's assets/remote_config_defaults.json (key -> value). A key that the
 * file lacks reads as the empty string, as the real static default does. Only the members the app
 * calls: getInstance() and getValue(key); and setDefaultsAsync(map), which the tests use to set values.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    /** The assets file the values are read from. */
    public static final String DEFAULTS_ASSET = "remote_config_defaults.json";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values;

    FirebaseRemoteConfig(Map<String, String> values) {
        this.values = values;
    }

    /** The instance of the default FirebaseApp; its values are read once, on first use. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(readDefaults(FirebaseApp.getInstance().getApplicationContext()));
        }
        return instance;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = values.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }

    /** Replaces the default values (each value as its string), as the library's setDefaultsAsync does. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    static Map<String, String> readDefaults(Context context) {
        Map<String, String> values = new HashMap<>();
        try (InputStream in = context.getAssets().open(DEFAULTS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
        } catch (IOException | JSONException e) {
            // No defaults file (or an unreadable one): every key reads as its static default.
        }
        return values;
    }
}
