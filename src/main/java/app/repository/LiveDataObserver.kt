/*
 * Converts each value from a source LiveData into what a MediatorLiveData expects, and the kind
 * fixed at construction picks the conversion. Every branch casts the incoming value to the type
 * its kind needs, so pairing a kind with a source of another type throws ClassCastException.
 */
package app.repository

import android.graphics.BitmapFactory
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.event.Event
import app.ui3.SwipeGestureLiveData
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.Home
import jp.alvono.recmusic.model.Information
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SearchResult

class LiveDataObserver(
  private val target: MediatorLiveData<Any?>,
  private val kind: Int
) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    when (kind) {
      // A null count leaves the target unchanged; 3 gives true, while 0 gives false.
      0 -> (value as Int?)?.let { target.value = it > 0 }
      1 -> target.value = (value as List<ItemMusic>)
        .filter { it is ItemMusic.Cloud }
        .map { it as ItemMusic.Cloud }
      2 -> target.value = (value as ArtistDetail).let { Pair(it.playlistsCount, it.playlists) }
      3 -> {
        // An empty list gives true, and any non-Cloud track throws at the cast below.
        val musics = value as List<ItemMusic>
        // true only when every track has both data sizes set
        target.value = !musics.any {
          val cloud = it as ItemMusic.Cloud
          cloud.dataSizeHigh <= 0f || cloud.dataSizeNormal <= 0f
        }
      }
      // Only FLING_DOWN posts a new Event; other gestures and null leave the target as it is.
      4 -> if ((value as SwipeGestureLiveData.GestureType?) == SwipeGestureLiveData.GestureType.FLING_DOWN) {
        target.value = Event(Unit)
      }
      5 -> target.value = (value as Home).homeFavoriteList.favoriteSlotList
      6 -> target.value = (value as Home).homeRecommend.itemRecommend
      7 -> target.value = (value as Information).noticeList
      8 -> target.value = (value as ItemArtist.Cloud).isFavorite
      9 -> target.value = (value as ItemMusic.Cloud).isFavorite
      // Other values never set false, so this branch can only switch the target to true.
      10 -> if (value is ItemPlaylist.User) {
        target.value = true
      }
      // For example, 11 gives true and 10 gives false.
      11 -> target.value = (value as Int) > 10
      12 -> target.value = value as List<*>?
      13 -> target.value = value as Boolean?
      14 -> {
        val searchResult = value as SearchResult
        target.value = searchResult.searchTieups
      }
      else -> target.value = (value as ByteArray?)?.let {
        BitmapFactory.decodeByteArray(it, 0, it.size)
      }
    }
  }
}
