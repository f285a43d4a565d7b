/*
 * Room access to maintenance notices: rows are upserted, listed newest date first, filtered to
 * unread ones inside a retention window, and flagged read by notice_id.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.RoomMaintenanceEntity

@Dao
interface MaintenanceDao {
    @Query("SELECT * FROM maintenance ORDER BY date DESC")
    fun getAll(): ArrayList<RoomMaintenanceEntity>

    /**
     * Only inserts, so rows absent from items stay; REPLACE rewrites a row with a matching key, so
     * is_read takes the new entity's value.
     */
    @Transaction
    fun replaceAll(items: List<RoomMaintenanceEntity>) {
        insertAll(items)
    }
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<RoomMaintenanceEntity>)

    /**
     * now and retentionPeriod must use the unit of date; with now=5000 and retentionPeriod=1000,
     * date 4000 passes, 3999 does not, and any date after now passes.
     */
    @Query("SELECT * FROM maintenance WHERE is_read=0 AND (:now - date) <= :retentionPeriod ORDER BY date DESC")
    fun getUnreadWithinRetention(now: Long, retentionPeriod: Long):
            ArrayList<RoomMaintenanceEntity>

    @Query("UPDATE maintenance SET is_read=1 WHERE notice_id=:noticeId")
    fun markAsRead(noticeId: Long)

    @Query("SELECT * FROM maintenance WHERE is_read=1")
    fun getRead():
            ArrayList<RoomMaintenanceEntity>
}
