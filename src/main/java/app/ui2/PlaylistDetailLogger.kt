/*
 * Logs a favorite track analytics event for the My playlist detail screen, once per event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import kotlin.Function1

// リスナー：Myプレイリスト詳細画面の楽曲イベントを解析ログに記録する処理
class PlaylistDetailLogger(private val viewModel: MyPlaylistDetailFragment) :
    Function1<Event<Pair<Boolean, ItemMusic.Cloud>>?, Unit> {
    override fun invoke(event: Event<Pair<Boolean, ItemMusic.Cloud>>?) {
        val data = event?.contentIfNotHandled ?: return
        // Only the track is logged; the pair's Boolean is not used.
        viewModel.firebaseAnalyticsHelper.logFavoriteMusic(
            "ライブラリ_Myプレイリスト詳細",
            data.second
        )
    }
}
