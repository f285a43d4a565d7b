/*
 * Composes the thumbnail editor with the fragment's thumbnailEditViewModel and circleCutOut,
 * reading both values each time it is composed.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.ThumbnailEditorWithViewModel

class PlayerContentLambda(val thumbnailEdit: ThumbnailEditFragment) {
    @Composable
    operator fun invoke() {
        ThumbnailEditorWithViewModel(
            viewModel = thumbnailEdit.thumbnailEditViewModel.value,
            circle = thumbnailEdit.circleCutOut.value
        )
    }
}
