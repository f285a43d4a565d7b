package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

internal class FavoriteMusicsPlayTask(private val model: SlotItemCardFavoriteMusicViewModel) {
  suspend fun run() {
    // An empty list emits no event, so nothing plays.
    model.sortedFavorites()
      .takeIf { it.isNotEmpty() }
      ?.let { model.favoriteMusic.value = Event(it) }
  }
}
