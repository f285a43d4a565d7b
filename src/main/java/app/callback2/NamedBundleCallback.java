/*
 * Callback taking a required Bundle plus a required origin string.
 */
package app.callback2;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface NamedBundleCallback {
    void onNamedEvent(@NonNull Bundle params, @NonNull String origin);
}
