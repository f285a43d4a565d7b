/*
 * Injection runs once per receiver instance through double-checked locking. The volatile flag lets
 * later broadcasts skip the lock, and the second check inside the lock stops two concurrent
 * broadcasts from both injecting. Subclasses must call super.onReceive first.
 */
package app.download2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import jp.alvono.recmusic.common.downloader.MediaMountedReceiver;

/**
 * Injects the receiver's fields from the application's component on the first broadcast, before
 * the subclass handles it.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    DownloadInjector injector = (DownloadInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // The component for this context must implement DownloadInjector, and this
                    // receiver must be a MediaMountedReceiver, or the casts throw.
                    injector.injectMediaMountedReceiver((MediaMountedReceiver) this);
                    // Set only after injection returns, so a broadcast whose injection throws
                    // leaves the flag false and the next one tries again.
                    injected = true;
                }
            }
        }
    }
}
