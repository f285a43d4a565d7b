/*
 * Models each notification the app posts as a sealed hierarchy: every subclass supplies a title
 * and text, is tied to one ChannelType entry exposed as channel, and carries a requestCode. Each
 * subclass builds its tap action in createPendingIntent with TaskStackBuilder, starting from an
 * intent for MainActivity or one made by MainActivity.IntentFactory, and always marks the
 * PendingIntent immutable. Push notices take their request code from the message id hash, while
 * every other kind uses its ChannelType entry's hash and so shares one request code per kind.
 */
package app.notification

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.TaskStackBuilder
import jp.alvono.recmusic.ui.activity.MainActivity

/**
 * 通知
 *
 * @param channelType 通知チャンネルの種類
 * @property requestCode RequestCode
 */
@Suppress("USELESS_CAST")
sealed class Notice(
    title: String,
    text: String,
    channelType: ChannelType,
    requestCode: Int
) {

    /** 通知チャンネルの種類 */
    val channel: ChannelSpec = channelType as ChannelSpec

    /** 通知のテキスト */
    abstract val text: String

    /** 通知タイトル */
    abstract val title: String

    /** RequestCode */
    val requestCode = requestCode

    /**
     * プッシュ通知
     *
     * @property messageId メッセージ Id
     * @property webUrl ウェブ URL
     * @property imageUrl イメージ URL
     */
    open class PushNoticeBase(
        override val title: String,
        override val text: String,
        open val messageId: String,
        open val webUrl: String,
        open val imageUrl: String
    ) : Notice(title, text, ChannelType.PUSH_NOTICE, messageId.hashCode()) {

        /**
         * Builds an explicit MainActivity intent that carries the message id and web URL as
         * extras, and the URL also as the intent data; because the request code is the message id
         * hash and the data differs per URL, messages with different ids normally get separate
         * PendingIntents.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            val messageId = this.messageId
            val url = this.webUrl
            val intent = Intent(context, MainActivity::class.java)
            intent.data = Uri.parse(url)
            intent.action = "ACTION_FROM_NOTIFICATION"
            intent.putExtra("EXTRA_MESSAGE_ID", messageId)
            intent.putExtra("EXTRA_WEB_URL", url)

            val builder = TaskStackBuilder.create(context).addNextIntent(intent)
            // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its extras
            // with these, so posting the same message again refreshes EXTRA_MESSAGE_ID and
            // EXTRA_WEB_URL; matching compares the request code and the intent's action, data and
            // component, not its extras. The cast throws if the builder returns null.
            return builder.getPendingIntent(requestCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT) as PendingIntent
        }
    }

    /**
     * プッシュ通知
     *
     * @property messageId メッセージ Id
     * @property webUrl ウェブ URL
     * @property imageUrl イメージ URL
     */
    data class PushNotice(
        override val title: String,
        override val text: String,
        override val messageId: String,
        override val webUrl: String,
        override val imageUrl: String
    ) : PushNoticeBase(title, text, messageId, webUrl, imageUrl)

    /**
     * ライブラリの同期状態の通知
     *
     * @property title 通知タイトル
     * @property text 通知テキスト
     */
    data class LibrarySync(
        override val title: String,
        override val text: String
    ) : Notice(
        title = title,
        text = text,
        channelType = ChannelType.LIBRARY_SYNC,
        requestCode = ChannelType.LIBRARY_SYNC.hashCode()
    ) {
        /**
         * Unlike the other kinds, this uses FLAG_CANCEL_CURRENT, so each call cancels any earlier
         * PendingIntent with the same request code and intent, and a notification still holding
         * the old one can no longer fire it.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            return TaskStackBuilder.create(context)
                .addNextIntent(MainActivity.IntentFactory.createIntent(context))
                .getPendingIntent(
                    requestCode,
                    FLAG_IMMUTABLE or FLAG_CANCEL_CURRENT
                ) as PendingIntent
        }
    }

    /**
     * プレイヤー再生コントロールの通知
     *
     * @property title 通知タイトル
     * @property text 通知テキスト
     * @property largeIcon アルバムアート
     * @property sessionToken mediaSessionToken
     */
    data class PlayerControlNotice(
        override val title: String,
        override val text: String,
        val largeIcon: Bitmap?,
        val sessionToken: MediaSessionCompat.Token
    ) : Notice(
        title = title,
        text = text,
        channelType = ChannelType.PLAYER_CONTROL,
        requestCode = ChannelType.PLAYER_CONTROL.hashCode()
    ) {
        /**
         * Gives the MainActivity intent its own action, ACTION_FROM_NOTIFICATION_PLAYER, instead
         * of the factory-made intent used by the download, sync and timer notices; the action
         * takes part in intent matching along with the request code.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, MainActivity::class.java).apply {
                action = "ACTION_FROM_NOTIFICATION_PLAYER"
            }
            return TaskStackBuilder.create(context)
                .addNextIntent(intent)
                .getPendingIntent(requestCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT) as PendingIntent
        }
    }

    /**
     * ダウンロード状態の通知
     *
     * @property title 通知タイトル
     * @property text 通知テキスト
     */
    data class DownloadNotice(
        override val title: String,
        override val text: String
    ) : Notice(
        title = title,
        text = text,
        channelType = ChannelType.DOWNLOAD,
        requestCode = ChannelType.DOWNLOAD.hashCode()
    ) {
        /**
         * Builds the same stack as LibrarySync but with FLAG_UPDATE_CURRENT, so posting a download
         * notice again reuses the existing PendingIntent instead of cancelling it.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            return TaskStackBuilder.create(context)
                .addNextIntent(MainActivity.IntentFactory.createIntent(context))
                .getPendingIntent(requestCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT) as PendingIntent
        }
    }

    /**
     * ビデオのダウンロード状況を伝える通知
     */
    data class VideoDownloadNotice(
        override val title: String = "",
        override val text: String = ""
    ) : Notice(
        title = title,
        text = text,
        channelType = ChannelType.VIDEO_DOWNLOAD,
        requestCode = ChannelType.VIDEO_DOWNLOAD.hashCode()
    ) {
        /**
         * Identical to DownloadNotice apart from the request code, which comes from the
         * VIDEO_DOWNLOAD entry.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            return TaskStackBuilder.create(context)
                .addNextIntent(MainActivity.IntentFactory.createIntent(context))
                .getPendingIntent(requestCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT) as PendingIntent
        }
    }

    /**
     * スリープタイマーの状態を伝える通知
     */
    data class SleepTimerNotice(
        override val title: String,
        override val text: String
    ) : Notice(
        title = title,
        text = text,
        channelType = ChannelType.SLEEP_TIMER_NOTICE,
        requestCode = ChannelType.SLEEP_TIMER_NOTICE.hashCode()
    ) {
        /**
         * Uses the same factory intent and flags as the download notices; only the
         * SLEEP_TIMER_NOTICE request code keeps its PendingIntent apart from theirs.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            return TaskStackBuilder.create(context)
                .addNextIntent(MainActivity.IntentFactory.createIntent(context))
                .getPendingIntent(requestCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT) as PendingIntent
        }
    }

    /**
     * Posts on SHOP_NOTICE, the one channel that ChannelType creates with high importance and
     * disabled.
     */
    data class ShopNotice(
        override val title: String,
        override val text: String
    ) : Notice(
        title = title,
        text = text,
        channelType = ChannelType.SHOP_NOTICE,
        requestCode = ChannelType.SHOP_NOTICE.hashCode()
    ) {
        /**
         * Sets its own action, ACTION_FROM_SHOP_NOTIFICATION, on an explicit MainActivity intent
         * and keeps the stack to that single activity.
         */
        override fun createPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, MainActivity::class.java).apply {
                action = "ACTION_FROM_SHOP_NOTIFICATION"
            }
            return TaskStackBuilder.create(context)
                .addNextIntent(intent)
                .getPendingIntent(requestCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT) as PendingIntent
        }
    }

    /** 通知をクリックした場合の PendingIntent を取得 */
    abstract fun createPendingIntent(context: Context): PendingIntent
}
