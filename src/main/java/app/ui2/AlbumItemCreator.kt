/*
 * A zero-argument function that builds a new ItemAlbumViewModelFactory on each call, from the
 * owner's assisted factory and the captured cloud album, typed as Any.
 */
package app.ui2

import app.viewmodel2.ItemAlbumViewModelFactory
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

internal class AlbumItemCreator(
    private val owner: OrderListFragment,
    private val itemAlbum: ItemAlbum.Cloud
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return ItemAlbumViewModelFactory(
            owner.albumItemAssistedFactory,
            itemAlbum
        )
    }
}
