/*
 * Opens the add-to-playlist flow for the player's current track when the user is online and logged
 * in.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

/**
 * Player：プレイリスト追加
 *
 * @constructor
 *
 * @param owner ShareFragment
 * @param fragment ShareFragment
 * @param viewModel PlayerViewModel
 * @param otherViewModel PlayerViewModel
 * @see ShareFragment
 */
class PlayerAddToPlaylistHandler(
    private val owner: ShareFragment,
    private val fragment: ShareFragment,
    private val viewModel: PlayerViewModel,
    private val otherViewModel: PlayerViewModel,
) : Function1<Event<ItemMusic>?, Unit> {
    override fun invoke(event: Event<ItemMusic>?) {
        // The event is marked handled before any check, so it is used up even when nothing opens,
        // and its track payload is not read.
        if (event == null || event.handled) return else event.handled = true
        viewModel.music.value?.let {
            // Network state comes from otherViewModel and login state from viewModel, and nothing
            // happens if either check fails or no track is current.
            if (otherViewModel.connectivityHelper.hasValidNetwork() && viewModel.loginUseCase.isLoggedIn()) {
                owner.run {
                    // The track is wrapped in an empty default playlist detail whose only music is
                    // that one track.
                    AddMusicMyPlaylistFragment.newInstance(
                        fragment,
                        MyPlaylistDetail.Default.EMPTY.copy(
                            musics = listOf(it),
                        ),
                        false
                    )
                }
            }
        }
    }
}
