package app.repository

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.db.entity.CachedApiEntity
import app.result.Result
import app.usecase.Backend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.data.api.response.HomeResponse
import jp.alvono.recmusic.data.api.response.SlotAdapter
import jp.alvono.recmusic.data.api.response.toHome
import jp.alvono.recmusic.data.api.HomeClient
import jp.alvono.recmusic.data.api.service.HomeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The home feed job: the feed fetched online is stored, and after a restart an offline device shows it from Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRepositoryTest {
    @Test
    fun homeFetchedOnlineIsShownOfflineAfterRestart() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val db = backend.db
            val home = { HomeRepositoryImpl(HomeClient(backend.retrofit.create(HomeService::class.java), backend.network),
                db.musicDao(), db.videoDao(), db.noticeDao(), db.maintenanceDao(), db.cachedApiDao(), db.newsDao()) }

            val online = home().loadHome(true, false)
            assertTrue("$online", online is Result.Success)
            assertTrue((online as Result.Success).value.homeNewReleaseAlbum.itemAlbums.isNotEmpty())
            // A stored feed cut short is no feed: the next start fetches it again.
            val stored = db.cachedApiDao().getLatest()!!
            db.cachedApiDao().insert(CachedApiEntity(1L, stored.json.take(stored.json.length / 2), stored.updateDate))
            assertEquals("$online", "${home().loadHome(false, false)}")

            val connectivity = backend.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()) }
            val offline = home().loadHome(false, false)
            assertEquals("$online", "$offline") // Home holds arrays: compared by content
        }
    }

    /** A slot the feed sends without its contents list stays in the home feed, with no contents. */
    @Test
    fun slotWithoutContentsListStaysInTheFeed() {
        val moshi = Moshi.Builder().add(SlotAdapter()).add(KotlinJsonAdapterFactory()).build()
        val feed = moshi.adapter(HomeResponse::class.java)
            .fromJson("""{"result":0,"slotList":[{"slotId":7,"slotTitle":"Picks","slotCategory":1}]}""")!!
        val slot = feed.toHome(emptyList(), emptyList()).homeSlot.slotList.single()
        assertEquals(7L to 0, slot.slotId to slot.slotContentsList?.size)
    }
}
