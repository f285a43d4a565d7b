package app.notification

import androidx.annotation.StringRes

/**
 * 通知チャンネルの生成・取得に必要な情報
 */
interface ChannelSpec {
    /** 通知チャンネル ID */
    val id: String

    /** 通知チャンネル名 */
    @get:StringRes
    val nameRes: Int

    /** 通知チャンネルの説明 */
    @get:StringRes
    val descriptionRes: Int?

    /** 通知する重要度 */
    val importance: Int

    /** 通知の有効無効 */
    val isEnabled: Boolean
}
