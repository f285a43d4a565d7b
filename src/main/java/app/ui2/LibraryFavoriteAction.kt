package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMyPlaylist

/**
 * 選択されたライブラリのマイプレイリストIDで読み込みを開始する
 */
class LibraryFavoriteAction(private val screen: AddMusicMyPlaylistFragment) : (Event<ItemMyPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemMyPlaylist>?) {
        // A value other than Library throws here; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val library = event?.contentIfNotHandled as ItemMyPlaylist.Library? ?: return
        screen.addMusicViewModel.loadLibrary(library.myPlaylistId)
    }
}
