package app.repository

import android.content.Context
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
    override fun removeSearchKeyword(keyword: String) {
        preferences
            .getSearchKeywords()
            .filterNot { it == keyword }
            .let { preferences.setSearchKeywords(it) }
    }

    // Returns an empty list presized to the number of patterns
    override fun getSuggestedKeywords(): ArrayList<String> =
        ArrayList<String>(AuthRedirectPatterns.playOverPolicy.size)

    override fun clearSearchHistory() {
        // Nothing to clear.
    }

    /**
     * Appends the keyword and drops duplicates, so a keyword already stored keeps its original
     * position.
     */
    override fun addSearchKeyword(keyword: String) = (preferences
        .getSearchKeywords() + keyword)
        .distinct()
        .let { preferences.setSearchKeywords(it) }

    override fun getHelpUrls() = helpUrls

    override fun getBlockedUrls(): List<String> = helpUrls

    override fun getSearchHistory() = preferences.getSearchKeywords()

    companion object {
        // A single fixed help address shared by every instance.
        val helpUrls = listOf<String>("https://help.streaming.example/form/")
    }
}
