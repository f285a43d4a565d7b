/*
 * Binds a cloud music item and an id to a CloudMusicViewModel factory for ViewModelProvider.
 * create ignores the requested class and casts the result to T without a check.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

internal class ItemTieupViewModelFactory(
    private val factory: CloudMusicViewModel.CloudMusicViewModelFactory,
    private val cloud: ItemMusic.Cloud,
    private val id: Long,
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(
            cloud,
            id,
        ) as T
    }
}
