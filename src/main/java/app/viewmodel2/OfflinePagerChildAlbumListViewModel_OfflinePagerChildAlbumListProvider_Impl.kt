/*
 * Builds an OfflinePagerChildAlbumListViewModel that belongs to a parent OfflinePagerViewModel and
 * a string key. It adds a resource provider and the additional-info and album use cases.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.AdditionalInfoUseCase
import app.usecase.AlbumUseCase
import javax.inject.Provider

/**
 * What Dagger generates for [OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider]: builds OfflinePagerChildAlbumListViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflinePagerChildAlbumListViewModel_OfflinePagerChildAlbumListProvider_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val additionalInfoUseCaseProvider: Provider<AdditionalInfoUseCase>,
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
) : OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider {
    /**
     * The parent view model is passed in rather than created, so the child holds the caller's
     * instance. The parent and key follow the three provider results.
     */
    override fun create(offlinePagerViewModel: OfflinePagerViewModel, key: String): OfflinePagerChildAlbumListViewModel = OfflinePagerChildAlbumListViewModel(resourceProviderProvider.get(), additionalInfoUseCaseProvider.get(), albumUseCaseProvider.get(), offlinePagerViewModel, key)
}
