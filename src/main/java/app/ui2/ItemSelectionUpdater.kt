/*
 * Turns the player's current contents type into an album or playlist event on the player activity
 * view model. A local track stops it early. For an album, the event is built from the playing
 * track. For a playlist or a user playlist, it is built from the playlist id and the screen title
 * LiveData. If any value it needs is null, no event is posted.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlin.Function1

// リスナー：再生中のコンテンツ種別に応じてアルバム／プレイリストのイベントを発行する処理
class ItemSelectionUpdater(
    private val viewModel: ShareFragment,
    private val fragment: ShareFragment
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        val playerViewModel: PlayerViewModel = viewModel.viewModel
        // Local tracks post nothing, whatever the contents type.
        if (playerViewModel.music.value is ItemMusic.Local) {
            return
        }
        // A type matching none of the three branches posts nothing.
        val contentsType: String? = playerViewModel.contentsTypeLiveData.value
        if (contentsType == PlayerPlaylist.ContentsType.ALBUM.type) {
            val currentItem: ItemMusic? = playerViewModel.music.value
            // The album's ids, titles and image all come from the playing track.
            val values = if (currentItem != null) ItemAlbum.Cloud(
                currentItem.albumId,
                currentItem.albumTitle,
                currentItem.artistId,
                currentItem.artistName,
                currentItem.imageUrl,
                0,
                ""
            ) else null
            if (values != null) {
                viewModel.playerActivityViewModel.albumEvent.setValue(Event(values))
            }
        } else if (contentsType == PlayerPlaylist.ContentsType.PLAYLIST.type) {
            // Cast without a check, so the LiveData must hold a Long or null.
            val playlistId: Long? = playerViewModel.playlistIdLiveData.value as Long?
            val values = if (playlistId != null) {
                // Both the id and the title must be non-null for an event to be posted.
                val playlistName: String? = playerViewModel.screenTitleLiveData.value
                    as String?
                if (playlistName != null) ItemPlaylist.Playlist(
                    playlistId,
                    playlistName,
                    "",
                    ""
                ) else null
            } else null
            if (values != null) {
                viewModel.playerActivityViewModel.playlistEvent.setValue(Event(values))
            }
        } else if (contentsType == PlayerPlaylist.ContentsType.USER_PLAYLIST.type) {
            val playlistId2: Long? = playerViewModel.playlistIdLiveData.value as Long?
            val values = if (playlistId2 != null) {
                val playlistName2: String? = playerViewModel.screenTitleLiveData.value
                    as String?
                if (playlistName2 != null) {
                    // A null profile id is passed to the copy as -1L.
                    val profile: Profile =
                        Profile.EMPTY.copy(playerViewModel.profileIdLiveData.value as Long? ?: -1L)
                    ItemPlaylist.User(
                        playlistId2,
                        playlistName2,
                        "",
                        "",
                        profile = profile
                    )
                } else null
            } else null
            if (values != null) {
                // User playlists post to the same playlistEvent as plain playlists; only the item
                // type differs.
                viewModel.playerActivityViewModel.playlistEvent.setValue(Event(values))
            }
        }
    }
}
