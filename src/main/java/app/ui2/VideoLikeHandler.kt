/*
 * Takes the event's contentIfNotHandled as a pair of a flag and a cloud video, and when it is
 * present logs a favorite-video event for that video.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoLikeHandler(
  private val fragment: FavoriteVideoFragment
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    @Suppress("UNCHECKED_CAST")
    val pair = (event ?: return).contentIfNotHandled as Pair<Boolean, ItemVideo.Cloud>? ?: return
    val (isLiked, item) = pair
    val eventTracker = fragment.eventTracker
    eventTracker.logFavoriteVideo("ライブラリ_お気に入り_ミュージックビデオ", item)
  }
}
