package app.viewmodel2

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import app.usecase.GiftUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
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
