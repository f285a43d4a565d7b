/*
 * Exposes no items and flushes the given MediaSource once, at construction.
 */
package storage

import media.MediaSource

class StorageEmptyList(storageManager: MediaSource) : StorageItems {

    override val items: Iterable<Any> = emptyList()

    init {
        storageManager.flush()
    }
}
