package app.viewmodel2

import app.repository.ResourceProviderImpl as ResourceHelper
import javax.inject.Provider

/**
 * What Dagger generates for [OfflinePagerChildVideoListViewModel.Factory]: builds OfflinePagerChildVideoListViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflinePagerChildVideoListViewModel_Factory_Impl(
    private val stringResourcesProvider: Provider<ResourceHelper>,
) : OfflinePagerChildVideoListViewModel.Factory {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflinePagerChildVideoListViewModel = OfflinePagerChildVideoListViewModel(stringResourcesProvider.get(), offlinePagerViewModel)
}
