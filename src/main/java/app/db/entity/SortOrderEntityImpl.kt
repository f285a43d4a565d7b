/*
 * Defines the Room table sort_order, which keeps one chosen SortOrder per display id together with
 * its update time.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.alvono.recmusic.model.SortOrder

/**
 * 表示 ID ごとの並び順
 */
@Entity(tableName = "sort_order")
data class SortOrderEntity
/**
 * displayId is not generated, so callers pick it. Storing SortOrder needs a type converter for
 * that type.
 */
constructor(
		@PrimaryKey(autoGenerate = false)
		@ColumnInfo(name = "display_id")
		val displayId: Long,
		@ColumnInfo(name = "sort_order")
		val sortOrder: SortOrder,
    @ColumnInfo(name = "update_date")
		val updateDate: Long
)
