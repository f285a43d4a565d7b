/*
 * Defines a Room table of genres, one row per theme, with its name, comment, image and display
 * order.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only _id is a key. No index enforces uniqueness on theme_id, so the same theme id can appear in
 * several rows.
 */
@Entity(tableName = "genre")
data class GenreEntity(
    @ColumnInfo("_id") @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo("theme_id") val themeId: Long,
    @ColumnInfo("theme_name") val themeName: String,
    @ColumnInfo("comment") val comment: String,
    @ColumnInfo("image_url") val imageUrl: String,
    @ColumnInfo("display_order") val displayOrder: Long,
    @ColumnInfo("update_date") val updateDate: Long,
)
