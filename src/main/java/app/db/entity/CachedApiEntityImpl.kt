package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * displayId is supplied by the caller rather than generated. Inserting an id that already exists
 * fails unless the DAO replaces the row.
 */
@Entity(tableName = "cached_api")
data class CachedApiEntity(
    @ColumnInfo(name = "display_id")
    @PrimaryKey(autoGenerate = false)
    val displayId: Long,
    @ColumnInfo("json")
    val json: String,
    @ColumnInfo("update_date")
    val updateDate: Long,
)
