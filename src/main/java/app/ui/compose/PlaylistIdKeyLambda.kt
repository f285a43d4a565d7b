package app.ui.compose

import app.viewmodel2.PlaylistDetailViewModel3

/**
 * A null source yields a key from the row index, apart from the related playlists' index keys, so
 * keys stay distinct.
 */
internal fun PlaylistIdKeyLambda(items: List<PlaylistDetailViewModel3>): (Int) -> Any = { index -> items[index].playlist.value?.playlistId ?: "user_$index" }
