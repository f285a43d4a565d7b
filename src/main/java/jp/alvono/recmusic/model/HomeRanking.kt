package jp.alvono.recmusic.model

/**
 * Class to hold ranking data
 */
data class HomeRanking(
    val title: String,
    val itemMusics: List<ItemMusic.Cloud>
)
