/*
 * Plays a new-release album picked on the artist detail screen, once per event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.Function1

// リスナー：新着アルバムアイテムの表示処理
class NewReleaseAlbumShower(private val fragment: ArtistDetailFragment) :
    Function1<Event<ItemAlbum.Cloud?>?, Unit> {
    override fun invoke(album: Event<ItemAlbum.Cloud?>?) {
        val data = album?.contentIfNotHandled ?: return
        // The source path puts the artist detail tag and NewReleaseAlbum before the fragment's own
        // identifiers.
        fragment.playerViewModel.albumPlayByItem(
            data,
            "アーティスト詳細",
            fragment.fromScheme,
            arrayOf(ArtistDetailFragment.TAG, "NewReleaseAlbum", *fragment.fromIdentifiers)
        )
    }
}
