/*
 * Observer that, for each event yielding content, logs the carried cloud album as a favorite under
 * a fixed screen label.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class CloudAlbumLogger(private val owner: ArtistDetailFragment) : (Event<Pair<Boolean, ItemAlbum.Cloud>?>?) -> Unit {
	override fun invoke(event: Event<Pair<Boolean, ItemAlbum.Cloud>?>?) = event?.contentIfNotHandled?.let {
		owner.firebaseAnalyticsHelper.logFavoriteAlbum("アーティスト詳細", it.second)
		Unit
	} ?: Unit
}
