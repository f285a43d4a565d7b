/*
 * Holds the bindable state of one cloud video item. The tie-up name is an ObservableField for data
 * binding, the video itself is LiveData, and two private holders feed read-only one-shot Event
 * streams. The caller supplies the ItemVideo.Cloud through ItemVideoViewModelFactory.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemVideo

class ItemVideoViewModel3 @AssistedInject constructor(
    @Assisted itemVideo: ItemVideo.Cloud
) : ViewModel() {

    @AssistedFactory
    interface ItemVideoViewModelFactory {

        fun create(itemVideo: ItemVideo.Cloud) : ItemVideoViewModel3
    }

    /**
     * Read once from the constructor argument, so later changes to the video LiveData do not
     * update this field.
     */
    val tieupName: ObservableField<String> = ObservableField(itemVideo.tieup)

    private val mutableItemVideo: MutableLiveData<ItemVideo.Cloud> = MutableLiveData(itemVideo)
    val itemVideo: LiveData<ItemVideo.Cloud> = mutableItemVideo

    private val mutableVideoState = EventFactory.eventLiveData<ItemVideo.Cloud>()
    val videoState: LiveData<Event<ItemVideo.Cloud>> = mutableVideoState

    private val mutableVideoResult = EventFactory.eventLiveData<ItemVideo.Cloud>()
    val videoResult: LiveData<Event<ItemVideo.Cloud>> = mutableVideoResult

    /**
     * Starts false for every video, whatever itemVideo contains.
     */
    val isFavorite: ObservableField<Boolean> = ObservableField(false)

}
