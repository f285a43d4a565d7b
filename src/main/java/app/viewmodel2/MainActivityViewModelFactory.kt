/*
 * Adapts MainViewModel's assisted factory to ViewModelProvider.Factory, passing the held Uri,
 * which may be null; modelClass is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactory(
    private val factory: MainViewModel.Factory,
    private val uri: Uri?

) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(uri = uri) as T
}
