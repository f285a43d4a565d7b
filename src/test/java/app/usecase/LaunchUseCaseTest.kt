package app.usecase

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics2.AnalyticsLogger
import app.database.CacheDatabase
import app.database.DownloadDatabase
import app.database.MediaDatabase
import app.database.MusicDatabase
import app.database.PlaybackDatabase
import app.repository.AppPreferencesImpl
import app.repository.AppSettingsImpl
import app.repository.BootRepositoryImpl
import app.repository.CachedApiCleaner
import app.repository.CachedGenreRepository
import app.repository.DeviceInfoProvider
import app.repository.DownloadRepository
import app.repository.TrmStateImpl
import app.result.Result
import app.settings.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import jp.alvono.recmusic.data.api.BootClient
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.data.api.service.BootService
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
import java.lang.reflect.Proxy

/**
 * The boot job: the first boot stores the device id and the themes (genres); in maintenance the boot fails with -510,
 * offline it goes on; an aborted connection (-512) is retried.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchUseCaseTest {
    @Test
    fun bootStoresDeviceIdAndThemesMaintenanceStopsItOfflineGoesOn() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val context = backend.context
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val (useCase, settings, genres) = launchUseCase(backend)

            assertEquals(Result.Success(Unit), useCase.bootInfo(0))
            assertTrue(settings.hashedDeviceId.value.startsWith("device-"))
            assertEquals(listOf("Rainy Day", "Drive"), (genres.getCachedItems() as Result.Success).value.map { it.themeName })

            backend.server.setMaintenance(true)
            val failure = useCase.bootInfo(0) as Result.Failure
            assertEquals(-510, (failure.exception as HttpResponseException).errorCode)

            // With the device id stored, a boot that fails for another reason (here offline) still lets the app start.
            connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()) }
            assertEquals(Result.Success(Unit), useCase.bootInfo(0))
        }
    }

    /** An aborted connection (-512, an access taken for one from abroad) is retried up to three times, a second apart. */
    @Test
    fun bootRetriesAnAbortedConnectionThreeTimes() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            val (useCase, settings, _) = launchUseCase(backend)
            backend.server.abortNextCalls(3)
            assertEquals(Result.Success(Unit), useCase.bootInfo(0))
            assertTrue(settings.hashedDeviceId.value.startsWith("device-"))

            backend.server.abortNextCalls(4)
            val failure = useCase.bootInfo(0) as Result.Failure
            assertEquals(-512, (failure.exception as HttpResponseException).errorCode)
        }
    }

    /** LaunchUseCase, its settings and the genre cache. */
    private fun launchUseCase(backend: Backend): Triple<LaunchUseCase, AppSettingsImpl, CachedGenreRepository> {
        val context = backend.context
        val db = backend.db
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")  // Robolectric has none
        val preferences = AppPreferences.getInstance(context)
        // As AppComponentImpl builds them (cases 5, 6, 7) and MediaModule.provideBootRepository.
        val settings = AppSettingsImpl(preferences, db.sortOrderDao())
        val session = AppPreferencesImpl(context, db.cachedApiDao(), db.myPlaylistDao(), db.musicDao(), db.albumDao(),
            db.playlistDao(), db.userPlaylistDao(), db.cloudArtistDao(), db.videoDao(), db.fileInfoDao(), db.additionalInfoDao(),
            db.playHistoryDao(), db.searchHistoryDao(), db.orderHistoryDao(), preferences)
        val genres = CachedGenreRepository(db.genreDao())
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
        // The boot never touches downloads; the app's DownloadRepositoryImpl is not in the build.
        val downloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadRepository::class.java)) { _, m, _ ->
            error("not used by the boot: ${m.name}") } as DownloadRepository
        // The boot never runs the old app's cleanup; its databases are named only to build it.
        val oldAppData = OldAppDataCleaner(context, context.getSharedPreferences("old", Context.MODE_PRIVATE),
            MusicDatabase("old-music"), PlaybackDatabase("old-playback"), MediaDatabase("old-media"),
            DownloadDatabase("old-download"), CacheDatabase("old-cache"), settings)
        val useCase = LaunchUseCase(WorkManager.getInstance(context), oldAppData,
            BootRepositoryImpl(BootClient(backend.retrofit.create(BootService::class.java), backend.network), preferences),
            genres, settings, AnalyticsLogger(FirebaseAnalytics.getInstance(context), UserSessionReader(session, settings)),
            TrmStateImpl(), DeviceInfoProvider(context, preferences), CachedApiCleaner(db.cachedApiDao()), downloads)
        return Triple(useCase, settings, genres)
    }
}
