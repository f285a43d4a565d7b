/*
 * Posts app notifications and registers their channels. On Android 8.0 and later,
 * createNotificationChannels has to run before any notice is shown, because each notice is posted
 * to the channel id its type names. showNotification takes one of two paths. Push notices are
 * built inside a coroutine so that loadBitmap can suspend while Glide fetches an image for the
 * large icon. Other notices are built and posted at once on the calling thread. Both paths use the
 * notice's requestCode as the notification id, so a later notice with the same code replaces the
 * earlier one.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import image.ImageKey
import jp.alvono.recmusic.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * URLから画像を取得する
 *  @return 画像
 */
suspend fun loadBitmap(
    context: Context,
    url: String
): Bitmap? {
    // Resuming the same continuation twice throws IllegalStateException, so this flag lets only
    // the first of the ready, failed or cleared callbacks deliver a value.
    var resumed = false
    return suspendCoroutine<Bitmap?> { continuation ->
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (resumed) return
                resumed = true
                continuation.resume(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (resumed) return
                resumed = true
                // On failure the error drawable set below is converted, so the caller usually gets
                // the no-image artwork; null comes only when Glide passes no drawable.
                continuation.resume(errorDrawable?.toBitmap())
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                if (resumed) return
                resumed = true
                continuation.resume(
                    placeholder?.toBitmap()
                )
            }
        }
        // The placeholder and the error share one drawable, and the fixed ImageKey signature is
        // added to Glide's cache key alongside the URL.
        val request = Glide.with(context)
            .asBitmap()
            .load(url)
            .placeholder(
                R.drawable.layer_list_music_noimage
            )
            .error(
                R.drawable.layer_list_music_noimage
            )
            .signature(ImageKey("JACKET"))
            .centerCrop()
        request.into(target)
    }
}

/**
 * 通知チャンネルの作成
 */
fun Context.createNotificationChannels() {
    // Android8.0以上は通知チャンネルを作成する
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ChannelType.values().forEach {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val param = NotificationChannel(it.id, getString(it.nameRes), it.importance)
            it.descriptionRes?.let { description ->
                param.setDescription(
                    getString(description)
                )
            }
            param.setShowBadge(it.isEnabled)
            notificationManager.createNotificationChannel(param)
            // These two fixed channel ids are removed inside the loop, so the removal repeats once
            // per ChannelType entry.
            notificationManager.deleteNotificationChannel(
                "recmusicPlayerControl"
            )
            notificationManager.deleteNotificationChannel(
                "RecMusicChannelId"
            )
        }
    }
}

/**
 * 通知を表示する
 *
 * @param notice 表示する通知
 */
fun Context.showNotification(notice: Notice) {
    if (notice is Notice.PushNoticeBase) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                val builder = NotificationCompat.Builder(
                    applicationContext,
                    notice.channel.id
                )
                    .setContentTitle(notice.title)
                    .setContentText(notice.text)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setTicker(notice.text)
                    .setGroup("contents")
                    .setContentIntent(
                        notice.createPendingIntent(applicationContext)
                    )
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setPriority(notice.channel.importance)
                // An empty URL skips the image load, and the notification then has no large icon.
                if (notice.imageUrl.isNotEmpty()) {
                    builder.setLargeIcon(loadBitmap(applicationContext, notice.imageUrl))
                }

                NotificationManagerCompat.from(applicationContext)
                    .notify(notice.requestCode, builder.build())
            }
        }
    } else {
        // Unlike the push path, this one sets an explicit big title and text on the expanded style
        // and sets no priority.
        val builder = NotificationCompat.Builder(this, notice.channel.id)
            .setContentTitle(notice.title)
            .setContentText(notice.text)
            .setStyle(
                NotificationCompat.BigTextStyle()
                .setBigContentTitle(notice.title)
                .bigText(notice.text)
            )
            .setTicker(notice.text)
            .setGroup("contents")
            .setContentIntent(
                notice.createPendingIntent(this)
            )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)

        NotificationManagerCompat.from(this).notify(
            notice.requestCode,
            builder.build()
        )
    }
}
