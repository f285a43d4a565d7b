/*
 * Holds one topic entry; each field defaults to null when absent.
 */
package jp.alvono.recmusic.data.api.response

data class Topics(
    val topicsId: Long? = null,
    val title: String? = null,
    val linkUrl: String? = null,
    val urlType: Long? = null
)
