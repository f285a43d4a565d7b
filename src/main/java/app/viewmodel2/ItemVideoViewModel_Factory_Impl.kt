/*
 * Builds an ItemVideoViewModel for one cloud video and pairs it with five collaborators, which are
 * fetched from their providers when create runs rather than when the factory is made.
 */
package app.viewmodel2

import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.UseCaseDependencies
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [ItemVideoViewModel.Factory]: builds ItemVideoViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemVideoViewModel_Factory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val downloaderVideoUseCaseProvider: Provider<UseCaseDependencies>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : ItemVideoViewModel.Factory {
    /**
     * The video goes first, then the provider results in field order. The third value is a
     * UseCaseDependencies whatever its field is called, and each get() runs once per call.
     */
    override fun create(itemVideo: ItemVideo.Cloud): ItemVideoViewModel = ItemVideoViewModel(itemVideo, favoriteUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), downloaderVideoUseCaseProvider.get(), apiErrorHandlerProvider.get(), fileInfoUseCaseProvider.get())
}
