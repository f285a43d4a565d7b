/*
 * Creates a playlist item view model factory from the fragment's footer factory and the given
 * playlist.
 */
package app.ui2

import app.viewmodel2.ItemPlaylistViewModelFactory
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * 引数の関連フラグを読み取り、プレイリストのビューモデルを生成する
 */
class PlaylistItemProvider(
    private val fragment: MoreContentsFragment,
    private val playlist: ItemPlaylist
) : () -> ItemPlaylistViewModelFactory {
    override fun invoke(): ItemPlaylistViewModelFactory {
        val factory = fragment.footerFactory
        // A missing arguments bundle gives false, and getBoolean also gives false for a missing
        // "from_related" key, so the header is shown only when the flag is set to true.
        val fromRelated = fragment.arguments?.getBoolean("from_related") ?: false
        return PlaylistDetailViewModel3.createViewModel(factory, showHeader = fromRelated, item = playlist)
    }
}
