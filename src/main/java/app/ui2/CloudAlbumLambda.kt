package app.ui2

import jp.alvono.recmusic.model.ItemAlbum

/**
 * Navigates to a cloud album; a null payload is ignored.
 */
class CloudAlbumLambda(
    private val host: MoreContentsFragment,
    private val target: MoreContentsFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(p1: app.event.Event<*>?) {
        val cloud = p1?.contentIfNotHandled as ItemAlbum.Cloud? ?: return
        // The last argument is passed as false.
        host.openAlbum(target, cloud, host.screenKey, false)
    }
}
