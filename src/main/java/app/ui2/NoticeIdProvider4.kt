/*
 * Supplies the item's notice id as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemInfo

class NoticeIdProvider4(
    val info: ItemInfo,
) : () -> String {
    override fun invoke(): String {
        return info.noticeId.toString()
    }
}
