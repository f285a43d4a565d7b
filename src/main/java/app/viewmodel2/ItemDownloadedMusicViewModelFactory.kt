/*
 * Adapts a FileInfoViewModelFactory to ViewModelProvider.Factory by ignoring the requested class
 * and casting whatever provider.create() returns.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ItemDownloadedMusicViewModelFactory(
    private val provider: FileInfoViewModel.FileInfoViewModelFactory
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.create() as T
}
