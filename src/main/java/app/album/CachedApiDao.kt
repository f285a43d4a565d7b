package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.CachedApiEntity

@Dao
interface CachedApiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CachedApiEntity)

    /**
     * The :displayId placeholder binds the displayId argument; the cached home is stored under
     * display id 1, the default.
     */
    @Query("SELECT * FROM cached_api WHERE display_id=:displayId ORDER BY update_date asc")
    fun getLatest(displayId: Long = 1L): CachedApiEntity?

    @Query("DELETE FROM cached_api WHERE display_id=:displayId")
    fun deleteCached(displayId: Long = 1L)

    @Query("SELECT update_date FROM cached_api WHERE display_id=:displayId")
    fun getUpdateDate(displayId: Long = 1L): Long?

    @Query("DELETE FROM cached_api")
    fun deleteAll()
}
