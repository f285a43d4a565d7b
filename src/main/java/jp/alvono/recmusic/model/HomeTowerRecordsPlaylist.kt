package jp.alvono.recmusic.model

/**
 * タワレコのおすすめプレイリスト情報
 */
data class HomeTowerRecordsPlaylist(
    val title: String,
    val itemPlaylists: List<ItemPlaylist.Playlist>
)
