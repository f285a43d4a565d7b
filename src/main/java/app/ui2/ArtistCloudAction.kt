/*
 * Consumes an artist event and opens artist detail with an identifier chain that puts
 * AlbumDetailFragment.TAG before the owner's own fromIdentifiers.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

/**
 * アルバム詳細画面でアーティストがタップされたとき、アーティスト詳細を開く
 */
class ArtistCloudAction(
    private val fragment: AlbumDetailFragment,
    private val owner: AlbumDetailFragment,
) : (Event<ItemArtist.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemArtist.Cloud>?) {
        val artist = event?.contentIfNotHandled ?: return
        ArtistDetailFragment.launch(fragment, artist, fromIdentifier = arrayOf(AlbumDetailFragment.TAG, *owner.fromIdentifiers))
    }
}
