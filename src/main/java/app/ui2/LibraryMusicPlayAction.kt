package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A tapped row of the library's songs page (cloud or local): the page's list is played from that
 * track. A null event or value does nothing.
 */
class LibraryMusicPlayAction(
    private val screen: LibraryMusicPagerFragment,
    private val owner: LibraryMusicPagerFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic? ?: return
        owner.mainViewModel.simpleListPlayFromSelectedTrack(
            screen.shownMusics,
            "ライブラリ",
            music,
            LibraryMusicPagerFragment.SCREEN_NAME,
            PlayerPlaylist.PlayScreenType.OTHER,
            LibraryMusicPagerFragment.TAG,
        )
    }
}
