/*
 * Room access to play_history: entries are replaced per polling id in one transaction and read
 * back capped at 100 rows.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.PlayHistoryEntity

@Dao
interface PlayHistoryDao {
    /**
     * Ascending update_date with LIMIT 100 returns the 100 rows with the smallest update_date.
     */
    @Query("SELECT * FROM play_history ORDER BY update_date asc LIMIT 100")
    fun getRecent(): ArrayList<PlayHistoryEntity>

    @Transaction
    fun replaceAll(pollingId: String, items: List<PlayHistoryEntity>) {
        // Only rows of this pollingId are deleted first; rows under other polling ids are kept.
        deleteByPollingId(pollingId)
        insertAll(items)
    }

    @Query("DELETE FROM play_history WHERE polling_id = :pollingId")
    fun deleteByPollingId(pollingId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<PlayHistoryEntity>)

    @Query("DELETE FROM play_history")
    fun deleteAll()
}
