package jp.alvono.recmusic.model

/**
 * ビデオ情報
 */
data class HomeVideo(val title: String, val itemVideos: List<ItemVideo.Cloud>)
