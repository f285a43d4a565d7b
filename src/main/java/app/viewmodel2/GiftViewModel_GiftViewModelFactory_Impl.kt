package app.viewmodel2

import app.usecase.GiftUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail

/**
 * What Dagger generates for [GiftViewModel.GiftViewModelFactory]: builds GiftViewModel from the arguments of create and the
 * injected dependencies.
 */
class GiftViewModel_GiftViewModelFactory_Impl(
    private val giftUseCaseProvider: Provider<GiftUseCase>,
) : GiftViewModel.GiftViewModelFactory {
    override fun create(giftDetail: GiftDetail, selectedGiftContent: GiftContent): GiftViewModel = GiftViewModel(giftUseCaseProvider.get(), giftDetail, selectedGiftContent)
}
