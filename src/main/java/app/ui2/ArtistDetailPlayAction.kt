/*
 * Starts playback of the artist's loaded music list whenever a non-null event arrives, tagging the
 * play as the artist-detail "more" screen.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.PlayerPlaylist

class ArtistDetailPlayAction(
    val context: MoreContentsFragment,
    val parentFrag: MoreContentsFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        event ?: return

            // Returns if the music list has not loaded yet; a null list inside the pair plays as
            // an empty list.
            val (ids, list) = context.contentsViewModel.artistMusics.value ?: return
            // The last arguments are tags spread into the varargs: the fragment's TAG and "Music".
            parentFrag.mainViewModel.listPlay(
                list ?: emptyList(),
                parentFrag.title,
                true,
                parentFrag.screenKey,
                parentFrag.fromScheme,
                PlayerPlaylist.PlayScreenType.ARTIST_DETAIL_MORE,
                *arrayOf(MoreContentsFragment.TAG, "Music"),
            )

    }
}
