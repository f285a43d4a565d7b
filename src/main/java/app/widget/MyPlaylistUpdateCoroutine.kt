/*
 * Callable that reads the night-mode bits of the context's configuration, passes them to the
 * receiver's widget use case, then asks that use case to update the playlist data.
 */
package app.widget

import android.content.Context
import android.content.res.Configuration
import jp.alvono.recmusic.common.widget.MyPlaylistWidgetReceiver

class MyPlaylistUpdateCoroutine(
    private val context: Context,
    private val receiver: MyPlaylistWidgetReceiver
) {
    suspend operator fun invoke() {
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        receiver.widgetUseCase.updateUiNightMode(currentNightMode)
        receiver.widgetUseCase.updateMyPlaylist()
    }
}
