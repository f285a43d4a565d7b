package app.ui.compose

import app.viewmodel2.PlaylistDetailViewModel3

/**
 * A null source or playlist id yields an empty key, so such rows share one key.
 */
internal fun PlaylistIdKeyLambda(items: List<PlaylistDetailViewModel3>): (Int) -> Any = { index -> items[index].playlist.value?.playlistId ?: "" }
