/*
 * Room access to user_playlist rows: a bulk upsert, clearing all, and a per-playlist is_favorite
 * flag that is read once, observed, or reset to 0.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.UserPlaylistEntity

@Dao
interface UserPlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: ArrayList<UserPlaylistEntity>)

    @Query("DELETE FROM user_playlist")
    fun deleteAll()

    /**
     * Matches on the playlist_id column; only the flag changes and the row stays.
     */
    @Query("UPDATE user_playlist SET is_favorite=0 WHERE playlist_id=:userPlaylistId")
    fun clearFavorite(userPlaylistId: Long)

    @Query("SELECT is_favorite FROM user_playlist WHERE playlist_id=:userPlaylistId")
    fun getFavorite(userPlaylistId: Long): Int

    @Query("SELECT is_favorite FROM user_playlist WHERE playlist_id=:userPlaylistId")
    fun observeFavorite(userPlaylistId: Long): LiveData<Int>
}
