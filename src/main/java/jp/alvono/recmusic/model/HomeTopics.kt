package jp.alvono.recmusic.model

/**
 * HomeTopics ViewItems
 */
data class HomeTopics(val title: String, val itemTopics: List<HomeItemTopics>)
