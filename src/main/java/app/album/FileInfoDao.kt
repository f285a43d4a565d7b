/*
 * Room access to file_info; the lookup and the per-track delete match only rows with media_type 1,
 * while deleteAll clears every media type.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.FileInfoEntity

@Dao
interface FileInfoDao {
    /**
     * Since insert ignores key conflicts, call this before insert to overwrite a track's existing
     * row.
     */
    @Query("DELETE FROM file_info WHERE media_type=1 AND track_id=:trackId")
    fun deleteByTrackId(trackId: Long)

    @Query("SELECT * FROM file_info WHERE media_type=1 AND track_id=:trackId")
    fun getByTrackId(trackId: Long): FileInfoEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(info: FileInfoEntity)

    @Query("DELETE FROM file_info")
    fun deleteAll()
}
