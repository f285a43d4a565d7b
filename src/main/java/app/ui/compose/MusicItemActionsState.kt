package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic

/**
 * Stable marks these values for Compose, so composables taking this state can be skipped; changes
 * reach readers through the State fields, not through replacing the object.
 * Holder for one row's observed values, callbacks and interaction sources. Nullable State values
 * mirror LiveData before its first emission, and readers supply the defaults. Pressed states are
 * non-null because the interaction sources always report a value.
 */
@Stable
class MusicItemActionsState(
    val enabled: Boolean,
    val downloadState: State<DownloadState?>,
    val isPlaying: State<Boolean?>,
    val isPausing: State<Boolean?>,
    val isFavorite: State<Boolean?>,
    val cloud: State<ItemMusic.Cloud?>,
    val itemIndex: Int,
    val onPlayClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onFavoriteClick: () -> Unit,
    val favoriteInteractionSource: MutableInteractionSource,
    val favoriteIsPressed: State<Boolean>,
    val menuInteractionSource: MutableInteractionSource,
    val menuIsPressed: State<Boolean>,
)
