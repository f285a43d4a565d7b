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
    // Each non-null event registers a new observer on the message event with the fragment as
    // lifecycle owner, so repeated events add observers.
    override fun invoke(event: Event<Int>?) {
        if (event != null) {
            val index = event.value
            val context = context
            val parentFrag = parentFrag
            val videoPlayerViewModel = videoPlayerViewModel
            // メッセージイベントを監視してAPIエラーを表示する
            EventFactory.observeEvent(
                videoPlayerViewModel.messageEvent,
                parentFrag,
                ApiErrorDisplayAction(videoPlayerViewModel, index),
            )
        }
    }
}
