package app.repository

import android.content.Context
import app.db.entity.SearchHistoryEntity
import app.fieldid.AuthRedirectPatterns
import app.settings.BootDao

class SearchHistoryRepositoryImpl(
    context: Context,
    private val preferences: BootDao
) : SearchHistoryRepository {

    /**
     * Rewrites the stored list without every entry equal to the keyword. A keyword that is absent
     * leaves the list unchanged.
     */
    override fun removeEntry(keyword: String) {
        preferences
            .webPopupHideUrlPathList
            .filterNot { it == keyword }
            .let { preferences.webPopupHideUrlPathList = it }
    }

    // Returns an empty list presized to the number of patterns
    override fun getEntries(): ArrayList<SearchHistoryEntity> =
        ArrayList<SearchHistoryEntity>(AuthRedirectPatterns.playOverPolicy.size)

    override fun clearEntries() {
        // Nothing to clear.
    }

    /**
     * Appends the keyword and drops duplicates, so a keyword already stored keeps its original
     * position.
     */
    override fun addEntry(keyword: String) = (preferences
        .webPopupHideUrlPathList + keyword)
        .distinct()
        .let { preferences.webPopupHideUrlPathList = it }

    override fun getSuggestions() = helpUrls

    override fun getBlockedUrls(): List<String> = helpUrls

    // The stored web-popup hide paths (HomeViewModel skips the "/payment-info" redirect when it is among them).
    override fun getHistory() = preferences.webPopupHideUrlPathList

    companion object {
        // A single fixed help address shared by every instance.
        val helpUrls = listOf<String>("https://help.streaming.example/form/")
    }
}
