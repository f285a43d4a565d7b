package app.widget

import android.content.Context
import jp.alvono.recmusic.common.widget.WidgetReceiver

/**
 * Fetches the favourite list before updateData, so the update sees the fetched data.
 */
internal suspend fun WidgetReceiver.updateDataWithFavoriteData(context: Context) {
  val useCase = favoriteUseCase
  useCase.fetchMusicList()

  updateData(context)
}
