/*
 * Asks for confirmation about a cloud video from a context bottom sheet, once per event.
 */
package app.ui2

import app.common.EventFactory
import app.event.Event
import app.viewmodel2.ItemVideoViewModel
import jp.alvono.recmusic.model.ItemVideo
import kotlin.Function1

// リスナー：クラウド動画のダイアログ表示処理
class VideoActionHandler(
    private val fragment: AbstractCtxBottomSheet,
    private val dialogHelper: ItemVideoViewModel
) : Function1<Event<ItemVideo.Cloud?>?, Unit> {
    override fun invoke(event: Event<ItemVideo.Cloud?>?) {
        val video: ItemVideo.Cloud? = event?.contentIfNotHandled
        if (video == null) {
            return
        }
        // The confirm listener gets the sheet, the video and the item view model; the other
        // listener is built with 0.
        EventFactory.showQuestionDialog(
            fragment.requireActivity(),
            ConfirmDialogClickListener(fragment, video, 0, dialogHelper),
            DialogClickListener(0)
        )
    }
}
