/*
 * Base Glance widget receiver that, on its first broadcast, injects itself through the Hilt
 * broadcast-receiver component, then always defers to Glance.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import jp.alvono.recmusic.common.widget.WidgetReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class InjectedWidgetReceiver extends GlanceAppWidgetReceiver {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // Inject dependencies once, on the first broadcast received.
        if (!injected) {
            synchronized (lock) {
                // Rechecked under the lock so two threads racing past the volatile check inject
                // only once.
                if (!injected) {
                    // The casts require the generated component to implement
                    // WidgetReceiverInjector and this instance to be a WidgetReceiver.
                    WidgetReceiverInjector injector = (WidgetReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.injectWidgetReceiver((WidgetReceiver) this);
                    injected = true;
                }
            }
        }

        // Runs after injection, so Glance handling sees populated fields.
        super.onReceive(context, intent);
    }
}
