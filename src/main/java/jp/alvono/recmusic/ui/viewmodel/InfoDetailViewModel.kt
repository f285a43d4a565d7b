package jp.alvono.recmusic.ui.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemInfo
import app.common.EventFactory
import app.ui2.SwitchObserver4

/**
 * Detail text is derived from the item info, so setting the info is enough to refresh the screen.
 */
class InfoDetailViewModel : ViewModel() {
    private val _itemInfo = MutableLiveData<ItemInfo>()
    val itemInfoView: LiveData<ItemInfo>
        get() = _itemInfo

    private val _mergedDetail = MediatorLiveData<SpannableStringBuilder>()
    val detailView: LiveData<SpannableStringBuilder>
        get() = _mergedDetail
    /**
     * Declared above its backing field; the getter reads it only when called, after construction,
     * so the order is safe.
     */
    val titleEventView: LiveData<Event<String>>
        get() = _titleEvent

    val _titleEvent = EventFactory.create<String>()

    class DetailText(
        val title: String,
        val subtitle: String,
        val body: String
    )

    init {
        // The description with its links made clickable (SwitchObserver4 kind 11); each link is a
        // DetailText of the whole anchor, its href and its text. Nothing is emitted until an item
        // info is set.
        _mergedDetail.addSource(itemInfoView, SwitchObserver4(11, _mergedDetail, this))
    }

    fun setItemInfo(itemInfo: ItemInfo) {
        _itemInfo.value = itemInfo
    }
}
