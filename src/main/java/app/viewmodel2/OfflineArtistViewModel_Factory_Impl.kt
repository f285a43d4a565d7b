package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import javax.inject.Provider

/**
 * What Dagger generates for [OfflineArtistViewModel.Factory]: builds OfflineArtistViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflineArtistViewModel_Factory_Impl(
    private val contextProvider: Provider<AndroidResourceProvider>,
) : OfflineArtistViewModel.Factory {
    override fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflineArtistViewModel = OfflineArtistViewModel(contextProvider.get(), offlinePagerViewModel)
}
