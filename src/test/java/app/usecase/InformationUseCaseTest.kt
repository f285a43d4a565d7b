package app.usecase

import android.app.Application
import app.repository.AppSettingsImpl
import app.repository.CacheSettings
import app.db.entity.RoomMaintenanceEntity
import app.result.Result
import app.settings.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.alvono.recmusic.data.api.InformationClient
import jp.alvono.recmusic.data.api.service.InformationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The information job: notices and maintenance notices are fetched once, then served from Room within the refresh interval. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InformationUseCaseTest {
    @Test
    fun noticesAreFetchedThenServedFromRoom() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val db = backend.db
            // As AppComponentImpl builds AppSettingsImpl (case 6).
            val settings = AppSettingsImpl(AppPreferences.getInstance(backend.context), db.sortOrderDao())
            settings.setInfoRefreshInterval(60L)
            val repository = CacheSettings(FirebaseRemoteConfig.getInstance(),
                InformationClient(backend.retrofit.create(InformationService::class.java), backend.network),
                db.noticeDao(), db.maintenanceDao())
            val useCase = InformationUseCase(repository, settings)

            val fetched = (useCase() as Result.Success).value
            assertEquals(listOf("Scheduled maintenance"), fetched.maintenanceList.map { it.title })

            backend.server.setMaintenance(true)  // within the 60-minute interval nothing is fetched
            assertEquals(fetched, (useCase() as Result.Success).value)
        }
    }

    /** replaceAll upserts only: a stored maintenance notice the new list leaves out stays, with its read state. */
    @Test
    fun replacingMaintenanceNoticesKeepsTheOnesLeftOut() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.db.clearAllTables()  // a fresh install's database (the database outlives a test)
            val dao = backend.db.maintenanceDao()
            dao.insertAll(listOf(RoomMaintenanceEntity(0, 9101L, 1000L, 1000L, "Old", "Old text")))
            dao.markAsRead(9101L)

            dao.replaceAll(listOf(RoomMaintenanceEntity(0, 9102L, 2000L, 2000L, "New", "New text")))
            val read = dao.getRead().map { it.noticeId }
            val all = dao.getAll().map { it.noticeId }
            backend.db.clearAllTables()
            assertEquals(listOf(9101L), read)
            assertEquals(listOf(9102L, 9101L), all)
        }
    }
}
