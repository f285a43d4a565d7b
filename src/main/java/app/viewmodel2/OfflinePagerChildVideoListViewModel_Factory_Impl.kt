package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ResourceProviderImpl as ResourceHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [OfflinePagerChildVideoListViewModel.Factory]: builds OfflinePagerChildVideoListViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflinePagerChildVideoListViewModel_Factory_Impl(
    private val stringResourcesProvider: Provider<ResourceHelper>,
) : OfflinePagerChildVideoListViewModel.Factory {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflinePagerChildVideoListViewModel = OfflinePagerChildVideoListViewModel(stringResourcesProvider.get(), offlinePagerViewModel)
}
