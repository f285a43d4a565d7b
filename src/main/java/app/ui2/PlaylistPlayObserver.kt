/*
 * Starts playback of the artist track list from the chosen track, once per new event, using the
 * more-contents screen's title, key and scheme flag.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class PlaylistPlayObserver(
    private val fragment: MoreContentsFragment,
    private val owner: MoreContentsFragment
) : (Event<ItemMusic.Cloud>?) -> Unit {

    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        event?.contentIfNotHandled?.let { target ->
            fragment.contentsViewModel.artistMusics.value?.let {
                owner.mainViewModel.listPlayFromSelectedTrack(
                    it.second ?: listOf(),
                    owner.title,
                    target,
                    owner.screenKey,
                    owner.fromScheme,
                    PlayerPlaylist.PlayScreenType.ARTIST_DETAIL_MORE,
                    MoreContentsFragment.TAG,
                    "Music"
                )
            }
        }
    }
}
