/*
 * Supplies an info item's numeric noticeId as text, read again on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemInfo

internal class NoticeIdProvider2(
    private val info: ItemInfo
) : Function0<String>{
    override fun invoke(): String {
        return info.noticeId.toString()
    }
}
