/*
 * Adapts the thumbnail builder to ViewModelProvider.Factory, so the editing ViewModel is always
 * created for the thumbnail id given here.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThumbnailEditViewModelFactory(private val builder: ThumbnailViewModel.ThumbnailViewModelFactory,
                                    private val thumbnailId: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; the built model is cast to T unchecked.
        return builder.create(thumbnailId) as T
    }
}
