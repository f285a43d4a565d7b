/*
 * Registers the media button receiver for the filter through the flags overload of
 * Context.registerReceiver.
 */
package app.viewmodel2;

import android.content.Context;
import android.content.IntentFilter;

import app.media.MediaButtonReceiver;

public final class ReceiverRegistrar {
    public static void registerReceiver(Context context, MediaButtonReceiver mediaButtonReceiver, IntentFilter intentFilter) {
        context.registerReceiver(mediaButtonReceiver, intentFilter, 2);
    }
}
