package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoCloudItemHandler(
    private val owner: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment,
) : (Event<*>?) -> Unit {
    /**
     * A null event or one already taken opens nothing; a non-cloud video value fails the cast and throws.
     */
    override fun invoke(event: Event<*>?) {
        // The Japanese label names the artist detail screen and is passed to the video's menu.
        ContextMenuDialogFragment.showVideo(
            fragment,
            event?.contentIfNotHandled as ItemVideo.Cloud? ?: return,
            "アーティスト詳細",
        )
    }
}
