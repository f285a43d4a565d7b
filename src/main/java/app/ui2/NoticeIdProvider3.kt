/*
 * Gives the item's notice id as a string each time it is invoked.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemInfo

class NoticeIdProvider3(private val itemInfo: ItemInfo) : () -> String {
    override fun invoke(): String = itemInfo.noticeId.toString()
}
