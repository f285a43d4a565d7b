package jp.alvono.recmusic.model

/**
 * Class to hold topics data
 */
data class HomeItemTopics(
    val topicsId: Long,
    val title: String,
    val linkUrl: String,
    val urlType: Long
)
