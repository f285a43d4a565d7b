/*
 * Holds one notice's id, date, title and description as a Serializable value.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

data class ItemInfo(
    val noticeId: Long,
    val date: Long,
    val title: String,
    val description:String,
):  Serializable
