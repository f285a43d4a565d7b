package app.ui2

import app.analytics2.UiEvent
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * The playing list's add button (image_playlist_add): the selected rows' tracks go to the
 * add-to-my-playlist screen. The screen's result comes back to ShareFragment under
 * "req_add_my_playlist", and a completed add ends the selection there.
 */
class SetIntentHandler(
    private val owner: ShareFragment,
    private val fragment: ShareFragment,
) : (Event<List<Pair<String, ItemMusic>>>?) -> Unit {
    override fun invoke(event: Event<List<Pair<String, ItemMusic>>>?) {
        val selected = event?.contentIfNotHandled ?: return
        val viewModel = owner.viewModel
        // As for the current track (PlayerAddToPlaylistHandler), the add screen needs the network
        // and a logged-in user.
        if (viewModel.connectivityHelper.hasValidNetwork() && viewModel.loginUseCase.isLoggedIn()) {
            owner.firebaseAnalyticsHelper.logEvent(UiEvent.ADD_PLAYING_LIST_SELECT_MUSIC)
            AddMusicMyPlaylistFragment.newInstance(
                fragment,
                MyPlaylistDetail.Default.EMPTY.copy(musics = selected.map { it.second }),
                true
            )
        }
    }
}
