package app.download2;

import jp.alvono.recmusic.common.downloader.MediaMountedReceiver;

/**
 * Implemented by the application's component to inject the media-mount receiver.
 */
public interface DownloadInjector {
    void injectMediaMountedReceiver(MediaMountedReceiver receiver);
}
