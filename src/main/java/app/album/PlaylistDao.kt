/*
 * Room access to playlist rows: a bulk upsert, clearing all, and reading, observing or clearing
 * one playlist's is_favorite flag.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.PlaylistEntity

@Dao
interface PlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: ArrayList<PlaylistEntity>)

    @Query("DELETE FROM playlist")
    fun deleteAll()

    @Query("UPDATE playlist SET is_favorite=0 WHERE playlist_id=:playlistId")
    fun clearFavorite(playlistId: Long)

    /**
     * A one-time read of the flag; observeFavorite gives the same value as LiveData that Room
     * refreshes when playlist changes.
     */
    @Query("SELECT is_favorite FROM playlist WHERE playlist_id=:playlistId")
    fun getFavorite(playlistId: Long): Int

    @Query("SELECT is_favorite FROM playlist WHERE playlist_id=:playlistId")
    fun observeFavorite(playlistId: Long): LiveData<Int>
}
