/*
 * Room access to notices: a bulk upsert, the full list newest date first, unread notices within a
 * retention window, read notices, and marking one as read.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.Notice

@Dao
interface NoticeDao {
    @Query("SELECT * FROM notice ORDER BY date DESC")
    fun getAll(): ArrayList<Notice>

    @Transaction
    fun replaceAll(items: List<Notice>) {
        insertAll(items)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<Notice>)

    /**
     * date, now and retentionPeriod share one unit; with now=1000 and retentionPeriod=300, a date
     * of 700 matches, 699 does not, and dates after now always match.
     */
    @Query("SELECT * FROM notice WHERE is_read=0 AND (:now - date) <= :retentionPeriod ORDER BY date DESC")
    fun getUnreadWithinRetention(now: Long, retentionPeriod: Long):
            ArrayList<Notice>

    @Query("SELECT * FROM notice WHERE is_read=1")
    fun getRead(): ArrayList<Notice>

    @Query("UPDATE notice SET is_read=1 WHERE notice_id=:noticeId")
    fun markAsRead(noticeId: Long)
}
