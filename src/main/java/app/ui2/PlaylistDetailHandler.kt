/*
 * Plays the playlist detail carried by the event through the main view model, passing false plus
 * this screen's label and tag.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.MyPlaylistDetail

class PlaylistDetailHandler(val viewModel: MyPlaylistDetailFragment) : (Event<MyPlaylistDetail.Default>?) -> Unit {
    override fun invoke(event: Event<MyPlaylistDetail.Default>?) {
        val detail = event?.value as MyPlaylistDetail.Default
        viewModel.mainViewModel.myPlaylistPlay(
            detail,
            false,
            "ライブラリ_Myプレイリスト詳細",
            MyPlaylistDetailFragment.TAG
        )
    }
}
