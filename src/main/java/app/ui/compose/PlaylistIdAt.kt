package app.ui.compose

import app.viewmodel2.PlaylistDetailViewModel3

/**
 * Key selector for playlist rows; an unloaded source yields an empty-string key.
 */
internal class PlaylistIdAt(
    private val playlists: List<PlaylistDetailViewModel3>,
) : (Int) -> Any {

    /**
     * Several playlists without a loaded source would share the empty key.
     */
    override fun invoke(index: Int): Any =
        playlists[index].playlist.value?.playlistId ?: ""
}
