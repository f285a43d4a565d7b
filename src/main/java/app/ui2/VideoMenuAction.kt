package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * Opens the context menu of a video row of the artist's music video list.
 */
class VideoMenuAction(
    private val owner: ArtistMusicVideoFragment,
    private val fragment: ArtistMusicVideoFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        ContextMenuDialogFragment.ContextMenuLauncher.showVideo(fragment, video, "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30d3\u30c7\u30aa")
    }
}
