package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One home news banner, keyed by news_id. is_read is 1 once the user has opened it.
 */
@Entity(tableName = "news")
data class NewsEntity(
    @JvmField @PrimaryKey @ColumnInfo(name = "news_id") val newsId: Long,
    @JvmField @ColumnInfo(name = "news_url") val newsUrl: String,
    @JvmField @ColumnInfo(name = "update_date") val updateDate: Long,
    @JvmField @ColumnInfo(name = "news_image_url") val newsImageUrl: String,
    @JvmField @ColumnInfo(name = "start_date") val startDate: String,
    @JvmField @ColumnInfo(name = "is_read") val isRead: Int,
)
