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
 * kind chooses which field of the source value gets written into the mediator; each branch casts t
 * to a fixed type, so a wrong kind throws ClassCastException.
 */
class SourceObserver<T>(val source: MediatorLiveData<T>, val kind: Int) :
    Observer<T?> {
    override fun onChanged(t: T?) {
        when (kind) {
            0 -> source.setValue(
                (t as List<ItemMusic?>).filterIsInstance<ItemMusic.Local>()
                    .toList() as T
            )

            1 -> source.value = (t as MyPlaylistDetail.Default).musics.size as T

            2 -> source.value = (t as Home).homeNewsList.newsList as T

            3 -> source.value = (t as Home).homePlaybackHistory.itemMusics as T

            4 -> source.value = (t as Information).maintenanceList as T

            5 -> run {
                // If t is not a User, the mediator keeps its old value.
                if (t is ItemPlaylist.User) {
                    source.value = (t as ItemPlaylist.User).availableFlag as T
                }
            }

            6 -> source.setValue(
                (t == null || t as Int? != 0) as T
            )

            7 -> source.value = (
                    if ((t as List<*>).size <= 3) t
                    else (t as List<*>).subList(
                        0,
                        3
                    )) as T

            8 -> source.value = (t as SearchResult).isEmpty()
                    as T

            else -> source.value = (t as Profile).imageUrl as T
        }
    }
}
