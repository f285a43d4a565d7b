package app.ui2

import app.event.Event
import app.video.VideoLauncher
import jp.alvono.recmusic.model.ItemVideo

class VideoOpener(private val owner: VideoListFragment, private val target: VideoListFragment) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // A null event or null content fails the non-null cast and throws before the video opens.
        val event = arg as Event<*>?
        val item = event?.value as ItemVideo.Cloud
        VideoLauncher.openVideo(
            target,
            item,
            "ホーム_ミュージックビデオ一覧"
        )
    }
}
