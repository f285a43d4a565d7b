/*
 * Loads per-track file info, preferring the Room cache and falling back to the file-info API,
 * which also refills the cache. It also formats byte sizes and durations for display.
 * getMusicFileInfo checks the DAO on the IO dispatcher and calls fetchMusicFileInfo on any local
 * failure. prepareDownload clears a track's cached row, so the next lookup goes to the network.
 */
package app.repository

import app.fieldid.ByteUnit
import app.result.Result

import java.text.DecimalFormat

import jp.alvono.recmusic.data.api.FileInfoClient
import jp.alvono.recmusic.data.api.response.toModel
import jp.alvono.recmusic.data.db.AppDatabase
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.toModel
import jp.alvono.recmusic.model.toRoomEntity

import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileInfoRepositoryImpl(
    database: AppDatabase,
    private val fileInfoClient: FileInfoClient,
) : SizeFormatter {
    private val fileInfoDao = database.fileInfoDao()

    /**
     * Runs the delete on the caller's thread and wraps any exception as Failure.
     */
    override fun prepareDownload(trackId: Long): Result<Unit> {
        return try {
            fileInfoDao.deleteByTrackId(trackId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun getMusicFileInfo(trackId: Long): Result<FileInfo.Music> {
        // A missing row and a non-music row both count as a local failure, which triggers the
        // network fetch.
        val localResult = withContext(Dispatchers.IO) { fileInfoDao.getByTrackId(trackId) }
            ?.toModel()
            ?.let { fileInfo ->
                if (fileInfo is FileInfo.Music) {
                    Result.Success(fileInfo)
                } else {
                    Result.Failure(IllegalStateException("Unknown media type"))
                }
            } ?: Result.Failure(IllegalStateException("FileInfo not found"))

        return when (localResult) {
            is Result.Failure -> fetchMusicFileInfo(trackId)
            is Result.Success -> localResult
        }
    }

    /**
     * Passes only size and units, so the other parameters keep their declared defaults.
     */
    override fun formatSizeCompact(size: Float): String {
        return formatSize(size, units = arrayOf(" B", " KB", " MB", " GB", " TB"))
    }

    override fun formatSize(
        size: Float,
        unit: ByteUnit?,
        setFractionalPart: Boolean,
        units: Array<String>,
    ): String {
        val byteSize = size.toDouble()

        // Zero or negative sizes format as an empty string.
        if (byteSize <= 0) {
            return ""
        }

        // A given unit fixes the power; otherwise it is the floor of log base 1024 of the size.
        // Example: 1536 bytes gives 1, and 1536/1024 = 1.5 formats as "1.5 KB" with "#,##0.#" or
        // "1.50 KB" with "#,##0.00".
        val digitGroups = unit?.power ?: (log10(byteSize) / log10(1024.0)).toInt()

        return if (setFractionalPart) {
            val df = DecimalFormat("#,##0.00")
            df.format(byteSize / 1024.0.pow(digitGroups.toDouble())) + units[digitGroups]
        } else {
            val df = DecimalFormat("#,##0.#")
            df.format(byteSize / 1024.0.pow(digitGroups.toDouble())) + units[digitGroups]
        }
    }

    /**
     * The duration is shown as minutes and seconds, e.g. "3:07"; a zero duration is turned into
     * an empty string.
     */
    override fun formatDuration(durationMs: Long): String {
        val totalSeconds = durationMs / 1000
        // Example: 187000 ms is 187 s, giving "3:07"; anything under 1000 ms gives "0:00" and so
        // becomes "".
        return "${totalSeconds / 60}:${(totalSeconds % 60).toString().padStart(2, '0')}"
            .let { if (it == "0:00") "" else it }
    }

    /**
     * Network failures pass through unchanged; only a music result is written to the DAO before it
     * is returned.
     */
    suspend fun fetchMusicFileInfo(trackId: Long): Result<FileInfo.Music> {
        return when (val response = fileInfoClient.getMusicFileInfo(trackId)) {
            is Result.Failure -> response
            is Result.Success -> {
                val fileInfo = response.value.toModel()
                if (fileInfo is FileInfo.Music) {
                    withContext(Dispatchers.IO) { fileInfoDao.insert(fileInfo.toRoomEntity()) }
                    Result.Success(fileInfo)
                } else {
                    Result.Failure(IllegalStateException("Unknown media type"))
                }
            }
        }
    }
}
