package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.observer.SwitchObserver
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.ui2.LiveDataDispatchObserver
import app.ui2.SwitchObserver4
import app.ui2.SwitchingObserver
import app.usecase.AdditionalInfoUseCase
import app.usecase.AlbumUseCase
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider]: builds OfflinePagerChildAlbumListViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflinePagerChildAlbumListViewModel_OfflinePagerChildAlbumListProvider_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val additionalInfoUseCaseProvider: Provider<AdditionalInfoUseCase>,
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
) : OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel, key: String): OfflinePagerChildAlbumListViewModel = OfflinePagerChildAlbumListViewModel(resourceProviderProvider.get(), additionalInfoUseCaseProvider.get(), albumUseCaseProvider.get(), offlinePagerViewModel, key)
}
