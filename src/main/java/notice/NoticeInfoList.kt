package notice

import app.db.entity.Notice
import jp.alvono.recmusic.model.ItemInfo

/**
 * Stored notices as the list items the information screens show.
 */
fun toNoticeInfoList(noticeList: List<Notice>): List<ItemInfo> =
    noticeList.map { notice ->
        ItemInfo(
            noticeId = notice.noticeId,
            date = notice.date,
            title = notice.encodedTitle,
            description = notice.encodedText
        )
    }
