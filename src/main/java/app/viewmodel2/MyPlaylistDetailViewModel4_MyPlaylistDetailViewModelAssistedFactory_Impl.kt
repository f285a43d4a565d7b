/*
 * Builds a MyPlaylistDetailViewModel4 from an image path and the playlist detail it starts from,
 * adding a resource provider and the library use case.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as ResourceHelper
import app.usecase.LibraryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * What Dagger generates for [MyPlaylistDetailViewModel4.MyPlaylistDetailViewModelAssistedFactory]: builds MyPlaylistDetailViewModel4 from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistDetailViewModel4_MyPlaylistDetailViewModelAssistedFactory_Impl(
    private val repositoryProvider: Provider<ResourceHelper>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
) : MyPlaylistDetailViewModel4.MyPlaylistDetailViewModelAssistedFactory {
    /**
     * Both caller values follow the two provider results, and imagePath is forwarded without any
     * check.
     */
    override fun create(imagePath: String, initData: MyPlaylistDetail.Default): MyPlaylistDetailViewModel4 = MyPlaylistDetailViewModel4(repositoryProvider.get(), libraryUseCaseProvider.get(), imagePath, initData)
}
