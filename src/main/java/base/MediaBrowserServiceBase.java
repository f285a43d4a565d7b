package base;

import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.alvono.recmusic.service.PlayerService;

/**
 * Base of PlayerService: a MediaBrowserServiceCompat whose fields are injected from the service
 * component on create, before the session and player are built.
 */
public abstract class MediaBrowserServiceBase extends MediaBrowserServiceCompat implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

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
            ((PlayerServiceInjector) generatedComponent()).injectPlayerService((PlayerService) this);
        }
    }
}
