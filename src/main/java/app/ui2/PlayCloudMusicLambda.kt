/*
 * Shows the context menu for a cloud music item taken from an event, with playback tagged as the
 * search result tie-up screen.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

class PlayCloudMusicLambda (
    private val thisAbstractCloudMusicFragment: SearchResultTieupFragment,
    private val tieupFragment: SearchResultTieupFragment,
) : Function1<Event<*>?, Unit> {
    override fun invoke (event: Event<*>?) {
        // Inside run, screenName is read from the first fragment.
        thisAbstractCloudMusicFragment.run {
        ContextMenuDialogFragment.show(
            tieupFragment,
            event?.contentIfNotHandled as ItemMusic.Cloud? ?: return,
            screenName,
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP.id),
        )
        }

    }
}
