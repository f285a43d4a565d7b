/*
 * Holds a gift's detail for a screen, showing the passed-in gift at once and then refreshing it
 * from the gift use case. Both values go into a private LiveData that feeds the public mediator.
 * When a fetch fails with an HTTP error, its code goes to the API error handler. That handler's
 * retry callback posts a one-shot retry event for the view to act on.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.ui2.SwitchObserver2
import app.usecase.GiftUseCase
import app.usecase.LoginUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dialog.DialogManager
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.result.Result

class GiftDetailViewModel @AssistedInject constructor(
    private val apiErrorHandler: ApiErrorHandler,
    private val giftUseCase: GiftUseCase,
    val loginUseCase: LoginUseCase,
    val dialogManager: DialogManager,
    @Assisted private val initData: GiftDetail
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    private val _gift = MutableLiveData<GiftDetail>()
    val giftLiveData = MediatorLiveData<GiftDetail>().also { mediator ->
        mediator.addSource(_gift, SwitchObserver2(9, mediator, this))
    }
    private val _giftEvent = EventFactory.create<GiftContent>()
    val giftEvent: MutableLiveData<Event<GiftContent>> get() = _giftEvent
    private val _retryEvent = EventFactory.create<Unit>()
    val retryEvent: LiveData<Event<Unit>> get() = _retryEvent

    init {
        // Set before the fetch starts, so observers have content while the request is in flight.
        _gift.value = initData
        // The first refresh is silent, so no loading indicator appears over the initial data.
        fetchGiftDetail(true)
    }

    fun fetchGiftDetail(silent: Boolean) {
        // A silent fetch sets loading to false rather than leaving it unchanged.
        loading.value = !silent
        viewModelScope.launch {
            when(val result = giftUseCase.invokeGiftDetail(initData.giftId)) {
                is Result.Success -> _gift.value = result.data
                is Result.Failure -> {
                    val e = result.exception
                    // Only HTTP response errors reach the handler. Any other failure leaves the
                    // current gift in place with nothing shown.
                    if(e is HttpResponseException) {
                        apiErrorHandler.requestShowApiError(e.errorCode, {
                            _retryEvent.value = Event(Unit)
                        })
                    }
                }
            }
            // Runs after both the success and failure branches, so a non-silent fetch always
            // clears its loading state.
            loading.value = false
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(gift: GiftDetail): GiftDetailViewModel
    }
}
