/*
 * Plays an album taken from a one-shot event through the owner's player view model, passing a
 * fixed string and a tag array built from the owner's identifier.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumPlayHistoryHandler(private val owner: AlbumPagerChildFragment) :
    (Event<ItemAlbum.Cloud>?) -> Unit {

    override fun invoke(event: Event<ItemAlbum.Cloud>?) {
        // A null event or null content does nothing; the event is taken once.
        val album = event?.contentIfNotHandled ?: return
        owner.playerViewModel.albumPlayByItem(
            album,
            "\u30e9\u30a4\u30d6\u30e9\u30ea_\u518d\u751f\u5c65\u6b74_\u30a2\u30eb\u30d0\u30e0",
            targetTags = (owner.fromIdentifier.takeIf { it.isNotEmpty() }
                ?.let { arrayOf(it, AlbumPagerChildFragment.TAG) }
                ?: run {
                    arrayOf(AlbumPagerChildFragment.TAG)
                })
        )
    }
}
