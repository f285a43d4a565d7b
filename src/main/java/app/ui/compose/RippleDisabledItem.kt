package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.AlbumDetailViewModel.AlbumDetailUiState

/**
 * Shows the album detail header with the ripple effect turned off, so a tap on the header shows no
 * ripple.
 */
class RippleDisabledItem(private val model: AlbumDetailViewModel, private val uiState: State<AlbumDetailUiState>) {
  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  operator fun LazyItemScope.invoke() {
    // The ripple is turned off only inside this block, so other items in the list keep their
    // normal ripple.
    CompositionLocalProvider(
      LocalRippleConfiguration provides null,
    ) {
      AlbumHeaderContent(model, uiState)
    }
  }
}
