package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

/**
 * The album row's menu button: opens the album's context menu, tagged with the album-tab screen name.
 */
internal class CloudAlbumClickHandler2(private val owner: SearchResultAlbumFragment, private val target: SearchResultAlbumFragment) :
    Lambda<Unit>(1), (Event<ItemAlbum.Cloud>?) -> Unit {
    override fun invoke(selectedCloudAlbum: Event<ItemAlbum.Cloud>?) {
        // Does nothing when the event is null or has no value.
        selectedCloudAlbum?.contentIfNotHandled?.let { selectedCloudAlbum ->
            ContextMenuDialogFragment.showAlbum(target, selectedCloudAlbum, "検索_検索結果_アルバムタブ", false)
        }
    }
}
