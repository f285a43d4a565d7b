package app.ui2

import app.viewmodel2.MyPlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * 引数の関連フラグを読み取り、プレイリストのビューモデルを生成する
 */
class PlaylistItemProvider(
    private val fragment: ArtistDetailFragment2,
    private val playlist: ItemPlaylist
) : () -> MyPlaylistDetailViewModel3 {
    override fun invoke(): MyPlaylistDetailViewModel3 {
        val factory = fragment.playlistItemAssistedFactory
        // A missing arguments bundle or a missing key counts as not related.
        val fromRelated = fragment.arguments?.getBoolean("from_related") ?: false
        return MyPlaylistDetailViewModel3.createViewModel(factory, fromRelated, false, playlist, MAX_TRACK_COUNT)
    }

    companion object {
        /**
         * The track limit passed to the view model: at most 10 tracks.
         */
        const val MAX_TRACK_COUNT: Int = 10
    }
}
