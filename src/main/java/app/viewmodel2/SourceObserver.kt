package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.alvono.recmusic.model.Home
import jp.alvono.recmusic.model.Information
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.model.isEmpty

/**
 * kind chooses which field of the source value gets written into the mediator; each branch casts
 * value to a fixed type, so a wrong kind throws ClassCastException.
 */
class SourceObserver<T>(val source: MediatorLiveData<T>, val kind: Int) :
    Observer<T?> {
    override fun onChanged(value: T?) {
        when (kind) {
            0 -> source.setValue(
                (value as List<ItemMusic?>).filterIsInstance<ItemMusic.Local>()
                    .toList() as T
            )

            1 -> source.value = (value as MyPlaylistDetail.Default).musics.size as T

            2 -> source.value = (value as Home).homeNewsList.newsList as T

            3 -> source.value = (value as Home).homePlaybackHistory.itemMusics as T

            4 -> source.value = (value as Information).maintenanceList as T

            5 -> run {
                // If value is not a User, the mediator keeps its old value.
                if (value is ItemPlaylist.User) {
                    source.value = value.availableFlag as T
                }
            }

            6 -> source.setValue(
                (value == null || value as Int? != 0) as T
            )

            7 -> source.value = (
                    if ((value as List<*>).size <= 3) value
                    else (value as List<*>).subList(
                        0,
                        3
                    )) as T

            8 -> source.value = (value as SearchResult).isEmpty()
                    as T

            else -> source.value = (value as Profile).imageUrl as T
        }
    }
}
