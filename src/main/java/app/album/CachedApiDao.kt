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
     * The :displayId placeholder has no matching parameter; Room resolves query bindings against
     * the method arguments.
     */
    @Query("SELECT * FROM cached_api WHERE display_id=:displayId ORDER BY update_date asc")
    fun getLatest(): CachedApiEntity?

    @Query("DELETE FROM cached_api WHERE display_id=:displayId")
    fun deleteCached()

    @Query("SELECT update_date FROM cached_api WHERE display_id=:displayId")
    fun getUpdateDate(): Long?

    @Query("DELETE FROM cached_api")
    fun deleteAll()
}
