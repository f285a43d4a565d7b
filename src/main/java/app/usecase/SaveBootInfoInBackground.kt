/*
 * Replaces the stored themes in the genre table with this boot response's theme list, stamping
 * each row with the given fetch time.
 */
package app.usecase

import app.db.entity.GenreEntity
import jp.alvono.recmusic.data.api.response.BootResponse

/**
 * 起動情報のテーマ一覧をジャンルテーブルへ保存する (前回分は消してから、取得時刻を更新日時として)
 */
fun BootResponse.BootInfoResponse.saveBootInfoInBackground(nowDate: Long, useCase: LaunchUseCase) {
    val items = ArrayList<GenreEntity>()
    // Null fields fall back to defaults: a missing themeId becomes -1, and a displayOrder that is
    // null or not numeric, such as "abc", becomes 0.
    themeList.forEach { theme ->
        items.add(
            GenreEntity(
                id = 0L,
                themeId = theme.themeId ?: -1L,
                themeName = theme.themeName ?: "",
                comment = theme.comment ?: "",
                imageUrl = theme.imageUrl ?: "",
                displayOrder = theme.displayOrder?.toLongOrNull() ?: 0L,
                updateDate = nowDate,
            )
        )
    }
    // The old rows are deleted first, so no theme from an earlier boot remains beside the new
    // ones.
    useCase.appRepository.deleteAll()
    useCase.appRepository.saveItems(items)
}
