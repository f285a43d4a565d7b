package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * 再生履歴-ミュージックビデオのイベント処理
 *
 * @constructor
 *
 * @param owner PlaybackHistoryVideoFragment2
 * @param fragment PlaybackHistoryVideoFragment2
 * @see PlaybackHistoryVideoFragment2
 */
class HistoryVideoAddHandler(
    private val owner: PlaybackHistoryVideoFragment2,
    private val fragment: PlaybackHistoryVideoFragment2,
) : Function1<Event<ItemVideo>?, Unit> {
    override fun invoke(event: Event<ItemVideo>?) {
        // A null event or one already taken opens nothing; a non-cloud video throws
        // before the video's menu opens.
        val videoItem = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        ContextMenuDialogFragment.showVideo(
            fragment, videoItem,
            "ライブラリ_再生履歴_ミュージックビデオ"
        )
    }
}
