package app.repository

import jp.alvono.recmusic.model.FileInfo
import app.result.Result
import app.fieldid.ByteUnit

/**
 * Formats sizes and durations and looks up music file info.
 */
interface SizeFormatter {
  /**
   * Formats a size value as a string with one of the given unit labels.
   *
   * @param units unit labels, from the smallest unit to the largest
   */
  fun formatSize(
    size: Float,
    unit: ByteUnit? = null,
    setFractionalPart: Boolean = false,
    units: Array<String> = arrayOf("B", "KB", "MB", "GB", "TB")
  ): String

  fun formatSizeCompact(size: Float): String

  fun prepareDownload(trackId: Long): Result<Unit>

  suspend fun getMusicFileInfo(trackId: Long): Result<FileInfo.Music>

  fun formatDuration(duration: Long): String
}
