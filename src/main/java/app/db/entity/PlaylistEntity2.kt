package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One of the user's own playlists (my-playlist/list). _id is generated; my_playlist_id is the
 * server's id. is_published is 1 for a public playlist.
 */
@Entity(tableName = "my_playlist")
data class PlaylistEntity2(
    @JvmField @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long,
    @JvmField @ColumnInfo(name = "my_playlist_id") val myPlaylistId: Long,
    @JvmField @ColumnInfo(name = "playlist_name") val playlistName: String,
    @JvmField @ColumnInfo(name = "description") val description: String,
    @JvmField @ColumnInfo(name = "image_url") val imageUrl: String,
    @JvmField @ColumnInfo(name = "is_published", defaultValue = "0") val isPublished: Int,
    @JvmField @ColumnInfo(name = "create_date") val createDate: Long,
    @JvmField @ColumnInfo(name = "update_date") val updateDate: Long,
)
