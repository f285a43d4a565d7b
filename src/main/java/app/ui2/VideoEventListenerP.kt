/*
 * Reacts to video playback errors by their error type's ordinal. Ordinal 2 replays the current
 * video and stops there. Any other error is first sent to Crashlytics if it is a DrmException.
 * After that, ordinal 1 shows dialog 502, ordinal 0 posts a toast event and a message event, and
 * every other ordinal does nothing more.
 */
package app.ui2

import app.event.Event
import app.media.VideoEvents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.player.video.DrmException

// 動画再生エラー時の処理。エラー種別に応じて再生し直し・記録・通知を行う。
class VideoEventListenerP(private val fragment: VideoPlayerFragment) : (VideoEvents.PlaybackError.Param) -> Unit {
    override fun invoke(playbackErrorParam: VideoEvents.PlaybackError.Param) {
        // 3 番目のエラー種別は現在位置の動画を再生し直す
        if (playbackErrorParam.errorType.ordinal == 2) {
            val viewModel = fragment.videoPlayerViewModel
            // Throws if currentIndex is outside itemVideos.
            val itemVideo = viewModel.itemVideos[viewModel.currentIndex.get()]
            viewModel.playVideo(itemVideo)
            return
        }
        if (playbackErrorParam.exception is DrmException) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("Tag", VideoPlayerFragment.TAG)
            crashlytics.setCustomKey("Message", (playbackErrorParam.exception as DrmException).message)
            crashlytics.recordException(playbackErrorParam.exception)
        }
        val viewModel2 = fragment.videoPlayerViewModel
        val errorCode = playbackErrorParam.errorType.ordinal
        if (errorCode != 0) {
            if (errorCode == 1) {
                viewModel2.showDialog(502)
                return
            }
            return
        }
        // The toast event is set before the message event.
        viewModel2._nextEvent.setValue(Event(R.string.toast_play_error))
        viewModel2._messageEvent.setValue(Event(Unit))
    }
}
