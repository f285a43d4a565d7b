package app.repository

import app.db.entity.SearchHistoryEntity

/**
 * getEntries is typed as ArrayList; the other reads are typed as List.
 */
interface SearchHistoryRepository {
    fun getHistory(): List<String>
    fun getEntries(): ArrayList<SearchHistoryEntity>
    fun getSuggestions(): List<String>
    fun addEntry(newEntry: String)
    fun removeEntry(entryToRemove: String)
    fun clearEntries()
    /** URLs the in-app web view refuses (UrlPolicy.isAllowedUrl); the store's fixed help addresses. */
    fun getBlockedUrls(): List<String>
}
