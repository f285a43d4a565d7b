/*
 * Defines the Room table search_history, which stores each search text with its update time.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistoryEntity
/**
 * With autoGenerate, an id of 0 lets Room assign a new _id on insert.
 */
constructor(
		@PrimaryKey(autoGenerate = true)
		@ColumnInfo(name = "_id")
		val id: Long,
    @ColumnInfo(name = "search_text")
		val searchText: String,
    @ColumnInfo(name = "update_date")
		val updateDate: Long
)
