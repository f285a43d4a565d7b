package jp.alvono.recmusic.model

/**
 * インフォメーションデータ
 * @param noticeList お知らせリスト
 * @param maintenanceList 障害情報
 */
data class Information(
    val noticeList: List<ItemInfo>,
    val maintenanceList: List<ItemInfo>
)

/**
 * お知らせと障害情報がどちらも空かどうか
 */
fun Information.isEmpty(): Boolean = noticeList.isEmpty() && maintenanceList.isEmpty()
