/*
 * Adapts a PlaylistTypeViewModelFactory to ViewModelProvider.Factory by binding it to one fixed
 * PlaylistType2 value.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class HeaderLabelWithMoreViewModelFactory(
    private val factory: PlaylistTypeViewModel.PlaylistTypeViewModelFactory,
    private val provider: PlaylistTypeViewModel.PlaylistType2,
) : ViewModelProvider.Factory {
  /**
   * modelClass is not checked, and the unchecked cast does not fail here; a mismatch only shows up
   * where the caller uses the result.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return factory.create(provider) as T
  }
}
