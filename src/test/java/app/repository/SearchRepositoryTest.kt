package app.repository

import android.app.Application
import app.usecase.Backend
import jp.alvono.recmusic.data.api.SearchClient
import jp.alvono.recmusic.data.api.service.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search history the result screen keeps: the ten newest keywords, a repeated one moved to the top. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryTest {
    // As MediaModule.provideSearchClient and FileModule.provideSearchRepository join them.
    private fun repository(backend: Backend) = SearchRepositoryImpl(
        SearchClient(backend.retrofit.create(SearchService::class.java), backend.network), backend.db.searchHistoryDao())

    @Test
    fun historyKeepsTheTenNewestKeywords() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val search = repository(backend)
            // In SearchResultViewModel.saveSearchText's order: a repeated keyword moves to the top, then the list is trimmed.
            for (keyword in (1..11).map { "k$it" } + "k3") {
                search.deleteSearchHistory(keyword)
                search.saveSearchHistory(keyword)
                search.trimSearchHistory()
                Thread.sleep(2)
            }
            assertEquals(listOf("k3", "k11", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k2"),
                search.getSearchHistory().value.searchHistories.map { it.searchText })
        }
    }
}
