package app.ui.compose

import app.viewmodel2.PlaylistDetailViewModel3

/**
 * Key selector for playlist rows; an unloaded source yields its row index as key.
 */
internal class PlaylistIdAt(
    private val playlists: List<PlaylistDetailViewModel3>,
) : (Int) -> Any {

    /**
     * Playlists without a loaded source are keyed by index so keys stay distinct.
     */
    override fun invoke(index: Int): Any =
        playlists[index].playlist.value?.playlistId ?: index
}
