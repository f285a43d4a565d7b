package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.MyPlaylistDetail

class MyPlaylistPlayAction2(
    val context: MyPlaylistDetailFragment,
    val parentFrag: MyPlaylistDetailFragment,
) : (Event<Unit>?) -> Unit {
    /**
     * Plays only when the event is non-null and not taken before, and the playlist item has loaded;
     * otherwise it returns silently.
     */
    override fun invoke(event: Event<Unit>?) {
        if (event?.contentIfNotHandled != null) {

                val info = context.playlistDetailViewModel.playlistDetail.value as MyPlaylistDetail.Default? ?: return
                parentFrag.mainViewModel.myPlaylistPlay(
                    info,
                    true,
                    "ライブラリ_Myプレイリスト詳細",
                    MyPlaylistDetailFragment.TAG,
                )

        }
    }
}
