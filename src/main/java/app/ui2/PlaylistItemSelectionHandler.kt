/*
 * Turns the playlist detail shown on the playlist detail screen into an ItemPlaylist and opens its
 * context menu, once per unhandled event. The private-playlist flag is read from fragment's view
 * model, while the detail and the menu title come from sourceFragment. Both casts to
 * PlaylistDetailUiState throw if the UI state has another type.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel as RecommendMusicViewModel
import app.ui2.PlaylistDetailFragment as RecommendMusicFragment
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistDetail

/**
 * PlaylistDetailからItemPlaylistを作成して渡す
 *
 * @constructor
 *
 * @param fragment RecommendMusicFragment
 * @param sourceFragment RecommendMusicFragment
 * @see RecommendMusicFragment
 */
class PlaylistItemSelectionHandler(
    private val fragment: RecommendMusicFragment,
    private val sourceFragment: RecommendMusicFragment,
) : Function1<Event<Unit>?, Unit> {
    override fun invoke(event: Event<Unit>?) {
        // The handled flag is set before the privacy check, so a private playlist uses up the
        // event without opening a menu.
        if (event == null || event.handled) return else event.handled = true
        event?.let { _ ->
            if (!(
                        fragment.detailViewModel.uiStateFlow.value
                                as RecommendMusicViewModel.PlaylistDetailUiState
                        ).isPrivatePlaylist) {
                val detail =
                    (
                            sourceFragment
                                .detailViewModel.uiStateFlow.value
                                    as RecommendMusicViewModel.PlaylistDetailUiState
                            ).playlistDetail
                // PlaylistDetailの種類に応じてItemPlaylistに変換
                val playlist = if (detail is PlaylistDetail.Recommend) {
                    // This branch is tested first, so a Recommend detail stays Recommend whatever
                    // its playlistType; with no image URLs, imageUrl is an empty string, and
                    // otherwise it is the first URL.
                    ItemPlaylist.Recommend(
                        playlistId = detail.id,
                        playlistName = detail.title,
                        imageUrl = detail.imageUrls.firstOrNull() ?: "",
                        imageUrls = detail.imageUrls,
                        description = detail.description,
                        isFavorite = detail.isFavorite,
                        playlistType = detail.playlistType,
                        profile = detail.profile
                    )
                } else if(detail.playlistType
                    == ItemPlaylist.UserPlaylistType.OFFICIAL.type) {
                    // A non-Recommend detail whose playlistType matches the OFFICIAL type becomes
                    // ItemPlaylist.Playlist; only Default and User details supply an image URL,
                    // and any other subtype gets an empty one.
                    ItemPlaylist.Playlist(
                        playlistId = detail.id,
                        playlistName = detail.title,
                        imageUrl = when (detail) {
                            is PlaylistDetail.Default -> detail.imageUrl
                            is PlaylistDetail.User -> detail.imageUrl
                            else -> ""
                        },
                        description = detail.description,
                        playlistType = detail.playlistType,
                        profile = detail.profile
                    )
                }else {
                    // Every remaining detail becomes ItemPlaylist.User, with the same image rule
                    // as the official branch.
                    ItemPlaylist.User(
                        playlistId = detail.id,
                        playlistName = detail.title,
                        imageUrl = when (detail) {
                            is PlaylistDetail.Default -> detail.imageUrl
                            is PlaylistDetail.User -> detail.imageUrl
                            else -> ""
                        },
                        description = detail.description,
                        playlistType = detail.playlistType,
                        profile = detail.profile
                    )
                }
                // The playlist's context menu opens under the source fragment's screen title.
                ContextMenuDialogFragment.showPlaylist(
                    fragment,
                    playlist,
                    sourceFragment.title
                )
            }
        }
    }
}
