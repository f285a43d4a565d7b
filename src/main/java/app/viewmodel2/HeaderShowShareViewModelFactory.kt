/*
 * Ignores the requested class and builds the view model for one cloud track through the assisted
 * CloudItemViewModel factory.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

class HeaderShowShareViewModelFactory(private val provider: CloudItemViewModel.Factory,  private val music: ItemMusic.Cloud) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T> ): T {
        // The cast is unchecked, so a mismatched class fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        return provider.create(music) as T
    }
}
