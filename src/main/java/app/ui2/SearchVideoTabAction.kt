package app.ui2

import app.event.Event
import app.video.VideoLauncher as VideoNavigation
import jp.alvono.recmusic.model.ItemVideo

internal class SearchVideoTabAction(
    private val first: AllTabFragment,
    private val second: AllTabFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or one already taken opens nothing; only the second fragment is
        // used for navigation.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        VideoNavigation.openVideo(second, video, "検索_検索結果_すべてタブ")
    }
}
