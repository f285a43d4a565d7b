/*
 * Loads the gift list once when the view model is created and publishes it along with a loading
 * flag.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemGift
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.result.Result
import app.usecase.GiftUseCase

class GiftListViewModel(
    val apiErrorHandler: ApiErrorHandler,
    val giftUseCase: GiftUseCase
) : ViewModel() {

    val gifts = MutableLiveData<List<ItemGift>>()
    val giftsLiveData = gifts
    val loading = MutableLiveData<Boolean>()
    val loadingLiveData = loading
    val retryEvent: MutableLiveData<Event<ItemGift>> = EventFactory.create()
    val retryEventLiveData = retryEvent

    /**
     * loading is true before the request starts and false after it ends either way. On failure
     * gifts keeps no value; only HttpResponseException failures pass their error code to
     * apiErrorHandler, and other failures are dropped.
     */
    init {
        loading.value = true
        viewModelScope.launch {
            val result = giftUseCase.invokeGiftList()
            if (result is Result.Success) {
                gifts.value = result.value
            } else if (result is Result.Failure && result.exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(result.exception.errorCode)
            }
            loading.value = false
        }
    }
}
