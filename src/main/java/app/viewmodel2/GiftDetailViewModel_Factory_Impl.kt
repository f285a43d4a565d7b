package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.event.Event
import app.result.Result
import app.ui2.SwitchObserver2
import app.usecase.GiftUseCase
import app.usecase.LoginUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail
import kotlinx.coroutines.launch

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
    override fun create(gift: GiftDetail): GiftDetailViewModel = GiftDetailViewModel(apiErrorHandlerProvider.get(), giftUseCaseProvider.get(), loginUseCaseProvider.get(), dialogManagerProvider.get(), gift)
}
