/*
 * Keeps the album it was built with and exposes one event source under two names: read-only album
 * and writable clickEvent. Both are the same object, so an event posted through clickEvent reaches
 * whoever observes album.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import app.common.EventFactory
import app.usecase.AlbumUseCase
import app.usecase.OfflineUseCase

class AlbumViewModel2(
    private val itemAlbum: ItemAlbum,
    albumUseCase: AlbumUseCase,
    offlineUseCase: OfflineUseCase,
    apiErrorHandler: ApiErrorHandler
) : BaseAlbumViewModel(
    albumUseCase = albumUseCase,
    offlineUseCase = offlineUseCase,
    apiErrorHandler = apiErrorHandler
) {

    private val _alubm = EventFactory.create<ItemAlbum>()

    val album: LiveData<Event<ItemAlbum>> = _alubm
    // The player's next-album binding posts the album to clickEvent on a click.
    @JvmField val clickEvent = _alubm
    /**
     * The same ItemAlbum instance passed to the constructor, exposed as a plain JVM field for
     * bindings.
     */
    @JvmField val item: ItemAlbum = itemAlbum

    interface Factory {
        fun create(itemAlbum: ItemAlbum): AlbumViewModel2
    }

}
