package storage

import com.google.android.exoplayer2.source.MediaSource

class StorageEmptyList(storageManager: MediaSource) : StorageItems {

    override val items: Iterable<Any> = pc.b0_2.u

    init {
        // The storage manager is flushed once, each time this list is built.
        storageManager.flush()
    }
}
