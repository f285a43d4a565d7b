/*
 * Turns an offline album detail into an AlbumDetailViewModel3 by resolving four providers at
 * create time and adding the offline data as the last constructor argument. Nothing is kept
 * between calls.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.LoginUseCase
import app.usecase.OfflineUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail

/**
 * What Dagger generates for [AlbumDetailViewModel3.Factory]: builds AlbumDetailViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class AlbumDetailViewModel3_Factory_Impl(
    private val offlineUseCaseProvider: Provider<OfflineUseCase>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val repositoryProvider: Provider<AndroidResourceProvider>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AlbumDetailViewModel3.Factory {
    /**
     * The field repositoryProvider supplies the aliased AndroidResourceProvider, which is the
     * third constructor argument. Arguments go by position, so this order must stay in step with
     * the constructor.
     */
    override fun create(offlineData: AlbumDetail.Offline): AlbumDetailViewModel3 = AlbumDetailViewModel3(offlineUseCaseProvider.get(), loginUseCaseProvider.get(), repositoryProvider.get(), apiErrorHandlerProvider.get(), offlineData)
}
