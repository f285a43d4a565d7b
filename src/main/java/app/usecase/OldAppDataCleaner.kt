/*
 * Removes what an earlier app install left behind and carries its settings across. clearOldAppData
 * deletes known folders under the cache directory and under the first removable external files
 * directory, empties the files directory, then deletes five databases and a fixed list of
 * preference files, logging each success. All folder deletion goes through a private extension
 * that skips the kept download directories. restoreSettings reads string values from the injected
 * preferences and writes the matching enum or boolean into the settings store; the two public
 * calls share no state.
 */
package app.usecase

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import app.database.CacheDatabase
import app.database.DownloadDatabase
import app.database.MediaDatabase
import app.database.MusicDatabase
import app.database.PlaybackDatabase
import logging.Logger
import app.repository.AppSettings
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.CacheSize
import app.settings.StorageLocation
import java.io.File

class OldAppDataCleaner(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val musicDatabase: MusicDatabase,
    private val playbackDatabase: PlaybackDatabase,
    private val mediaDatabase: MediaDatabase,
    private val downloadDatabase: DownloadDatabase,
    private val cacheDatabase: CacheDatabase,
    private val settingsStore: AppSettings,
) {
    /**
     * Each step is independent: a missing folder or database is skipped silently, and the next
     * step still runs.
     */
    fun clearOldAppData() {
        var cacheDirFile: File

        context.cacheDir.let {
            if (it.exists()) {
                cacheDirFile = File("${it.absolutePath}/music")
                if (cacheDirFile.exists()) {
                    // Resolves to the member extension below rather than the standard-library one,
                    // since members win, so kept download folders survive.
                    cacheDirFile.deleteRecursively()
                }
            }
        }

        // Paths of removable external storages, without duplicates
        val pathList = mutableListOf<String>()
        // Null entries stand for unavailable volumes and are dropped; only removable volumes are
        // collected, each path once.
        context.getExternalFilesDirs(null).filterNotNull().forEach { file ->
            val absolutePath = file.absolutePath
            if (Environment.isExternalStorageRemovable(file) && !pathList.contains(absolutePath)) {
                pathList.add(absolutePath)
            }
        }

        // Only the first removable volume is cleaned; with none, the parent is null and File
        // treats "music" as a relative path.
        cacheDirFile = File(pathList.getOrNull(0), "music")
        if (cacheDirFile.exists()) {
            cacheDirFile.deleteRecursively()
        }

        context.cacheDir.let {
            if (it.exists()) {
                cacheDirFile = File("${it.absolutePath}/PlayingCache")
                if (cacheDirFile.exists()) {
                    cacheDirFile.deleteRecursively()
                }
            }
        }

        context.cacheDir.let {
            if (it.exists()) {
                cacheDirFile = File("${it.absolutePath}/image_manager_disk_cache")
                if (cacheDirFile.exists()) {
                    cacheDirFile.deleteRecursively()
                }
            }
        }

        // Every entry is removed except folders named in KEPT_DIRECTORIES at any depth; a null
        // listing skips the step.
        context.filesDir.listFiles()?.forEach {
            it.deleteRecursively()
        }

        // deleteDatabase also removes the journal and WAL side files, and returns false when
        // nothing was deleted, so no log line.
        if (SQLiteDatabase.deleteDatabase(
                context.getDatabasePath(musicDatabase.databaseName)
            )
        ) {
            Logger.appLogger.tag("OldApp").info("Success to delete ${musicDatabase.databaseName}.")
        }

        if (SQLiteDatabase.deleteDatabase(
                context.getDatabasePath(playbackDatabase.databaseName)
            )
        ) {
            Logger.appLogger.tag("OldApp")
                .info("Success to delete ${playbackDatabase.databaseName}.")
        }

        if (SQLiteDatabase.deleteDatabase(
                context.getDatabasePath(mediaDatabase.databaseName)
            )
        ) {
            Logger.appLogger.tag("OldApp").info("Success to delete ${mediaDatabase.databaseName}.")
        }

        if (SQLiteDatabase.deleteDatabase(
                context.getDatabasePath(downloadDatabase.databaseName)
            )
        ) {
            Logger.appLogger.tag("OldApp")
                .info("Success to delete ${downloadDatabase.databaseName}.")
        }

        if (SQLiteDatabase.deleteDatabase(
                context.getDatabasePath(cacheDatabase.databaseName)
            )
        ) {
            Logger.appLogger.tag("OldApp").info("Success to delete ${cacheDatabase.databaseName}.")
        }

        // Names carry no .xml suffix; deleteSharedPreferences adds it, as the log text does.
        PREFERENCE_FILE_NAMES.forEach {
            if (context.deleteSharedPreferences(it)) {
                Logger.appLogger.tag("OldApp").info("Success to delete $it.xml.")
            }
        }
    }

    // Deletes a file or a directory tree, skipping the kept download directories
    private fun File.deleteRecursively() {
        // A kept folder is matched by name alone and left whole; its parent then stays non-empty,
        // so the parent's delete fails.
        if (this.isDirectory && KEPT_DIRECTORIES.contains(name)) {
            return
        } else if (this.isDirectory) {
            // Children go first because File.delete cannot remove a non-empty directory.
            this.listFiles()?.forEach { it.deleteRecursively() }
        }
        this.delete()

        Logger.appLogger.tag("OldApp").info("Success to delete $name.")
    }

    // Carries the old app's preference values over to the settings store
    fun restoreSettings() {
        // The empty default matches no branch, so a missing or unknown value leaves the current
        // setting untouched.
        when (preferences.getString("music_bitrate", "")) {
            "128" -> settingsStore.setSoundQuality(AudioBitrate.QUALITY_NORMAL)
            "320" -> settingsStore.setSoundQuality(AudioBitrate.QUALITY_HIGH)
        }
        when (preferences.getString("music_cache_size", "")) {
            "1" -> settingsStore.setMusicCacheSize(CacheSize.SIZE_1GB)
            "2" -> settingsStore.setMusicCacheSize(CacheSize.SIZE_2GB)
            "4" -> settingsStore.setMusicCacheSize(CacheSize.SIZE_4GB)
            "8" -> settingsStore.setMusicCacheSize(CacheSize.SIZE_8GB)
            "16" -> settingsStore.setMusicCacheSize(CacheSize.SIZE_16GB)
        }
        when (preferences.getString("music_cache_dir_type", "")) {
            "0" -> settingsStore.setCacheSaveLocation(StorageLocation.INTERNAL_STORAGE)
            "1" -> settingsStore.setCacheSaveLocation(StorageLocation.EXTERNAL_STORAGE)
        }
        when (preferences.getString("music_is_wifi_only", "")) {
            "true" -> settingsStore.setPlayMusicWifiOnly(true)
            "false" -> settingsStore.setPlayMusicWifiOnly(false)
        }

        // Unlike the other keys this one is always written: a missing or unknown value falls back
        // to PLAYING_ONLY.
        settingsStore.setCacheSaveDuringPlaybackMusic(
            when (preferences.getString("music_cache_set", "")) {
                "0" -> AutoCacheChoice.NOT_SAVE
                "1" -> AutoCacheChoice.PLAYING_ONLY
                "2" -> AutoCacheChoice.UNTIL_NEXT_SONG
                else -> AutoCacheChoice.PLAYING_ONLY
            }
        )

        // Stored codes run in descending order: "0" is high, "1" normal, "2" low.
        when (preferences.getString("video_quality_type", "")) {
            "0" -> settingsStore.setImageQuality(AudioQuality.QUALITY_HIGH)
            "1" -> settingsStore.setImageQuality(AudioQuality.QUALITY_NORMAL)
            "2" -> settingsStore.setImageQuality(AudioQuality.QUALITY_LOW)
        }
        when (preferences.getString("is_wifi_only", "")) {
            "true" -> settingsStore.setPlayVideoWifiOnly(true)
            "false" -> settingsStore.setPlayVideoWifiOnly(false)
        }
    }

    companion object {
        private val PREFERENCE_FILE_NAMES = listOf(
            "jp.alvono.recmusic.dev",
            "jp.alvono.recmusic.dev_preferences",
            "PlaybackHistory",
            "react-native-device-info",
            "rec_trust",
            "recmusicSettings",
        )

        /**
         * Folder names the deletion extension never descends into or deletes.
         */
        private val KEPT_DIRECTORIES = listOf(
            "downloads_music",
            "downloads_video",
        )
    }
}
