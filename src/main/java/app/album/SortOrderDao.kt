/*
 * Room access to per-display sort order rows, stored with REPLACE.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.SortOrderEntity

@Dao
interface SortOrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sortOrder: SortOrderEntity)

    /**
     * With a single entity as the result, Room keeps the first row, so when several exist the
     * oldest update_date wins; returns null when none exist.
     */
    @Query("SELECT * FROM sort_order WHERE display_id=:displayId ORDER BY update_date asc")
    fun getByDisplayId(displayId: Long): SortOrderEntity?
}
