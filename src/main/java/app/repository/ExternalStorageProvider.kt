/*
 * Finds the app's own external files directory on a removable volume that is currently mounted,
 * and builds asset URLs for plain names. Both storage methods scan every directory from
 * getExternalFilesDirs and drop null entries. A directory counts only when the platform reports it
 * as removable and in the MEDIA_MOUNTED state. If the removable check throws, the exception is
 * logged and that directory is treated as not removable.
 */
package app.repository

import android.content.Context
import android.os.Environment
import logging.Logger
import java.io.File

class ExternalStorageProvider(
    private val context: Context
) : StorageState {

    override fun isExternalStorageMounted(): Boolean {
        return context.getExternalFilesDirs(null)
            .filterNotNull()
            .any { dir ->
                val removable = try {
                    Environment.isExternalStorageRemovable(dir)
                } catch (e: Exception) {
                    Logger.crashLogger.logException(e)
                    false
                }
                removable && Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
            }
    }

    override fun getStorageRoot(): File? {
        // Directories are checked in the order the platform returns them, and the first match is
        // returned. The result is null when no directory qualifies.
        return context.getExternalFilesDirs(null)
            .filterNotNull()
            .firstOrNull { dir ->
                try {
                    val removable = try {
                        Environment.isExternalStorageRemovable(dir)
                    } catch (e: Exception) {
                        Logger.crashLogger.logException(e)
                        false
                    }
                    removable && Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
                } catch (e: Exception) {
                    Logger.crashLogger.logException(e)
                    false
                }
            }
    }

    override fun getLocalPath(value: String): String {
        return "file:///android_asset/$value"
    }
}
