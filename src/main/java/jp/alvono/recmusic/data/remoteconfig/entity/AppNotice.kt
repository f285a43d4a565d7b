/*
 * One remote notice, with its date held as a Long.
 */
package jp.alvono.recmusic.data.remoteconfig.entity

data class AppNotice(
    val noticeId: Long,
    val date: Long,
    val title: String,
    val text: String
)
