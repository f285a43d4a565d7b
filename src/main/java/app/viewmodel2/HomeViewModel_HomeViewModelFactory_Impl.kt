/*
 * Builds the HomeViewModel from eight providers and a list of scheme transitions given by the
 * caller. Each create resolves all eight at call time. The loader and news mapper come through
 * fields named homeUseCaseProvider and newsUseCaseProvider, so the constructor receives their
 * types, HomeLoader and HomeNewsMapper.
 */
package app.viewmodel2

import app.usecase.FavoriteUseCase
import app.usecase.HistoryUseCase
import app.usecase.HomeLoader
import app.usecase.HomeNewsMapper
import app.usecase.InformationUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.SchemeTransition

/**
 * What Dagger generates for [HomeViewModel.HomeViewModelFactory]: builds HomeViewModel from the arguments of create and the
 * injected dependencies.
 */
class HomeViewModel_HomeViewModelFactory_Impl(
    private val homeUseCaseProvider: Provider<HomeLoader>,
    private val historyUseCaseProvider: Provider<HistoryUseCase>,
    private val shopUseCaseProvider: Provider<ShopUseCase>,
    private val informationUseCaseProvider: Provider<InformationUseCase>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val newsUseCaseProvider: Provider<HomeNewsMapper>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : HomeViewModel.HomeViewModelFactory {
    /**
     * The eight dependencies are passed in field order and schemeTransitionList last, unchanged.
     * An empty list is passed on like any other, since the factory has no branch on its arguments.
     */
    override fun create(schemeTransitionList: List<SchemeTransition>): HomeViewModel = HomeViewModel(homeUseCaseProvider.get(), historyUseCaseProvider.get(), shopUseCaseProvider.get(), informationUseCaseProvider.get(), loginUseCaseProvider.get(), newsUseCaseProvider.get(), favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get(), schemeTransitionList)
}
