/*
 * Holds player playlists keyed by string in one process-wide instance. getInstance creates it on
 * first use with double-checked locking on a volatile field.
 */
package app.media2

import jp.alvono.recmusic.model.PlayerPlaylist
import java.util.concurrent.ConcurrentHashMap

class PlaybackListStore {
    val playlists = ConcurrentHashMap<String, PlayerPlaylist>()
    companion object {
        @Volatile private var instance: PlaybackListStore? = null

        fun getInstance(): PlaybackListStore =
            instance ?: synchronized(this) {
                instance ?: PlaybackListStore().also { instance = it }
            }
    }
}
