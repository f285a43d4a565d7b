/*
 * Pairs a context with a name and keeps a static map shared by all instances.
 */
package app.remoteconfig;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;

import java.util.HashMap;

@AnyThread
public final class ConfigStorageKey {
    /**
     * Reads and writes must hold the ConfigStorageClient class lock, as the annotation states.
     */
    @GuardedBy("ConfigStorageClient.class")
    public static final HashMap instances = new HashMap();

    public final Context context;

    public final String name;

    public ConfigStorageKey(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
