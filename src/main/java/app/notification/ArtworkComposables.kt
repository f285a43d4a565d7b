package app.notification

import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.PlayerService

/**
 * Shows the player's control notification: media style on the service's session, with
 * previous / play or pause / next buttons. The first one puts the service in the foreground.
 */
class ArtworkComposables(private val service: PlayerService) {

    private val actions = NotificationActions(service)

    fun show(notice: Notice.PlayerControlNotice) {
        val isPlaying = service.mediaController.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        val notification = NotificationCompat.Builder(service, notice.channel.id)
            .setContentTitle(notice.title)
            .setContentText(notice.text)
            .setLargeIcon(notice.largeIcon)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(notice.createPendingIntent(service))
            .setDeleteIntent(actions.togglePendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(actions.rewindAction)
            .addAction(if (isPlaying) actions.pauseAction else actions.playAction)
            .addAction(actions.skipAction)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(notice.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(actions.togglePendingIntent)
            )
            .build()
        if (!service.foregroundStarted) {
            service.startForeground(notice.requestCode, notification)
            service.foregroundStarted = true
        } else {
            NotificationManagerCompat.from(service).notify(notice.requestCode, notification)
        }
    }

    /**
     * Removes the control notification. When the player is finishing, the service also leaves
     * the foreground, so the next show starts it again.
     */
    fun clear(isFinish: Boolean) {
        if (isFinish && service.foregroundStarted) {
            service.stopForeground(true)
            service.foregroundStarted = false
        }
        NotificationManagerCompat.from(service).cancel(ChannelType.PLAYER_CONTROL.hashCode())
    }
}
