/*
 * Adapts OfflineArtistViewModel.Factory to ViewModelProvider.Factory by binding an
 * OfflinePagerViewModel. modelClass is ignored and the result is cast to T.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OfflinePagerChildArtistListViewModelFactory(private val factory: OfflineArtistViewModel.Factory,private val pagerViewModel: OfflinePagerViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(pagerViewModel) as T
}
