package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic

/**
 * State holder for a cloud music list item.
 */
@Stable
class MusicItemState(
    val isAvailable: Boolean,
    val downloadState: State<DownloadState?>,
    val isPlaying: State<Boolean?>,
    val isPausing: State<Boolean?>,
    val isFavorite: State<Boolean?>,
    val itemMusic: State<ItemMusic.Cloud?>,
    val position: Int?,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onMenuClick: () -> Unit,
    val favoriteInteractionSource: MutableInteractionSource,
    val favoriteIsPressed: State<Boolean>,
    val menuInteractionSource: MutableInteractionSource,
    val menuIsPressed: State<Boolean>
)
