/*
 * Builds, once per instance, the notification buttons for skipping back, playing, pausing and
 * skipping forward, plus one standalone pending intent. Each of them sends a media-button
 * broadcast carrying a PlaybackStateCompat action through MediaButtonReceiver rather than calling
 * the player directly. All values are created eagerly in the constructor from the given context,
 * so the strings and pending intents are resolved once and then shared by whatever notification
 * code reads them.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import jp.alvono.recmusic.R

internal class NotificationActions(val appContext: Context) {
    val rewindAction: NotificationCompat.Action =
        NotificationCompat.Action(
            R.drawable.exo_controls_rewind,
            appContext.getString(R.string.notification_skip_to_previous),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                appContext,
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            )
        )

    val playAction: NotificationCompat.Action =
        NotificationCompat.Action(
            R.drawable.exo_controls_play,
            appContext.getString(R.string.notification_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                appContext,
                PlaybackStateCompat.ACTION_PLAY
            )
        )

    val pauseAction: NotificationCompat.Action =
        NotificationCompat.Action(
            R.drawable.exo_controls_pause,
            appContext.getString(R.string.notification_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                appContext,
                PlaybackStateCompat.ACTION_PAUSE
            )
        )

    val skipAction: NotificationCompat.Action =
        NotificationCompat.Action(
            R.drawable.exo_controls_fastforward,
            appContext.getString(R.string.notification_skip_to_next),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                appContext,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            )
        )

    /**
     * Unlike the four actions, this is a bare intent with no icon or label, and it dispatches
     * ACTION_STOP, so firing it asks the media session to stop.
     */
    val togglePendingIntent: PendingIntent =
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            appContext,
            PlaybackStateCompat.ACTION_STOP
        )
}
