/*
 * One search history entry whose id, text and Long update date are all required, with no defaults.
 */
package jp.alvono.recmusic.model

data class SearchItemHistory(
    val id: Long,
    val searchText: String,
    val updateDate: Long,
)
