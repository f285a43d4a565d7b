/*
 * Holds the observable state behind a recommended-playlist card. It has two event streams carrying
 * an ItemPlaylist.Recommend, each kept as a private holder with a read-only LiveData view, and it
 * exposes the injected DrawableBitmapConverter as a public property.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import app.common.EventFactory
import app.usecase.DrawableBitmapConverter

class ItemCardRecommendViewModel(
    val imageResourceUseCase: DrawableBitmapConverter
) : ViewModel() {
    private val _recommendPlaylistEvent = EventFactory.create<ItemPlaylist.Recommend>()
    val recommendPlaylistEvent: LiveData<Event<ItemPlaylist.Recommend>> = _recommendPlaylistEvent

    private val _recommendPlaylistActionEvent = EventFactory.create<ItemPlaylist.Recommend>()
    val recommendPlaylistActionEvent: LiveData<Event<ItemPlaylist.Recommend>> = _recommendPlaylistActionEvent
}
