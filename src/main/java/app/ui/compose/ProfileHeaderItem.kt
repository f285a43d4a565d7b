/*
 * Renders the profile header inside a full-width box with a background fill that slides vertically
 * with a scroll progress value. The UI state is read once per composition and handed to
 * ProfileHeader together with the profile State and the click handler.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.viewmodel2.PlaylistDetailViewModel
import jp.alvono.recmusic.model.Profile

/**
 * プロフィールのヘッダー項目.
 */
internal class ProfileHeaderItem(
    private val progress: State<Float>,
    private val headerHeight: Int,
    private val profile: State<Profile?>,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val state: State<PlaylistDetailViewModel.PlaylistDetailUiState>
) {
    @Composable
    fun Content() {
        // Reading state.value here subscribes this composition, so a new UI state recomposes the
        // header.
        val currentState = state.value
        // The layer block reads progress, so progress changes shift the box by that many pixels
        // without recomposing the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.background)
                .graphicsLayer { translationY = progress.value },
            contentAlignment = Alignment.Center
        ) {
            ProfileHeader(
            uiState = currentState,
            userProfile = profile,
            onClickUserProfile = onClick,
            modifier = Modifier.fillMaxWidth(),
        )
        }
    }
}
