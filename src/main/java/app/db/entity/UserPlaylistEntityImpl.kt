/*
 * Defines a Room table of user playlists keyed by playlist_id, with its own hashCode and toString.
 * The generated equals still compares all nine fields, and hashCode uses the same nine, so equal
 * objects always hash alike.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index is on playlist_id alone. The other columns may repeat across playlists.
 */
@Entity(tableName = "user_playlist", indices = [Index("playlist_id")])
data class UserPlaylistEntity(
    @ColumnInfo("is_favorite") val isFavorite: Int,
    @ColumnInfo("playlist_id") @PrimaryKey val playlistId: Long,
    @ColumnInfo("playlist_type") val playlistType: Long,
    @ColumnInfo("profile_id") val profileId: Long,
    @ColumnInfo("playlist_name") val playlistName: String,
    @ColumnInfo("image_url") val imageUrl: String,
    @ColumnInfo("description") val description: String,
    @ColumnInfo("profile_name") val profileName: String,
    @ColumnInfo("profile_image_url") val profileImageUrl: String
) {
    // Hashes and prints the columns in table order, not in constructor order.
    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, so field
        // order changes the result. With two fields hashing to 1 and 2, the result is 31*1+2=33.
        // Int overflow wraps silently.
        var result = playlistId.hashCode()
        result = 31 * result + playlistName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + description.hashCode()
        // isFavorite is an Int, so its hash is the value itself.
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + playlistType.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + profileName.hashCode()
        result = 31 * result + profileImageUrl.hashCode()
        return result
    }

    /**
     * Prints all nine fields in the same order hashCode uses, including the URLs and profile name.
     */
    override fun toString(): String =
        "UserPlaylistEntityImpl(playlistId=$playlistId, playlistName=$playlistName, imageUrl=$imageUrl, " +
            "description=$description, isFavorite=$isFavorite, playlistType=$playlistType, profileId=$profileId, " +
            "profileName=$profileName, profileImageUrl=$profileImageUrl)"
}
