/*
 * Adapts the WebViewerViewModel factory to ViewModelProvider.Factory, building from the stored key
 * and flag whatever modelClass is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class WebPopupViewModelFactory(
  private val builder: WebViewerViewModel.WebViewerViewModelFactory,
  private val key: String,
  private val flag: Boolean
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    builder.create(key, flag) as T
}
