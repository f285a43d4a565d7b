package jp.alvono.recmusic.model

/**
 * Class to hold playback history data
 */
data class HomePlaybackHistory(
    val title: String,
    val itemMusics: List<ItemMusic>
)
