/*
 * Takes a one-shot event carrying a list of music, logs the add-all action with the playlist
 * title, and may then open the add-to-playlist dialog for an empty default playlist holding those
 * musics.
 */
package app.ui2

import app.event.Event
import app.dialog.PlaylistActions
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class PlaylistDetailUpdateHandler(
    private val owner: PlaylistDetailFragment,
    private val fragment: PlaylistDetailFragment,
    private val shopButtonsViewModel: DetailButtonsViewModel,
    private val loginButtonsViewModel: DetailButtonsViewModel,
) : (Event<List<ItemMusic>>?) -> Unit {

    override fun invoke(event: Event<List<ItemMusic>>?) {
        // A null event, null content, or an event already taken skips both the logging and the
        // dialog.
        val musicList = event?.contentIfNotHandled ?: return
        // Logging comes before the checks, so it happens even when no dialog opens.
        owner.firebaseAnalyticsHelper.logAddPlaylistAllMusic(
            screenKey = owner.title,
            contentsName = fragment.detailViewModel.uiStateFlow.value.playlistDetail.title
        )
        // The first matching branch wins: when shop is available the handler returns; otherwise a
        // logged-in user gets the dialog; with neither true, nothing more happens.
        when {
            shopButtonsViewModel.isShopAvailable() -> return
            loginButtonsViewModel.isLoggedIn() -> PlaylistActions.showAddToPlaylist(
                fragment = fragment,
                myPlaylistDetail = MyPlaylistDetail.Default.EMPTY.copy(
                    musics = musicList
                )
            )
        }
    }
}
