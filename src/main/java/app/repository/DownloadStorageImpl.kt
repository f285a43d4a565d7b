/*
 * Maps a storage location to on-disk download folders and reports the space available there. Each
 * location resolves to a root, which is the app files dir or the external root with that same
 * fallback. Fixed music and video subfolders are created under it on first access, so the space
 * queries also create these folders as a side effect.
 */
package app.repository

import android.content.Context
import android.os.StatFs
import android.text.TextUtils

import java.io.File

import logging.Logger
import app.settings.StorageLocation

class DownloadStorageImpl(
    val context: Context,
    private val fileRepository: StorageState
) : StorageDirectories {

    /**
     * mkdir creates only the last folder, so the root returned for the location must already
     * exist.
     */
    override fun getStorageDir(location: StorageLocation): File {
        return File(
            getDownloadRootDirectory(location),
            "downloads_music"
        ).apply { if (!exists()) mkdir() }
    }

    /** 返回音乐下载目录的可用字节数 */
    override fun getFreeSpace(cacheSaveLocation: StorageLocation): Long {
        // Stays 0 when the path is empty or StatFs rejects it, so 0 means either no space or an
        // unreadable path.
        var audioSize = 0L
        getStorageDir(cacheSaveLocation).path.let { path ->
            if (!TextUtils.isEmpty(path)) {
                try {
                    StatFs(path).run { audioSize = availableBytes}
                } catch (crash: IllegalArgumentException) {
                    Logger.CrashLogger.report(crash)
                }
            }
        }
        return audioSize
    }

    /**
     * Reads availableBytes of the downloads_video folder, falling back to 0 exactly as
     * getFreeSpace does.
     */
    override fun getTotalSpace(cacheSaveLocation: StorageLocation): Long {
        var totalSize = 0L
        getCacheDir(cacheSaveLocation).path.let { path ->
            if (!TextUtils.isEmpty(path)) {
                try {
                    StatFs(path).run { totalSize = availableBytes}
                } catch (crash: IllegalArgumentException) {
                    Logger.CrashLogger.report(crash)
                }
            }
        }
        return totalSize
    }

    override fun getCacheDir(location: StorageLocation): File {
        return File(
            getDownloadRootDirectory(location),
            "downloads_video"
        ).apply { if (!exists()) mkdir() }
    }

    private fun getDownloadRootDirectory(location: StorageLocation): File {
        return when (location) {

            StorageLocation.INTERNAL_STORAGE -> context.filesDir

            StorageLocation.EXTERNAL_STORAGE -> {
                // SDカードが使えない場合は内部ストレージを使う
                fileRepository.getStorageRoot() ?: context.filesDir
            }
        }
    }
}
