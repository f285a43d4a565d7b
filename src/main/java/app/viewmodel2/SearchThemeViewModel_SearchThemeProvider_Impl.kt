package app.viewmodel2

import app.usecase.RepositoryHolder3
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.SchemeTransition

/**
 * What Dagger generates for [SearchThemeViewModel.SearchThemeProvider]: builds SearchThemeViewModel from the arguments of create and the
 * injected dependencies.
 */
class SearchThemeViewModel_SearchThemeProvider_Impl(
    private val searchUseCaseProvider: Provider<RepositoryHolder3>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : SearchThemeViewModel.SearchThemeProvider {
    override fun create(_schemeTransitionList: List<SchemeTransition>): SearchThemeViewModel = SearchThemeViewModel(searchUseCaseProvider.get(), apiErrorHandlerProvider.get(), _schemeTransitionList)
}
