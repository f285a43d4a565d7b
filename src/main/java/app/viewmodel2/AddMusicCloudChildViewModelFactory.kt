/*
 * Builds the cloud child pager page's view model by handing the shared AddMusicPagerViewModel to
 * the injected provider, whatever class is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

class AddMusicCloudChildViewModelFactory(private val provider: AddMusicFromCloudPagerChildViewModel.Factory, private val pagerViewModel: AddMusicPagerViewModel) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClassは利用しない
        @Suppress("UNCHECKED_CAST")
        return provider.create(pagerViewModel) as T
    }
}
