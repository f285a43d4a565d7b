/*
 * Pairs the lowest supported API level with a list of notices.
 */
package jp.alvono.recmusic.model

data class AppInfo(
    val lowestApiLevel: Int,
    val noticeList: List<ItemInfo>,
)
