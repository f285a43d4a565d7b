package app.ui2

import app.event.Event
import app.common.EventFactory
import app.viewmodel2.ExoVideoPlayerViewModel

class ObserveItemAction(
    val context: VideoPlayerFragment,
    val parentFrag: VideoPlayerFragment,
    val videoPlayerViewModel: ExoVideoPlayerViewModel,
) : (Event<Int>?) -> Unit
{
    private var messageObserved = false
    private var index = 0

    // Each non-null event keeps its id; the first one registers the one observer on the message
    // event, with the fragment as lifecycle owner, which shows the latest id.
    override fun invoke(event: Event<Int>?) {
        if (event != null) {
            index = event.value
            if (messageObserved) return
            messageObserved = true
            // メッセージイベントを監視してAPIエラーを表示する
            EventFactory.observeEvent(
                videoPlayerViewModel.messageEvent,
                parentFrag,
            ) { ApiErrorDisplayAction(videoPlayerViewModel, index)(it) }
        }
    }
}
