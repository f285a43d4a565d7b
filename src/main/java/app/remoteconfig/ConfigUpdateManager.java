/*
 * Builds an update handler from the given app, installations, fetch handler, cache, context,
 * namespace, metadata and executor, and keeps that handler and the installations reference. It
 * hands the handler a listener set that the manager also holds.
 */
package app.remoteconfig;

import android.content.Context;

import androidx.annotation.GuardedBy;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigUpdateManager {

    /**
     * This field and listeners are marked as guarded by the manager's own monitor, so synchronize
     * on the manager before using them.
     */
    @GuardedBy("this")
    public final com.google.firebase.remoteconfig.internal.d_2 updateHandler;

    @GuardedBy("this")
    public final LinkedHashSet listeners;

    public final n8.g_2 installations;

    public ConfigUpdateManager(i7.e_2 app, n8.g_2 installations, com.google.firebase.remoteconfig.internal.b_2 fetchHandler, ConfigCache cache, Context context, String namespace, com.google.firebase.remoteconfig.internal.c_2 metadata, ScheduledExecutorService executor) {
        // A LinkedHashSet keeps listeners in insertion order and ignores a listener added twice.
        LinkedHashSet listenerSet = new LinkedHashSet();
        this.listeners = listenerSet;
        // The handler shares the same listener set as this manager.
        this.updateHandler = new com.google.firebase.remoteconfig.internal.d_2(app, installations, fetchHandler, cache, context, namespace, listenerSet, metadata, executor);
        this.installations = installations;
    }
}
