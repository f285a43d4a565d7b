/*
 * Creates an ArtistDetailViewModel2 from an initial artist detail and a scheme-transition list,
 * resolving its four providers on each call. The first provider supplies a RepositoryPair under
 * the field name artistUseCaseProvider.
 */
package app.viewmodel2

import app.usecase.RepositoryPair
import app.usecase.FavoriteUseCase
import app.usecase.InAppReviewUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.SchemeTransition

/**
 * What Dagger generates for [ArtistDetailViewModel2.ArtistDetailViewModelFactory]: builds ArtistDetailViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class ArtistDetailViewModel2_ArtistDetailViewModelFactory_Impl(
    private val artistUseCaseProvider: Provider<RepositoryPair>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : ArtistDetailViewModel2.ArtistDetailViewModelFactory {
    /**
     * Dependencies go first in field order, then initData and schemeTransitionList. Both caller
     * values reach the constructor untouched, and the providers are read again on every call.
     */
    override fun create(initData: ArtistDetail, schemeTransitionList: List<SchemeTransition>): ArtistDetailViewModel2 = ArtistDetailViewModel2(artistUseCaseProvider.get(), favoriteUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), apiErrorHandlerProvider.get(), initData, schemeTransitionList)
}
