package app.viewmodel2

import app.usecase.HistoryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [HistoryViewModel.HistoryViewModelFactory]: builds HistoryViewModel from the arguments of create and the
 * injected dependencies.
 */
class HistoryViewModel_HistoryViewModelFactory_Impl(
    private val historyUseCaseProvider: Provider<HistoryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : HistoryViewModel.HistoryViewModelFactory {
    override fun create(initData: List<ItemMusic>): HistoryViewModel = HistoryViewModel(historyUseCaseProvider.get(), apiErrorHandlerProvider.get(), initData)
}
