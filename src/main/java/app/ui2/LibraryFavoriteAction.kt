package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMyPlaylist

/**
 * 選択されたライブラリのマイプレイリストIDで読み込みを開始する
 */
class LibraryFavoriteAction(private val screen: AddMusicMyPlaylistFragment) : (Event<ItemMyPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemMyPlaylist>?) {
        // A null event or a value other than Library throws here, because the cast is unchecked.
        val library = event?.value as ItemMyPlaylist.Library
        screen.addMusicViewModel.loadLibrary(library.myPlaylistId)
    }
}
