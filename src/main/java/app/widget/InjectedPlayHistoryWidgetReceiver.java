/*
 * Base Glance widget receiver that, on each broadcast, makes sure Hilt has injected its fields
 * once before Glance handles the intent.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import jp.alvono.recmusic.common.widget.PlayHistoryWidgetReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class InjectedPlayHistoryWidgetReceiver extends GlanceAppWidgetReceiver {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // Inject dependencies once, on the first broadcast received.
        if (!injected) {
            // Double-checked locking: concurrent first broadcasts block here, and only the first
            // one through finds the flag still false.
            synchronized (lock) {
                if (!injected) {
                    PlayHistoryWidgetReceiverInjector injector = (PlayHistoryWidgetReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.injectPlayHistoryWidgetReceiver((PlayHistoryWidgetReceiver) this);
                    // The flag is set only after injection returns, so if injection throws, the
                    // next broadcast tries again.
                    injected = true;
                }
            }
        }

        super.onReceive(context, intent);
    }
}
