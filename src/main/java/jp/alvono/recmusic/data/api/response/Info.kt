/*
 * Info holds one notice or maintenance item as received, with every field nullable, and builds the
 * two row types from it in the same way. Each converter writes -1 for a missing id or date and an
 * empty string for missing text, stores the read flag as 1 or 0, and sets createdDate to the time
 * of conversion.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.Notice
import app.db.entity.RoomMaintenanceEntity

data class Info(
    val noticeId: Long? = null,
    val date: Long? = null,
    val title: String? = null,
    val text: String? = null
) {
    companion object {
        /**
         * Example: an Info with only noticeId 7, converted with isRead true, gives isRead 1,
         * noticeId 7, date -1, and an empty title and text.
         */
        fun convertResponseInfoToRoomMaintenanceEntity(
            info: Info,
            isRead: Boolean = false
        ): RoomMaintenanceEntity {
            return RoomMaintenanceEntity(
                isRead = if (isRead) 1 else 0,
                noticeId = info.noticeId ?: -1,
                date = info.date ?: -1,
                createdDate = System.currentTimeMillis(),
                encodedTitle = info.title ?: "",
                encodedText = info.text ?: ""
            )
        }

        fun convertResponseInfoToRoomNoticeEntity(
            info: Info,
            isRead: Boolean = false
        ): Notice {
            return Notice(
                isRead = if (isRead) 1 else 0,
                noticeId = info.noticeId ?: -1,
                date = info.date ?: -1,
                createdDate = System.currentTimeMillis(),
                encodedTitle = info.title ?: "",
                encodedText = info.text ?: ""
            )
        }
    }
}
