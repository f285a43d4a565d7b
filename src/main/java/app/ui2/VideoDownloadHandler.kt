/*
 * Reacts to a download event for a cloud video from the context bottom sheet. It first logs an
 * analytics event with the screen id, video title and artist name. Only when the shop is
 * unavailable and the user is logged in does it ask the downloader use case's tracker to queue the
 * video. The tracker records the video and its quality under the track id before the request is
 * launched in a coroutine.
 */
package app.ui2

import android.widget.Toast
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.download.DownloadTracker
import app.download.addDownloadRequest
import app.event.Event
import app.viewmodel2.ItemVideoViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

class VideoDownloadHandler(
    private val owner: AbstractCtxBottomSheet,
    private val factory: ItemVideoViewModel
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        ((p1 as Event<*>?)?.contentIfNotHandled as ItemVideo.Cloud?)?.let { data ->
            owner.fromScreenKey.let {
                owner.firebaseAnalyticsHelper.logEvent3(
                    UiEvent.DOWNLOAD_SINGLE_VIDEO,
                    BundleKey.screenId,
                    ScreenNames.getScreenId(it),
                    BundleKey.musicVideoName,
                    data.videoTitle,
                    BundleKey.artistName,
                    data.artistName
                )
            }
            if (!owner.ctxMenuBottomSheetViewModel.isShopAvailable() && owner.ctxMenuBottomSheetViewModel.isLoggedIn()) {
                factory.downloaderVideoUseCase.also { useCase ->
                    useCase.preferences.also { tracker ->
                        DownloadTracker.DownloadType.DOWNLOAD_VIDEO.also { downloadType ->
                            if (tracker.canStartDownload(data, downloadType)) {
                                // The entry is stored under the same string track id that
                                // addDownloadRequest receives, paired with the tracker's current
                                // video quality.
                                data.trackId.toString().also { trackId ->
                                    tracker.trackedDownloads[trackId] = Pair(data, tracker.getVideoQuality())
                                    tracker.launch { tracker.addDownloadRequest(trackId, downloadType) }
                                }
                            }
                        }
                    }
                }
                // The toast depends only on network state, not on whether canStartDownload allowed
                // the request.
                if (owner.connectivityHelper.value.hasValidNetwork()) {
                    Toast.makeText(owner.context, R.string.toast_message_start_download, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
