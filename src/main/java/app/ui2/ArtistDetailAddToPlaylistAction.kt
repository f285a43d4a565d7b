package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

internal class ArtistDetailAddToPlaylistAction(
    private val contentsFragment: MoreContentsFragment,
    private val fragment: MoreContentsFragment
) : Function1<Event<ItemMusic.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        // The value is taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val music = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return

        ContextMenuDialogFragment.show(
            fragment,
            music,
            contentsFragment.screenKey,
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.ARTIST_DETAIL_MORE.id)
        )
    }
}
