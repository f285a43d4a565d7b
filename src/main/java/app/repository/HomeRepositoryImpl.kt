/*
 * Serves the home screen model from three tiers: an in-memory map of parsed responses, a JSON copy
 * stored through CachedApiDao, and the network through HomeClient. Whichever tier yields a
 * response, it is turned into Home together with the music and video currently listed as
 * downloaded by their DAOs. A network fetch refreshes both caches. When notice or maintenance rows
 * already exist, it also rewrites notices, maintenance and news, carrying over their read ids.
 * loadHome picks the tiers to try from its two flags.
 */
package app.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.album.CachedApiDao
import app.album.MaintenanceDao
import app.album.MusicDao
import app.album.NewsDao
import app.album.NoticeDao
import app.album.VideoDao
import app.db.entity.CachedApiEntity
import jp.alvono.recmusic.data.api.HomeClient
import jp.alvono.recmusic.data.api.response.HomeResponse
import jp.alvono.recmusic.data.api.response.SlotAdapter
import jp.alvono.recmusic.data.api.response.toHome
import jp.alvono.recmusic.data.api.response.toRoomMaintenanceEntityList
import jp.alvono.recmusic.data.api.response.toRoomNewsEntityList
import jp.alvono.recmusic.data.api.response.toRoomNoticeEntityList
import jp.alvono.recmusic.model.Home
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import java.util.LinkedHashMap

internal class HomeRepositoryImpl(
    private val homeClient: HomeClient,
    private val musicDao: MusicDao,
    private val videoDao: VideoDao,
    private val noticeDao: NoticeDao,
    private val maintenanceDao: MaintenanceDao,
    private val cachedApiDao: CachedApiDao,
    private val newsDao: NewsDao
) : HomeRepository {
    /**
     * Only key 0 is ever written or read, so this holds at most one response, and only for the
     * life of this instance.
     */
    private val responseCache = LinkedHashMap<Int, HomeResponse>()
    /**
     * The same adapter parses stored JSON in getHome and serializes fresh responses in fetchHome,
     * so both directions go through the same SlotAdapter mapping.
     */
    private val responseAdapter = Moshi.Builder()
        .add(SlotAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(HomeResponse::class.java)

    /**
     * Falls back to 0 when the DAO has no update date.
     */
    override fun getLastUpdated(): Long = cachedApiDao.getUpdateDate() ?: 0L

    override fun getHome(): Result<Home> = when (val home = cachedApiDao.getLatest()) {
        null -> Failure(IllegalStateException("DisplayId 1 not cached"))
        else -> {
            // Malformed stored JSON becomes null here instead of throwing, and ends in the same
            // Failure as a missing row.
            val response = runCatching { responseAdapter.fromJson(home.json) }.getOrNull()
            if (response != null) {
                // A successful disk read warms the in-memory tier, so a later getCachedHome
                // succeeds without parsing again.
                responseCache[0] = response
                Success(response.toHome(musicDao.getDownloaded(), videoDao.getDownloaded()))
            } else {
                Failure(IllegalStateException("DisplayId 1 not cached"))
            }
        }
    }

    override fun getCachedHome(): Result<Home> {
        val home = responseCache[0]
        if (home != null) {
            return Success(home.toHome(musicDao.getDownloaded(), videoDao.getDownloaded()))
        }
        return Failure(IllegalStateException("Home 0 not cached"))
    }

    override suspend fun loadHome(
        forceRefresh: Boolean,
        fromCache: Boolean
    ): Result<Home> = when {
        // With both flags false, the order is memory, then disk, then network. For example, in a
        // fresh process with stored JSON, getCachedHome fails, getHome succeeds, and no request is
        // made. If either flag is true, both caches are skipped.
        !(forceRefresh || fromCache) -> when (val home = getCachedHome()) {
            is Success -> home
            is Failure -> when (val home = getHome()) {
                is Failure -> fetchHome()
                is Success -> home
            }
        }

        else -> {
            fetchHome()
        }
    }

    private suspend fun fetchHome(): Result<Home> {
        // A client Failure is returned as is, and both caches keep their previous contents.
        val response = when (val result = homeClient.getHome()) {
            is Success -> result.value
            is Failure -> return result
        }
        responseCache[0] = response
        // The rewrite happens only if notices or maintenance rows already exist, so with both
        // tables empty nothing here is stored.
        if (noticeDao.getAll().isNotEmpty() || maintenanceDao.getAll().isNotEmpty()) {
            // Read ids are taken before the inserts so the conversions can keep read marks on
            // incoming entries.
            val readNoticeIds = noticeDao.getRead()
            val readMaintenanceIds = maintenanceDao.getRead()
            val readNewsIds = newsDao.getRead()
            noticeDao.insertAll(response.toRoomNoticeEntityList(readNoticeIds))
            maintenanceDao.insertAll(response.toRoomMaintenanceEntityList(readMaintenanceIds))
            newsDao.replaceAll(response.toRoomNewsEntityList(readNewsIds))
        }
        // Stored under displayId 1 with the current time, which getLastUpdated then reports.
        cachedApiDao.insert(
            CachedApiEntity(
                displayId = 1L,
                json = responseAdapter.toJson(response),
                updateDate = System.currentTimeMillis()
            )
        )
        return Success(response.toHome(musicDao.getDownloaded(), videoDao.getDownloaded()))
    }
}
