package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.OfflineFilter

/**
 * What Dagger generates for [OfflineMusicViewModel.Factory]: builds OfflineMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflineMusicViewModel_Factory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
) : OfflineMusicViewModel.Factory {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflineMusicViewModel = OfflineMusicViewModel(resourceProviderProvider.get(), offlinePagerViewModel)
}
