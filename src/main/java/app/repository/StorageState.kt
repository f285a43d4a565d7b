package app.repository

import java.io.File

interface StorageState {
    /**
     * Whether or not the storage disk is mounted.
     */
    fun isExternalStorageMounted(): Boolean

    /**
     * The root directory that storage paths are resolved against; null when no removable storage
     * is mounted.
     */
    fun getStorageRoot(): File?

    /**
     * The local path of the given content.
     */
    fun getLocalPath(contentUri: String): String
}
