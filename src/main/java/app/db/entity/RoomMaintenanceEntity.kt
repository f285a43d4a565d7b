package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One maintenance notice from information/list, keyed by notice_id. is_read is 1 once the user
 * has seen it; update_date is when the row was written.
 */
@Entity(tableName = "maintenance")
data class RoomMaintenanceEntity(
    @JvmField @ColumnInfo(name = "is_read") val isRead: Int,
    @JvmField @PrimaryKey @ColumnInfo(name = "notice_id") val noticeId: Long,
    @JvmField @ColumnInfo(name = "date") val date: Long,
    @JvmField @ColumnInfo(name = "update_date") val createdDate: Long,
    @JvmField @ColumnInfo(name = "title") val encodedTitle: String,
    @JvmField @ColumnInfo(name = "text") val encodedText: String,
)
