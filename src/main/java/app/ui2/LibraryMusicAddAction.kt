package app.ui2

import app.event.Event
import app.playback.PlaybackActions
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A row's add action on the library's songs page (cloud or local): the track is added to the
 * playing list. A null event or value does nothing.
 */
class LibraryMusicAddAction(
    private val screen: LibraryMusicPagerFragment,
    private val fragment: LibraryMusicPagerFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic? ?: return
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.OTHER.id)
        PlaybackActions.play(fragment, music, LibraryMusicPagerFragment.SCREEN_NAME, playbackInfo)
    }
}
