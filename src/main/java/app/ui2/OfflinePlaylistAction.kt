/*
 * Plays the offline fragment's filtered music, or an empty list when that is null, through the
 * main view model. It passes the fragment's play screen type and the extra tags. The event, even a
 * null one, is never read.
 */
package app.ui2

import app.event.Event

class OfflinePlaylistAction(
    private val playerFragment: OfflineChildMusicFragment,
    private val playlistFragment: OfflineChildMusicFragment,
    private val extraTags: Array<String>
) : (Event<*>?) -> Unit by {
    playerFragment.mainViewModel.listPlay(
        playlistFragment.offlineChildViewModel.filteredMusic.value.orEmpty(),
        "オフライン",
        true,
        "ライブラリ_オフライン_楽曲",
        false,
        playerFragment.playScreenType,
        *extraTags
    )
}
