/*
 * Fetches a track's stored file info by id and returns the size or play time for the chosen
 * bitrate, passing repository failures through unchanged. A companion helper formats sizes through
 * the same repository.
 */
package app.usecase

import app.fieldid.ByteUnit
import app.repository.SizeFormatter
import app.result.Result
import app.settings.AudioBitrate

class FileInfoUseCase(
    val settingUseCase: SettingsUseCase2,
    val fileInfoRepository: SizeFormatter
) {

    /**
     * Both methods fetch the full file info and keep one field. The when covers every AudioBitrate
     * value, so adding a quality will not compile until each method has a branch for it.
     */
    suspend fun invokeMusicFileSize(id: Long, bitrate: AudioBitrate): Result<Long> {
        return when (val result = fileInfoRepository.getMusicFileInfo(id)) {
            is Result.Success -> {
                Result.Success(when (bitrate) {
                    AudioBitrate.QUALITY_NORMAL -> result.value.dataSizeNormal
                    AudioBitrate.QUALITY_HIGH -> result.value.dataSizeHigh
                })
            }
            is Result.Failure -> result
        }
    }

    suspend fun invokeMusicPlayTime(id: Long, bitrate: AudioBitrate): Result<Long> {
        return when (val result = fileInfoRepository.getMusicFileInfo(id)) {
            is Result.Success -> {
                Result.Success(when (bitrate) {
                    AudioBitrate.QUALITY_NORMAL -> result.value.playTimeNormal
                    AudioBitrate.QUALITY_HIGH -> result.value.playTimeHigh
                })
            }
            is Result.Failure -> result
        }
    }

    companion object {
        fun formatFileSize(useCase: FileInfoUseCase, size: Float): String {
            // Passes GB as the unit, a true flag and labels from bytes to terabytes to the
            // repository's formatter.
            return useCase.fileInfoRepository.formatSize(size, ByteUnit.GB, true, arrayOf("B", "KB", "MB", "GB", "TB"))
        }
    }
}
