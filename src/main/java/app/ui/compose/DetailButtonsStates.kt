package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

/**
 * The detail button row's states, observed from the view model as the button layout binding reads
 * them: the download mediator holds "all downloaded", the selection state enables the download
 * button and buttonsState shows the data size. The clicks post the view model's events: the
 * download-all list (cloudListEvent), the favourite toggle (removeEvent, which the detail screens
 * answer with their favourite update) and the add-to-playlist list (downloadEvent).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DetailButtonsViewModel.observeAsStates(): DetailButtonsState {
    val isDownloaded = hasNotDownloaded.observeAsState(false)
    val canDownload = (selectedMusicState as LiveData<Boolean>).observeAsState(false)
    val showDataSize = (buttonsState as LiveData<Boolean>).observeAsState(false)

    val downloadInteractionSource = remember { MutableInteractionSource() }
    val downloadIsPressed = downloadInteractionSource.collectIsPressedAsState()
    val favoriteInteractionSource = remember { MutableInteractionSource() }
    val favoriteIsPressed = favoriteInteractionSource.collectIsPressedAsState()
    val addPlaylistInteractionSource = remember { MutableInteractionSource() }
    val addPlaylistIsPressed = addPlaylistInteractionSource.collectIsPressedAsState()

    return remember(this) {
        DetailButtonsState(
            isDownloaded,
            canDownload,
            showDataSize,
            DetailButtonsLoadAction(this),
            DismissDialogAction(this),
            DetailListPublishAction(this),
            downloadInteractionSource,
            downloadIsPressed,
            favoriteInteractionSource,
            favoriteIsPressed,
            addPlaylistInteractionSource,
            addPlaylistIsPressed
        )
    }
}
