/*
 * Posts a sleep timer notice as a notification. On Android O and later it first creates the
 * notice's channel, then builds the notification from the notice's title, text and pending intent
 * and posts it under the notice's request code. The builder is kept in a public field that is set
 * only by showNotification, so reading it earlier throws UninitializedPropertyAccessException.
 */
package app.repository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.Notice
import jp.alvono.recmusic.R

class NotificationHelper(private val context: Context) {

    /**
     * Used only to create the channel; posting goes through NotificationManagerCompat.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    lateinit var builder: NotificationCompat.Builder

    fun showNotification(content: Notice.SleepTimerNotice) {
        // Notification channels exist only from API 26, and the NotificationChannel class cannot
        // be used below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                content.channel.id,
                context.getString(content.channel.nameRes),
                content.channel.importance
            )
            notificationManager.createNotificationChannel(channel)
        }
        builder =
            NotificationCompat.Builder(context, content.channel.id)
                .setGroup("contents")
                .setContentTitle(content.title)
                .setContentText(content.text)
                .setTicker(content.text)
                .setSmallIcon(R.drawable.app_notification_icon)
                .setStyle(NotificationCompat.BigTextStyle())
                .setContentIntent(content.createPendingIntent(context))
                .setAutoCancel(true)
                .setPriority(priorityFor(content.channel.importance))
        // The request code is the notification id, so a later notice with the same code replaces
        // the shown one.
        NotificationManagerCompat.from(context).notify(content.requestCode, builder.build())
    }

    /**
     * Before Android O a notification's priority, not its channel importance, sets how it is
     * shown, so importance is mapped; IMPORTANCE_DEFAULT and any unknown value give
     * PRIORITY_DEFAULT.
     */
    private fun priorityFor(importance: Int): Int = when (importance) {
        NotificationManagerCompat.IMPORTANCE_MAX -> NotificationCompat.PRIORITY_MAX
        NotificationManagerCompat.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
        NotificationManagerCompat.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
        NotificationManagerCompat.IMPORTANCE_MIN,
        NotificationManagerCompat.IMPORTANCE_NONE -> NotificationCompat.PRIORITY_MIN
        else -> NotificationCompat.PRIORITY_DEFAULT
    }
}
