/*
 * Looks up, for a given StorageLocation, its storage and cache directories (either may be null)
 * and their total and free space.
 */
package app.repository

import app.settings.StorageLocation
import java.io.File

interface StorageDirectories {
    fun getStorageDir(storage: StorageLocation): File?
    fun getTotalSpace(storage: StorageLocation): Long
    fun getFreeSpace(storage: StorageLocation): Long
    fun getCacheDir(storage: StorageLocation): File?
}
