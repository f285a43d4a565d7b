package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.ui.theme.NoRippleTheme
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.AlbumDetailViewModel.AlbumDetailUiState

/**
 * Shows the album detail header with the ripple effect turned off, so a tap on the header shows no
 * ripple.
 */
class RippleDisabledItem(private val model: AlbumDetailViewModel, private val uiState: State<AlbumDetailUiState>) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // NoRippleTheme is provided only inside this block, so other items in the list keep their
    // normal ripple.
    CompositionLocalProvider(
      LocalRippleTheme provides NoRippleTheme,
    ) {
      AlbumDetailHeader(model, uiState)
    }
  }
}
