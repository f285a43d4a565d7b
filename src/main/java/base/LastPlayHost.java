package base;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.alvono.recmusic.service.PushApiService;

/**
 * Base of PushApiService: an IntentService whose fields are injected from the service component
 * on create, before the first intent is handled.
 */
@SuppressWarnings("deprecation")
public abstract class LastPlayHost extends IntentService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public LastPlayHost() {
        super("PushApiService");
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one component manager is ever built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PushApiServiceInjector) generatedComponent()).injectPushApiService((PushApiService) this);
        }
    }
}
