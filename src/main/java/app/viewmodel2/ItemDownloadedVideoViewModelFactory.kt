/*
 * Lets a ViewModelProvider build its view model from a factory that takes no arguments; the
 * requested class is ignored and the result is cast to it.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ItemDownloadedVideoViewModelFactory(
    private val factory: FileInfoViewModel2.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create() as T
    }
}
