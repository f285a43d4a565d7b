/*
 * Extension functions map theme responses into GenreEntity rows stamped with a caller-supplied
 * time, or into Genre models. Missing numbers become -1 and missing text becomes an empty string.
 */
@file:JvmName("BootResponseKt")

package jp.alvono.recmusic.data.api.response

import app.db.entity.GenreEntity
import jp.alvono.recmusic.model.Genre

/* ThemeResponse */
fun BootResponse.ThemeResponse.toGenreEntity(currentTime: Long): GenreEntity =
  GenreEntity(
    id = 0L,
    themeId = themeId?.toLong() ?: -1L,
    themeName = themeName ?: "",
    comment = comment ?: "",
    imageUrl = imageUrl ?: "",
    displayOrder = displayOrder?.toLong() ?: -1L,
    updateDate = currentTime
  )

/* BootInfoResponse */
fun BootResponse.BootInfoResponse.toGenreList(): List<Genre> = themeList.map {
  // The id is fixed at 0 and there is no timestamp. For example, displayOrder "3" becomes 3L and
  // null becomes -1L, while non-numeric text makes toLong throw NumberFormatException.
  Genre(
    themeId = it.themeId ?: -1L,
    themeName = it.themeName ?: "",
    imageUrl = it.imageUrl ?: "",
    comment = it.comment ?: "",
    displayOrder = it.displayOrder?.toLong() ?: -1L
  )
}
