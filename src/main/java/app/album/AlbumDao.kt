/*
 * Room access to two album tables. local_album is swapped wholesale by replaceAlbums, and its read
 * queries join it with local_music. cloud_album holds favorite flags that can be cleared and
 * observed. The two halves share no rows, and deleteAll empties only cloud_album.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.CloudAlbumEntity
import app.db.entity.LocalAlbumEntity
import app.db.entity.LocalAlbumWithMusics
import app.db.entity.LocalAlbumWithTrackCountEntity

@Dao
interface AlbumDao {
    /**
     * Runs both steps in one transaction, so readers never see an empty local_album table between
     * the delete and the insert.
     */
    @Transaction
    fun replaceAlbums(albums: ArrayList<LocalAlbumEntity>) {
        // Deleting first drops albums missing from the new list; the REPLACE insert then lets a
        // later duplicate key in the list overwrite an earlier one.
        deleteAllLocalAlbums()
        insertAlbums(albums)
    }

    @Query("DELETE FROM local_album")
    fun deleteAllLocalAlbums()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlbums(albums: List<LocalAlbumEntity>)

    @Transaction
    @Query("SELECT * FROM local_album")
    fun getLocalAlbums(): ArrayList<LocalAlbumWithMusics>

    /**
     * The inner join drops albums that have no local_music row, and music_count is the number of
     * tracks per ms_album_id: an album with 3 tracks gets 3, and an album with none is not
     * returned.
     */
    @Query("""
        SELECT
        a.*,
        count(m.ms_album_id) AS music_count
        FROM local_album AS a
        INNER JOIN local_music AS m ON a.ms_album_id = m.ms_album_id
        WHERE album_artist_name=:artistName
        GROUP BY m.ms_album_id
        """)
    fun getLocalAlbumsByArtist(artistName: String): ArrayList<LocalAlbumWithTrackCountEntity>

    @Query("""
        SELECT
        a.*,
        count(m.ms_album_id) AS music_count
        FROM local_album AS a
        INNER JOIN local_music AS m ON a.ms_album_id = m.ms_album_id
        GROUP BY m.ms_album_id
        """)
    fun getLocalAlbumsWithMusicCount(): ArrayList<LocalAlbumWithTrackCountEntity>


    @Query("DELETE FROM cloud_album")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllItems(items: List<CloudAlbumEntity>)

    @Query("UPDATE cloud_album SET is_favorite=0 WHERE album_id=:albumId")
    fun clearFavorite(albumId: Long)

    @Query("SELECT is_favorite FROM cloud_album WHERE album_id=:albumId")
    fun observeFavorite(albumId: Long): LiveData<Int>
}
