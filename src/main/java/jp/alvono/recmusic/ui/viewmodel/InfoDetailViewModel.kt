package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemInfo
import app.common.EventFactory

/**
 * Detail text is derived from the item info, so setting the info is enough to refresh the screen.
 */
class InfoDetailViewModel : ViewModel() {
    private val _itemInfo = MutableLiveData<ItemInfo>()
    val itemInfoView: LiveData<ItemInfo>
        get() = _itemInfo

    private val _mergedDetail = MediatorLiveData<DetailText>()
    val detailView: LiveData<DetailText>
        get() = _mergedDetail
    /**
     * Declared above its backing field; the getter reads it only when called, after construction,
     * so the order is safe.
     */
    val titleEventView: LiveData<Event<String>>
        get() = _titleEvent

    val _titleEvent = EventFactory.create<String>()

    inner class DetailText(
        val title: String,
        val subtitle: String,
        val body: String
    )

    init {
        // The item date is shown as the subtitle. Nothing is emitted until an item info is set.
        _mergedDetail.addSource(itemInfoView) { info ->
            _mergedDetail.value = DetailText(info.title, info.date, info.description)
        }
    }
}
