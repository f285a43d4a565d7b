/*
 * Acts as a suspend block that takes a CoroutineScope, so it can be launched directly, and
 * publishes the sorted favorites as a one-shot event.
 */
package app.viewmodel2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

internal class FavoriteMusicsPlayTask(
  private val model: SlotItemCardFavoriteMusicViewModel,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
  /** The block launch runs (the binding launches it from Java). */
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // An empty sorted list leaves favoriteMusic untouched, so no event is sent.
    model.sortedFavorites()
      .takeIf { it.isNotEmpty() }
      ?.let { model.favoriteMusic.value = Event(it) }
  }
}
