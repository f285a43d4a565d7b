/*
 * Fetches one track's file size for the chosen bitrate on the IO dispatcher and writes it into the
 * given mediator.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import app.result.Result
import app.settings.AudioBitrate
import jp.alvono.recmusic.model.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFileSize(
    private val liveData: MediatorLiveData<Long>,
    private val viewModel: ItemMusicViewModel2,
    private val music: FileInfo.Music,
    private val sizeSource: AudioBitrate
) {
    suspend operator fun invoke() {
        val retVal = withContext(Dispatchers.IO) {
            viewModel.musicUseCase.fileInfoUseCase.invokeMusicFileSize(
                music.trackId,
                sizeSource
            )
        }
        // The value is set after withContext returns, on the caller's context, so invoke must run
        // on the main thread for LiveData setValue; a failure writes -1 instead.
        if (retVal is Result.Success<Long>) {
            liveData.value = retVal.value
        } else if (retVal is Result.Failure) {
            liveData.value = -1
        }
    }
}
