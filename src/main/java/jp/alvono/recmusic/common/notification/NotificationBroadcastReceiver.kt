/*
 * Builds a Notice from intent extras and passes it to showNotification. The int under
 * EXTRA_NOTIFICATION_ID picks the kind: 0 is push, 1 is player control, 2 and 3 are download, 4 is
 * sleep timer and 5 is shop. A missing id reads as 0. Any required extra that is absent throws
 * IllegalArgumentException out of onReceive, and then no notification is shown.
 */
package jp.alvono.recmusic.common.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.notification.Notice
import app.notification.showNotification
import timber.log.Timber

@StabilityInferred(parameters = 0)
class NotificationBroadcastReceiver : BroadcastReceiver() {

    /**
     * The keys are private and equal to their own names, so a sender must put extras under exactly
     * these literal strings.
     */
    companion object {
        private const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_TEXT = "EXTRA_TEXT"
        private const val EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID"
        private const val EXTRA_WEB_URL = "EXTRA_WEB_URL"
        private const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"
        private const val EXTRA_LARGE_ICON = "EXTRA_LARGE_ICON"
        private const val EXTRA_MEDIA_SESSION_TOKEN = "EXTRA_MEDIA_SESSION_TOKEN"

    }

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("NotificationBroadcastReceiver.onReceive")

        if (intent == null) return

        // An intent without the id extra is treated as a push notice and must carry all five push
        // strings.
        val notice: Notice =
            when (intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)) {
                0 -> {
                    // All five strings are required, so a push intent that lacks EXTRA_IMAGE_URL
                    // throws before anything is shown.
                    Notice.PushNotice(
                        title = intent.getStringExtra(EXTRA_TITLE)
                            ?: throw IllegalArgumentException("$EXTRA_TITLE is null."),
                        text = intent.getStringExtra(EXTRA_TEXT)
                            ?: throw IllegalArgumentException("$EXTRA_TEXT is null."),
                        messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
                            ?: throw IllegalArgumentException("$EXTRA_MESSAGE_ID is null."),
                        webUrl = intent.getStringExtra(EXTRA_WEB_URL)
                            ?: throw IllegalArgumentException("$EXTRA_WEB_URL is null."),
                        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
                            ?: throw IllegalArgumentException("$EXTRA_IMAGE_URL is null.")
                    )
                }
                1 -> {
                    // largeIcon is the only optional value: it is passed through as null when
                    // absent, while a missing session token throws.
                    Notice.PlayerControlNotice(
                        title = intent.getStringExtra(EXTRA_TITLE)
                            ?: throw IllegalArgumentException("$EXTRA_TITLE is null."),
                        text = intent.getStringExtra(EXTRA_TEXT)
                            ?: throw IllegalArgumentException("$EXTRA_TEXT is null."),
                        largeIcon = intent.getParcelableExtra(EXTRA_LARGE_ICON),
                        sessionToken = intent.getParcelableExtra(EXTRA_MEDIA_SESSION_TOKEN)
                            ?: throw IllegalArgumentException("$EXTRA_MEDIA_SESSION_TOKEN is null.")
                    )
                }
                2 -> {
                    Notice.DownloadNotice(
                        title = intent.getStringExtra(EXTRA_TITLE)
                            ?: throw IllegalArgumentException("$EXTRA_TITLE is null."),
                        text = intent.getStringExtra(EXTRA_TEXT)
                            ?: throw IllegalArgumentException("$EXTRA_TEXT is null.")
                    )
                }
                // Id 3 builds the same DownloadNotice from the same two extras as id 2.
                3 -> {
                    Notice.DownloadNotice(
                        title = intent.getStringExtra(EXTRA_TITLE)
                            ?: throw IllegalArgumentException("$EXTRA_TITLE is null."),
                        text = intent.getStringExtra(EXTRA_TEXT)
                            ?: throw IllegalArgumentException("$EXTRA_TEXT is null.")
                    )
                }
                4 -> {
                    // Title and text are both required for the sleep timer notice.
                    Notice.SleepTimerNotice(
                        title = intent.getStringExtra(EXTRA_TITLE)
                            ?: throw IllegalArgumentException("$EXTRA_TITLE is null."),
                        text = intent.getStringExtra(EXTRA_TEXT)
                            ?: throw IllegalArgumentException("$EXTRA_TEXT is null.")
                    )
                }
                5 -> {
                    // Title and text are both required for the shop notice.
                    Notice.ShopNotice(
                        title = intent.getStringExtra(EXTRA_TITLE)
                            ?: throw IllegalArgumentException("$EXTRA_TITLE is null."),
                        text = intent.getStringExtra(EXTRA_TEXT)
                            ?: throw IllegalArgumentException("$EXTRA_TEXT is null.")
                    )
                }
                else -> {
                    TODO()
                }
            }
        // This line is reached only after a Notice has been built, so any throw above skips it.
        context.showNotification(
            notice
        )

    }
}
