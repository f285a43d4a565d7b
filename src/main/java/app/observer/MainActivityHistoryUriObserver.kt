package app.observer

import android.net.Uri
import androidx.lifecycle.Observer
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import jp.alvono.recmusic.ui.activity.MainActivity

/**
 * The play-history widget's link: logs the transition to the history music screen, as the
 * favorite and my-playlist links do.
 */
class MainActivityHistoryUriObserver(val activity: MainActivity) : Observer<Uri?> {
    override fun onChanged(value: Uri?) {
        // A null uri logs nothing; a missing wds parameter is logged as an empty string.
        val uri = value ?: return
        activity.analyticsLogger.logEvent2(
            UiEvent.WIDGET_TRANSITION_TO_PLAYBACK_HISTORY_MUSIC,
            BundleKey.screenId,
            ScreenNames.getScreenId("ライブラリ_再生履歴_楽曲"),
            BundleKey.widgetSize,
            uri.getQueryParameter("wds") ?: ""
        )
    }
}
