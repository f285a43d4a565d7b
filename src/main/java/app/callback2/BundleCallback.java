/*
 * Single-method callback taking an optional Bundle; AppEventLogger implements it.
 */
package app.callback2;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface BundleCallback {
    void onEvent(@Nullable Bundle params);
}
