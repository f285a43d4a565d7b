/*
 * Opens playlist actions for the add-music screen's playlist detail once per event.
 */
package app.ui2

import app.event.Event
import app.dialog.PlaylistActions
import kotlin.Function1

// リスナー：イベント受信時にPlaylistActionsへ処理を委譲する
class ContentsRefreshHandler(
    private val fragment: AddMusicMyPlaylistFragment,
    private val fragment2: AddMusicMyPlaylistFragment
) : Function1<Event<Any?>?, Unit> {
    /**
     * Marks the event handled itself, so a null or already handled event opens nothing.
     */
    override fun invoke(event: Event<Any?>?) {
        if (event == null || event.handled) return else event.handled = true
        PlaylistActions.open(
            fragment2,
            fragment.addMusicViewModel.myPlaylistDetail,
            true
        )
    }
}
