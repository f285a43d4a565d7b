package app.playback

import android.support.v4.media.MediaMetadataCompat
import jp.alvono.recmusic.model.ItemMusic

/**
 * The service's current list: the tracks and their session metadata, with a load state. State 1
 * is created, 2 loading, 3 loaded and 4 failed; callers waiting for the list are called back when
 * it reaches 3 or 4.
 */
class MediaSource : Iterable<MediaMetadataCompat> {

    var musics: List<ItemMusic> = emptyList()
        private set

    private var items: List<MediaMetadataCompat> = emptyList()

    private var state = 1

    private val onLoadedListeners = mutableListOf<(Boolean) -> Unit>()

    fun setMusicsAndItems(musics: List<ItemMusic>, items: List<MediaMetadataCompat>) {
        this.musics = musics
        this.items = items
    }

    fun setItems(items: List<MediaMetadataCompat>) {
        this.items = items
    }

    /**
     * Setting 3 or 4 calls every waiting listener once, with true for 3.
     */
    fun setState(state: Int) {
        if (state == 3 || state == 4) {
            val listeners = synchronized(onLoadedListeners) {
                this.state = state
                onLoadedListeners.toList().also { onLoadedListeners.clear() }
            }
            listeners.forEach { it(state == 3) }
        } else {
            this.state = state
        }
    }

    /**
     * Runs the action now when the list is loaded or failed and returns true; while it is still
     * loading the action waits for setState and false is returned.
     */
    fun callOnLoadPollingLoaded(action: (Boolean) -> Unit): Boolean {
        synchronized(onLoadedListeners) {
            if (state == 1 || state == 2) {
                onLoadedListeners += action
                return false
            }
        }
        action(state == 3)
        return true
    }

    override fun iterator(): Iterator<MediaMetadataCompat> = items.iterator()
}
