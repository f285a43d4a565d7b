package jp.alvono.recmusic.model

/**
 * テーマプレイリスト情報
 */
data class HomeThemePlaylist(val title: String, val itemPlaylists: List<ItemPlaylist.Playlist>)
