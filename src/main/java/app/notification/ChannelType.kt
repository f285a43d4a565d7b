/*
 * Lists every notification channel the app defines, each enum entry carrying the channel id, the
 * name and optional description string resources, the importance and the enabled flag that
 * ChannelSpec exposes. Most entries go through the three-argument constructor, which fills in low
 * importance and enabled; SHOP_NOTICE alone passes both values itself.
 */
package app.notification

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import jp.alvono.recmusic.R

/**
 * 通知チャネルの種類
 *
 * @property id 通知チャンネル ID
 * @property nameRes 通知チャンネル名を表すリソース ID
 * @property descriptionRes 通知チャンネルの説明を表すリソース ID
 */
enum class ChannelType(
    private val channelId: String,
    @StringRes override val nameRes: Int,
    @StringRes override val descriptionRes: Int?,
    override val importance: Int,
    override val isEnabled: Boolean
) : ChannelSpec {
    /** Push 通知 */
    PUSH_NOTICE(
        channelId = "push_notice",
        nameRes = R.string.notification_channel_name_push_notice,
        descriptionRes = R.string.notification_channel_description_push
    ),

    /** プレイヤーの再生コントロール */
    PLAYER_CONTROL(
        channelId = "player_control",
        nameRes = R.string.notification_channel_name_player_control,
        descriptionRes = R.string.notification_channel_description_player_control
    ),

    /** ライブラリ同期について */
    LIBRARY_SYNC(
        channelId = "library_sync",
        nameRes = R.string.notification_channel_name_library_sync,
        descriptionRes = R.string.notification_channel_description_library
    ),

    /** ダウンロード状況について */
    DOWNLOAD(
        channelId = "download",
        nameRes = R.string.notification_channel_name_download,
        descriptionRes = null
    ),

    /** ビデオのダウンロード状況について */
    VIDEO_DOWNLOAD(
        channelId = "video_download",
        nameRes = R.string.notification_channel_name_video_download,
        descriptionRes = null
    ),

    /** タイマーの状況について */
    SLEEP_TIMER_NOTICE(
        channelId = "sleepTimer_notice",
        nameRes = R.string.notification_channel_name_sleeptimer_notice,
        descriptionRes = null
    ),
    /**
     * The only entry built with the primary constructor: it is created with IMPORTANCE_HIGH and
     * isEnabled false instead of the defaults, and it has no description resource.
     */
    SHOP_NOTICE(
        channelId = "shop_notice",
        nameRes = R.string.notification_channel_name_other,
        descriptionRes = null,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH,
        isEnabled = false
    );

    /**
     * Defaults for every entry that gives only an id and string resources: importance becomes
     * NotificationManagerCompat.IMPORTANCE_LOW and isEnabled becomes true.
     */
    constructor(
        channelId: String,
        @StringRes nameRes: Int,
        @StringRes descriptionRes: Int?
    ) : this(
        channelId = channelId,
        nameRes = nameRes,
        descriptionRes = descriptionRes,
        importance = NotificationManagerCompat.IMPORTANCE_LOW,
        isEnabled = true
    )

    /**
     * Exposes the private constructor value as ChannelSpec.id, so the id string of each entry is
     * fixed in the entry list above.
     */
    override val id: String
        get() = channelId
}
