/*
 * Room access to my_playlist: a transactional full replace, plain and ordered reads, and an edit
 * of name, description and image for one playlist.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.PlaylistEntity2

@Dao
interface MyPlaylistDao {
    @Transaction
    fun replaceAll(items: ArrayList<PlaylistEntity2>) {
        // Every insert runs after the table is emptied, so the table ends up holding items, with a
        // later duplicate key replacing an earlier one.
        deleteAll()
        items.forEach { insert(it) }
    }
    @Query("SELECT * FROM my_playlist")
    fun getAll(): ArrayList<PlaylistEntity2>

    /**
     * Newest create_date first; playlists sharing a create_date fall back to ascending _id.
     */
    @Query("SELECT * FROM my_playlist ORDER BY create_date DESC, _id ASC")
    fun getAllOrdered(): ArrayList<PlaylistEntity2>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playlist: PlaylistEntity2)

    @Query("""
        UPDATE my_playlist 
        SET playlist_name = :playlistName, description = :description, image_url = :imageUrl 
        WHERE my_playlist_id = :myPlaylistId
    """)
    fun updatePlaylist(myPlaylistId: Long, playlistName: String, description: String, imageUrl: String)

    @Query("DELETE FROM my_playlist")
    fun deleteAll()

}
