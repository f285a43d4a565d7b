package app.usecase

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.inject.RetrofitProvider
import app.net.ApiHostResolver
import app.repository.RankingRepositoryImpl
import app.result.Result
import app.webclient.NetworkChecker
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.data.api.ApiCookieJar
import jp.alvono.recmusic.data.api.RankingClient
import jp.alvono.recmusic.data.api.service.RankingService
import jp.alvono.recmusic.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Server

/** The ranking job: the music ranking, built as the app's modules join it, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingUseCaseTest {
    @Test
    fun musicRankingListsTheMostPlayedTrackFirst() = runBlocking(Dispatchers.IO) {
        val server = Server.start(0)
        System.setProperty(ApiHostResolver.BASE_URL_PROPERTY, server.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, online) }
            val retrofit = RetrofitProvider.provide(context,
                OkHttpClient.Builder().cookieJar(ApiCookieJar.getInstance()).build(),
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
            // As BootModule.provideRankingClient / provideRankingRepository and RepositoryModule.createRankingUseCase do.
            val client = RankingClient.getInstance(retrofit.create(RankingService::class.java), NetworkChecker(context))
            val db = AppDatabase.getInstance(context)
            val useCase = RankingUseCase(RankingRepositoryImpl(client, db.musicDao(), db.videoDao()))

            val result = useCase.fetchMusicList()
            assertTrue("$result", result is Result.Success)
            // Weekly plays in the catalogue: Midnight Train 200, Morning Tide 120.
            assertEquals(listOf("Midnight Train", "Morning Tide"), (result as Result.Success).value.take(2).map { it.title })
        } finally {
            System.clearProperty(ApiHostResolver.BASE_URL_PROPERTY)
            server.stop()
        }
    }
}
