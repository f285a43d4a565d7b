package base;

import jp.alvono.recmusic.service.MediaDownloadService;
import jp.alvono.recmusic.service.PriorityMediaDownloadService;
import jp.alvono.recmusic.service.PriorityVideoDownloadService;
import jp.alvono.recmusic.service.VideoDownloadService;

/**
 * Sets the injected fields of the download services; the service component implements it.
 */
public interface DownloadServiceInjector {
    void injectMediaDownloadService(MediaDownloadService service);

    void injectPriorityMediaDownloadService(PriorityMediaDownloadService service);

    void injectVideoDownloadService(VideoDownloadService service);

    void injectPriorityVideoDownloadService(PriorityVideoDownloadService service);
}
