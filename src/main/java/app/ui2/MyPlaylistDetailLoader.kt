package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * マイプレイリスト再生
 */
class MyPlaylistDetailLoader(
    private val fragment: MyPlaylistDetailFragment,
    private val viewer: MyPlaylistDetailFragment,
    private val position: Int
) : (Event<ItemMusic.Local>?) -> Unit {

    override fun invoke(event: Event<ItemMusic.Local>?) {
        // Throws if its value is not Local (the value itself is not used); taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        event?.contentIfNotHandled as ItemMusic.Local? ?: return
        // Playback is skipped when the list is null, and the cast throws on any other
        // MyPlaylistDetail type.
        val libraryList = fragment.playlistDetailViewModel.playlistDetail.value as MyPlaylistDetail.Default?
        if (libraryList != null) {
            // Starts from the position given at construction, not from the event's track.
            viewer.mainViewModel.myPlaylistPlayFromIndex(libraryList, position, MyPlaylistDetailFragment.TAG)
        }
    }
}
