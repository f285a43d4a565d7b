package extension

import android.database.Cursor

/** The named column's text in the current row, or null when the column holds NULL. */
fun Cursor.getStringOrNull(columnName: String): String? {
    val index = getColumnIndexOrThrow(columnName)
    return if (isNull(index)) null else getString(index)
}

/** The named column's text in the current row, an empty string when the column holds NULL. */
fun Cursor.getNonNullString(columnName: String): String = getStringOrNull(columnName) ?: ""
