package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import javax.inject.Provider

/**
 * What Dagger generates for [OfflineMusicViewModel.Factory]: builds OfflineMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflineMusicViewModel_Factory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
) : OfflineMusicViewModel.Factory {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflineMusicViewModel = OfflineMusicViewModel(resourceProviderProvider.get(), offlinePagerViewModel)
}
