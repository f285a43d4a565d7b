/*
 * Adapts BundleCallback to Firebase analytics: each onEvent call logs one event through the held
 * AnalyticsConnector, always with origin "clx" and name "_ae".
 */
package app.callback2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Forwards every BundleCallback event to the wrapped AnalyticsConnector under fixed names.
 */
public final class AppEventLogger implements BundleCallback {
    @NonNull
    public final AnalyticsConnector logger;

    public AppEventLogger(@NonNull final AnalyticsConnector logger) {
        this.logger = logger;
    }

    @Override
    public final void onEvent(@Nullable final Bundle params) {
        // Params may be null and is passed through as is.
        this.logger.logEvent("clx", "_ae", params);
    }
}
