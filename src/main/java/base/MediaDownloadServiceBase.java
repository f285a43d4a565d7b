package base;

import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;

import java.util.List;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.alvono.recmusic.service.PriorityMediaDownloadService;
import jp.alvono.recmusic.service.MediaDownloadService;

/**
 * Base of the audio download services: injects the subclass's fields from the service component
 * on create, before the download manager starts, and hands ExoPlayer's foreground notification
 * request to the subclass's createNotification.
 */
public abstract class MediaDownloadServiceBase extends DownloadService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /** Set when the app's task is removed. */
    public boolean isTaskRemoved = false;

    /** Not in the foreground: no notification. */
    protected MediaDownloadServiceBase() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    protected MediaDownloadServiceBase(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
            String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
        super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId,
                channelNameResourceId, channelDescriptionResourceId);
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
            DownloadServiceInjector injector = (DownloadServiceInjector) generatedComponent();
            if (this instanceof PriorityMediaDownloadService) {
                injector.injectPriorityMediaDownloadService((PriorityMediaDownloadService) this);
            } else {
                injector.injectMediaDownloadService((MediaDownloadService) this);
            }
        }
    }

    @Override
    protected final Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return createNotification(notMetRequirements, downloads);
    }

    protected abstract Notification createNotification(int notMetRequirements, List<Download> downloads);
}
