/*
 * For an event whose contentIfNotHandled is a Boolean and cloud video pair, logs a favorite-video
 * event under a fixed history key, ignoring the Boolean.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoCloudAnalyticsAction(
    private val videoFragment: PlaybackHistoryVideoFragment2
) : (Event<*>?) -> Unit by {
    it?.let { event ->
        (event.contentIfNotHandled as Pair<Boolean, ItemVideo.Cloud>?)?.let { (_, item) ->
            videoFragment.firebaseAnalyticsHelper.logFavoriteVideo(
                "ライブラリ_再生履歴_ミュージックビデオ", item
            )
        }
    }
}
