package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State

/**
 * State for the detail buttons. Each button pairs its interaction source with a pressed flag.
 */
class DetailButtonsState(
    val isDownloaded: State<Boolean>,
    val canDownload: State<Boolean>,
    val showDataSize: State<Boolean>,
    val onDownloadClick: () -> Unit,
    val onFavoriteClick: () -> Unit,
    val onAddPlaylistClick: () -> Unit,
    val downloadInteractionSource: MutableInteractionSource,
    val downloadIsPressed: State<Boolean>,
    val favoriteInteractionSource: MutableInteractionSource,
    val favoriteIsPressed: State<Boolean>,
    val addPlaylistInteractionSource: MutableInteractionSource,
    val addPlaylistIsPressed: State<Boolean>
)
