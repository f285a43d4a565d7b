package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

/**
 * Opens the chosen cloud album and tags it with the album-tab screen name for analytics.
 */
internal class CloudAlbumClickHandler2(private val owner: SearchResultAlbumFragment, private val target: SearchResultAlbumFragment) :
    Lambda<Unit>(1), (Event<ItemAlbum.Cloud>?) -> Unit {
    override fun invoke(selectedCloudAlbum: Event<ItemAlbum.Cloud>?) {
        // Does nothing when the event is null or has no value.
        selectedCloudAlbum?.contentIfNotHandled?.let { selectedCloudAlbum ->
            owner.openAlbumDetail(target, selectedCloudAlbum, "検索_検索結果_アルバムタブ", false)
        }
    }
}
