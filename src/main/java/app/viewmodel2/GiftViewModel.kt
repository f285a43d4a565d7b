/*
 * Holds the state a gift screen observes: the content list, which starts from the injected
 * GiftDetail, and one-shot Event streams for errors, save results, image notices and save state.
 * GiftUseCase is injected by Dagger, while callers pass the detail and selected content through
 * GiftViewModelFactory. The error and save-result holders are public and mutable, so code outside
 * this class can post to them.
 */
package app.viewmodel2

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.usecase.GiftUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail

class GiftViewModel @AssistedInject constructor(
    val giftUseCase: GiftUseCase,
    @Assisted val giftDetail: GiftDetail,
    @Assisted selectedGiftContent: GiftContent
) : ViewModel() {

    /**
     * Keeps a bitmap together with the MIME type and file name that go with it.
     */
    data class GiftImage(val bitmap: Bitmap, val mimeType: String, val fileName: String)

    @AssistedFactory
    interface GiftViewModelFactory {
        fun create(giftDetail: GiftDetail, selectedGiftContent: GiftContent): GiftViewModel
    }

    /**
     * Seeded from the detail, so observers receive the contents as soon as they subscribe.
     */
    val contentList: MutableLiveData<List<GiftContent>> = MutableLiveData(giftDetail.contentList)
    val mutableGiftError = MutableLiveData<Event<String>>()
    val giftError: LiveData<Event<String>> = mutableGiftError
    val mutableSaveResult = MutableLiveData<Event<String>>()
    val saveResult: LiveData<Event<String>> = mutableSaveResult
    private val mutableGiftImage = EventFactory.eventLiveData<Unit>()
    val giftImage: LiveData<Event<Unit>> = mutableGiftImage
    private val mutableSaveState = EventFactory.eventLiveData<Int>()
    val saveState: LiveData<Event<Int>> = mutableSaveState
    /**
     * Asks the viewer to show its controls again.
     */
    val resetDisplayStateEvent = MutableLiveData<Event<Unit>>()
}
