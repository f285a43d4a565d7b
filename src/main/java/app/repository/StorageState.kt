package app.repository

import java.io.File

interface StorageState {
    /**
     * Whether or not the storage disk is mounted.
     */
    val isExternalStorageMounted: Boolean

    /**
     * The root directory that storage paths are resolved against.
     */
    val storageRoot: File

    /**
     * The content URI may be null.
     */
    fun getLocalPath(contentUri: String?): String
}
