/*
 * Room access to search history: entries are upserted, listed newest update_date first, and
 * removed singly, by text, or all at once.
 */
package app.album

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.SearchHistoryEntity

@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: SearchHistoryEntity)

    @Delete
    fun deleteItem(item: SearchHistoryEntity)

    @Query("SELECT * FROM search_history order by update_date desc")
    fun getAll(): ArrayList<SearchHistoryEntity>

    /**
     * Returns how many rows had exactly that search_text, 0 when none did.
     */
    @Query("DELETE FROM search_history where search_text = :searchText")
    fun delete(searchText: String): Int

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
