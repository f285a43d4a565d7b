package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.observer.DispatchObserver
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.ui2.MultiObserver
import app.ui2.SwitchObserver
import app.ui2.SwitchObserver2
import app.ui2.SwitchObserver4
import javax.inject.Provider
import jp.alvono.recmusic.R

/**
 * What Dagger generates for [OfflineArtistViewModel.Factory]: builds OfflineArtistViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflineArtistViewModel_Factory_Impl(
    private val contextProvider: Provider<AndroidResourceProvider>,
) : OfflineArtistViewModel.Factory {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflineArtistViewModel = OfflineArtistViewModel(contextProvider.get(), offlinePagerViewModel)
}
