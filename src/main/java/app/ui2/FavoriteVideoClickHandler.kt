package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda
import app.ui2.ContextMenuDialogFragment.ContextMenuLauncher as VideoMenuHelper

class FavoriteVideoClickHandler(private val host: FavoriteVideoFragment,
        private val peer: FavoriteVideoFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or one already taken shows no menu; a value that is not a Cloud video throws.
        VideoMenuHelper.showVideo(peer, event?.contentIfNotHandled as ItemVideo.Cloud? ?: return, "ライブラリ_お気に入り_ミュージックビデオ")
    }

}
