package app.ui2

import jp.alvono.recmusic.model.ItemAlbum

/**
 * The album row's menu button: opens the album's context menu; a null payload is ignored.
 */
class CloudAlbumLambda(
    private val host: MoreContentsFragment,
    private val target: MoreContentsFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        val cloud = event?.contentIfNotHandled as ItemAlbum.Cloud? ?: return
        // A cloud album is never from the offline artist's albums.
        ContextMenuDialogFragment.showAlbum(target, cloud, host.screenKey, false)
    }
}
