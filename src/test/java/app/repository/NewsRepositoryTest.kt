/*
 * Stores the app information through CacheSettings, then builds the home and news repositories on
 * one shared database. The news the home load leaves in newsDao is what NewsRepositoryImpl reads
 * back. Home is loaded once before and once after a deletion, with the same flags, to check that a
 * removed item does not return.
 */
package app.repository

import android.app.Application
import app.result.Result
import app.usecase.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.alvono.recmusic.data.api.HomeClient
import jp.alvono.recmusic.data.api.InformationClient
import jp.alvono.recmusic.data.api.service.HomeService
import jp.alvono.recmusic.data.api.service.InformationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The news job: once the information is stored, the home feed's news is listed; a news item read stays hidden after the next fetch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsRepositoryTest {
    @Test
    fun newsListedAndReadNewsStaysHidden() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val db = backend.db
            // This runs before any home load and fills the notice and maintenance DAOs that are
            // then handed to the home repository.
            CacheSettings(FirebaseRemoteConfig.getInstance(), InformationClient(backend.retrofit.create(InformationService::class.java),
                backend.network), db.noticeDao(), db.maintenanceDao()).updateAppInfo(true)
            val home = HomeRepositoryImpl(HomeClient(backend.retrofit.create(HomeService::class.java), backend.network),
                db.musicDao(), db.videoDao(), db.noticeDao(), db.maintenanceDao(), db.cachedApiDao(), db.newsDao())
            val news = NewsRepositoryImpl(db.newsDao())

            home.loadHome(true, false)
            // The ids are sorted so the check does not depend on the order the DAO returns rows
            // in.
            assertEquals(listOf(1L, 2L), (news.getNews() as Result.Success).value.map { it.newsId }.sorted())

            news.deleteNews(1)
            // This is a second fetch with the same flags as the first. News 1 must stay absent
            // after it while news 2 remains.
            home.loadHome(true, false)
            assertEquals(listOf(2L), (news.getNews() as Result.Success).value.map { it.newsId })
        }
    }
}
