package maintenance

import app.db.entity.RoomMaintenanceEntity
import jp.alvono.recmusic.model.ItemInfo

/**
 * Stored maintenance notices as the list items the information screens show.
 */
fun toUpdateInfoList(maintenanceList: List<RoomMaintenanceEntity>): List<ItemInfo> =
    maintenanceList.map { maintenance ->
        ItemInfo(
            noticeId = maintenance.noticeId,
            date = maintenance.date,
            title = maintenance.encodedTitle,
            description = maintenance.encodedText
        )
    }
