/*
 * Builds a GiftDetailViewModel for one gift on each create call by resolving four providers, among
 * them the dialog manager and the login use case, and adding the gift.
 */
package app.viewmodel2

import app.usecase.GiftUseCase
import app.usecase.LoginUseCase
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.GiftDetail

/**
 * What Dagger generates for [GiftDetailViewModel.Factory]: builds GiftDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class GiftDetailViewModel_Factory_Impl(
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val giftUseCaseProvider: Provider<GiftUseCase>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val dialogManagerProvider: Provider<DialogManager>,
) : GiftDetailViewModel.Factory {
    /**
     * The order is error handler, gift use case, login use case, dialog manager, then gift. It
     * follows the fields, not the imports.
     */
    override fun create(gift: GiftDetail): GiftDetailViewModel = GiftDetailViewModel(apiErrorHandlerProvider.get(), giftUseCaseProvider.get(), loginUseCaseProvider.get(), dialogManagerProvider.get(), gift)
}
