package app.viewmodel2

import app.usecase.HistoryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [HistoryViewModel2.Factory]: builds HistoryViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class HistoryViewModel2_Factory_Impl(
    private val historyUseCaseProvider: Provider<HistoryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : HistoryViewModel2.Factory {
    override fun create(initData: List<ItemVideo.Cloud>): HistoryViewModel2 = HistoryViewModel2(historyUseCaseProvider.get(), apiErrorHandlerProvider.get(), initData)
}
