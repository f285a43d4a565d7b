/*
 * Creates a MainViewModel from an optional launch Uri and eight collaborators: a
 * SingleRepositoryUseCase, settings, a SessionCleaner, shop, a DialogManager, an error handler,
 * login and widget. Each create call draws one instance from every provider.
 */
package app.viewmodel2

import android.net.Uri
import app.usecase.LoginUseCase
import app.usecase.SessionCleaner
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.SingleRepositoryUseCase
import app.usecase.WidgetUseCase
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [MainViewModel.Factory]: builds MainViewModel from the arguments of create and the
 * injected dependencies.
 */
class MainViewModel_Factory_Impl(
    private val mainUseCaseProvider: Provider<SingleRepositoryUseCase>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val applicationUseCaseProvider: Provider<SessionCleaner>,
    private val shopUseCaseProvider: Provider<ShopUseCase>,
    private val dialogManagerProvider: Provider<DialogManager>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
) : MainViewModel.Factory {
    /**
     * The Uri is nullable and goes last, after the eight provider results in field order. Nothing
     * here inspects it, so a null Uri is left for MainViewModel to deal with.
     */
    override fun create(uri: Uri?): MainViewModel = MainViewModel(mainUseCaseProvider.get(), settingUseCaseProvider.get(), applicationUseCaseProvider.get(), shopUseCaseProvider.get(), dialogManagerProvider.get(), apiErrorHandlerProvider.get(), loginUseCaseProvider.get(), widgetUseCaseProvider.get(), uri)
}
