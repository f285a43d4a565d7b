/*
 * These functions turn an information list reply into row lists, one for maintenance items and one
 * for notices. Each item goes through the matching Info converter and keeps any read state already
 * known.
 */
@file:JvmName("InformationResponseKt")

package jp.alvono.recmusic.data.api.response

import app.db.entity.Notice
import app.db.entity.RoomMaintenanceEntity

fun InformationResponse.InformationListResponse.toRoomMaintenanceEntityList(
    isForceRead: Boolean = false,
    readMaintenanceList: List<RoomMaintenanceEntity>
): List<RoomMaintenanceEntity> {

    return maintenanceList.map { info ->
        val isRead = isForceRead || readMaintenanceList.any { maintenance -> info.noticeId == maintenance.noticeId }
        Info.convertResponseInfoToRoomMaintenanceEntity(info, isRead)
    }
}

fun InformationResponse.InformationListResponse.toRoomNoticeEntityList(
    isForceRead: Boolean = false,
    readNoticeList: List<Notice>
): List<Notice> {

    return noticeList.map { info ->
        val isRead = isForceRead || readNoticeList.any { notice -> info.noticeId == notice.noticeId }
        Info.convertResponseInfoToRoomNoticeEntity(info, isRead)
    }
}
