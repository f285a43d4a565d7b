package app.widget

import android.content.Context
import jp.alvono.recmusic.common.widget.WidgetReceiver

/**
 * Fetches the favourite list before the favourite widget's data is updated, so the update sees the
 * fetched data.
 */
internal suspend fun WidgetReceiver.updateDataWithFavoriteData(context: Context) {
  val useCase = widgetRepository
  useCase.fetchMusicList()

  widgetUseCase.updateFavorite()
}
