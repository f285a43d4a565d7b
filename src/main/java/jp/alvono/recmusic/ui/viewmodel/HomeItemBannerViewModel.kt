package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.HomeItemBanner
import app.common.EventFactory

/**
 * Carries the tapped banner as a one-shot event, so a rotated screen does not open it again.
 */
class HomeItemBannerViewModel : ViewModel() {
    private val _bannerEvent = EventFactory.create<HomeItemBanner>()
    val bannerEventView: LiveData<Event<HomeItemBanner>>
        get() = _bannerEvent
    /** The banner binding's click posts the tapped banner here (the same event). */
    @JvmField val bannerClickEvent = _bannerEvent
}
