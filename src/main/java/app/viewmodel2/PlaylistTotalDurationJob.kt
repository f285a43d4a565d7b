/*
 * Sums the play time of every track in a playlist on the IO dispatcher and posts either the
 * formatted total or a disabled-duration text to the given LiveData. Cloud tracks get their time
 * from the library use case, while local tracks use their stored duration divided by 1000. The job
 * runs the calculator, then sets the value back on the caller's context.
 */
package app.viewmodel2

import app.net.StringUtils
import app.repository.ResourceProviderImpl as ResourceHelper
import androidx.lifecycle.MediatorLiveData
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistTotalDurationJob(
    private val durationData: MediatorLiveData<String>,
    private val playlist: MyPlaylistDetail.Default,
    private val viewModel: MyPlaylistDetailViewModel4
) {

    suspend fun run() {
        val calculator = TotalDurationCalculator(playlist, viewModel)
        val total = withContext(Dispatchers.IO) {
            calculator.calculate()
        }
        durationData.value = total
    }

    class TotalDurationCalculator(
        private val playlist: MyPlaylistDetail.Default,
        private val viewModel: MyPlaylistDetailViewModel4
    ) {

        suspend fun calculate(): String {
            // The total is kept in the same unit as the cloud play times and the divided local
            // durations.
            var playlistDuration = 0L
            // An empty playlist leaves the total at 0, which is formatted like any other total.
            for (songs in playlist.musics) {
                when (songs) {
                    is ItemMusic.Cloud -> {
                        val playTime =
                            viewModel.libraryUseCase.invokeMusicPlayTime(songs.trackId)
                        // A negative play time means the duration is unknown, so the
                        // disabled-duration text is returned at once.
                        if (playTime < 0) {
                            return ResourceHelper.getString(viewModel.repository, R.string.musics_duration_disable)
                        }
                        playlistDuration += playTime
                    }
                    is ItemMusic.Local -> {
                        // Integer division drops the remainder, so a duration of 185000 adds 185,
                        // and one of 1999 adds 1.
                        playlistDuration += songs.duration / 1000
                    }
                }
            }
            // A negative total means at least one track's play time could not be determined
            return if (playlistDuration >= 0L) {
                StringUtils.formatPlayTime(playlistDuration)
            } else {
                ResourceHelper.getString(viewModel.repository, R.string.musics_duration_disable)
            }
        }
    }
}
