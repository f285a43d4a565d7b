package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel
import kotlinx.coroutines.delay

class ShowLyricsDelayJob(private val viewModel: HeaderLyricsViewModel) {
    suspend fun run() {
        // A 500 ms delay before the lyrics are shown. If the job is cancelled during the delay,
        // they never become visible.
        delay(500)
        viewModel.lyricsVisible.value = true
    }
}
