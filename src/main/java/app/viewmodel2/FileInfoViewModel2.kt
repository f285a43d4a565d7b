/*
 * Holds a Boolean observable that starts false and two event sources for video items. Each is
 * exposed again as a JvmField under a second name that refers to the same object, so a change made
 * through one name is seen through the other.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.usecase.FileInfoUseCase
import jp.alvono.recmusic.model.ItemVideo

class FileInfoViewModel2(
    @JvmField val fileInfoUseCase: FileInfoUseCase
) : ViewModel() {
    private val event =
        EventFactory.
            create<ItemVideo>()
    internal val eventLive =
        event
    private val videoEvent =
        EventFactory.
            create<ItemVideo>()
    internal val videoEventLive =
        videoEvent

    internal val mute =
        ObservableField(
            false
        )

    // The video item binding's names: a click toggles selectable and posts the video to
    // selectedEvent or deselectedEvent.
    @JvmField val selectable: ObservableField<Boolean> = mute
    /**
     * Refers to the very object behind eventLive, not a copy.
     */
    @JvmField val selectedEvent = event
    @JvmField val deselectedEvent = videoEvent

    interface Factory {
        fun create(): FileInfoViewModel2
    }
}
