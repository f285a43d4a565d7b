/*
 * Holds the remote notification payload and turns it into AppInfo.
 */
package jp.alvono.recmusic.data.remoteconfig.entity

import jp.alvono.recmusic.model.AppInfo

data class AndroidAppNotification(
    val result: Int?,
    val lowestApiLevel: Int?,
    val noticeList: List<AppNotice>?
) {
    companion object {
        /**
         * Returns null if lowestApiLevel or noticeList is null. An empty list still yields
         * AppInfo, and result is never read.
         */
        fun toAppInfo(info: AndroidAppNotification) = info.lowestApiLevel?.let { intValue ->
            info.noticeList?.toItemInfo()?.let { listValue ->
                AppInfo(lowestApiLevel = intValue, noticeList = listValue)
            }
        }
    }
}
