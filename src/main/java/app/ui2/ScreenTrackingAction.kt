/*
 * Switches screen tracking between two screen names as a visibility event arrives. The handled
 * state is never consulted, so every non-null event runs. True creates a ScreenTracker on the
 * screen fragment's view lifecycle under the longer name, logs VIEW_MUSIC_LIST for the current
 * track, and stores that name under screen_key. False does the same tracking and storing with the
 * shorter name, then scrolls to the playing item and clears the selection.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.event.Event
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class ScreenTrackingAction(
    private val playerFragment: ShareFragment,
    private val screenFragment: ShareFragment,
    private val playerViewModel: PlayerViewModel,
    private val sharedViewModel: PlayerViewModel
) : (Event<Boolean>?) -> Unit {
    override fun invoke(event: Event<Boolean>?) {
        event?.let {
            val isVisible = it.value
            if (isVisible) {
                ScreenTracker(
                    playerFragment.firebaseAnalyticsHelper,
                    "\u697d\u66f2\u30d5\u30eb\u30d7\u30ec\u30a4\u30e4\u30fc_\u697d\u66f2\u4e00\u89a7",
                    screenFragment.viewLifecycleOwner.lifecycle
                )
                // With no current music, or a null title or artist name, an empty string is logged
                // in its place.
                val trackName = playerViewModel.music.value?.title ?: ""
                val artistName = playerViewModel.music.value?.artistName ?: ""
                playerFragment.firebaseAnalyticsHelper.logEvent2(
                    UiEvent.VIEW_MUSIC_LIST,
                    BundleKey.songName, trackName,
                    BundleKey.artistName, artistName
                )
                // screen_key always receives the same name just passed to ScreenTracker, so the
                // saved state matches the tracked screen.
                sharedViewModel.savedStateHandle["screen_key"] =
                    "\u697d\u66f2\u30d5\u30eb\u30d7\u30ec\u30a4\u30e4\u30fc_\u697d\u66f2\u4e00\u89a7"
            } else {
                ScreenTracker(
                    playerFragment.firebaseAnalyticsHelper,
                    "\u697d\u66f2\u30d5\u30eb\u30d7\u30ec\u30a4\u30e4\u30fc",
                    screenFragment.viewLifecycleOwner.lifecycle
                )
                sharedViewModel.savedStateHandle["screen_key"] =
                    "\u697d\u66f2\u30d5\u30eb\u30d7\u30ec\u30a4\u30e4\u30fc"
                // Runs only on the hide path, after the screen key is stored, so the player list
                // returns to the playing item with nothing left selected.
                ShareFragment.scrollToPlayingItem(playerFragment)
                screenFragment.clearSelection()
            }

        }
    }
}
