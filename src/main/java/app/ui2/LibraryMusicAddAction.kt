package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A row's menu button on the library's songs page (cloud or local): the track's menu opens. A null
 * event or value does nothing.
 */
class LibraryMusicAddAction(
    private val screen: LibraryMusicPagerFragment,
    private val fragment: LibraryMusicPagerFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic? ?: return
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.OTHER.id)
        ContextMenuDialogFragment.show(fragment, music, LibraryMusicPagerFragment.SCREEN_NAME, playbackInfo)
    }
}
