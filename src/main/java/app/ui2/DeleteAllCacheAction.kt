package app.ui2

import app.event.Event
import android.widget.Toast
import app.analytics2.UiEvent
import app.dialog.NavigationHelper
import jp.alvono.recmusic.R

class DeleteAllCacheAction(
    val context: CloudVideoCacheDeleteFragment,
    val parentFrag: CloudVideoCacheDeleteFragment,
) : (Event<Unit>?) -> Unit
{
    // Runs once for each new event: logs, shows a short toast, then closes. The toast needs the
    // fragment's context attached, so close comes last.
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        context.firebaseAnalyticsHelper.logEvent(UiEvent.DELETE_CACHE_ALL_VIDEO)
        Toast.makeText(
            context.context,
            R.string.toast_message_delete_downloaded_cache,
            Toast.LENGTH_SHORT,
        ).show()
        // 画面を閉じる
        NavigationHelper.close(parentFrag)
    }
}
