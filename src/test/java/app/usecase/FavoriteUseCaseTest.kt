package app.usecase

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.inject.RetrofitProvider
import app.net.ApiHostResolver
import app.repository.FavoriteRepositoryImpl
import app.repository.MusicRepositoryImpl
import app.result.Result
import app.webclient.NetworkChecker
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.data.api.ApiCookieJar
import jp.alvono.recmusic.data.api.FavoriteClient
import jp.alvono.recmusic.data.api.service.FavoriteService
import jp.alvono.recmusic.data.db.AppDatabase
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** The favourites job: a signed-in user adds a track, then the favourite music list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteUseCaseTest {
    @Test
    fun addedTrackIsInTheFavoriteMusicList() = runBlocking(Dispatchers.IO) {
        val server = Server.start(0)
        System.setProperty(ApiHostResolver.BASE_URL_PROPERTY, server.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, online) }
            val http = OkHttpClient.Builder().cookieJar(ApiCookieJar.getInstance()).build()
            // The web login sets the session cookie in the app's cookie jar.
            http.newCall(Request.Builder().url(server.baseUrl() + "login").post(FormBody.Builder()
                .add("loginId", "member@example.com").add("password", "member-pass").build()).build()).execute().close()
            val retrofit = RetrofitProvider.provide(context, http, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
            // As MediaModule.provideFavoriteClient, RepositoryModule.createFavoriteRepository,
            // CoreModule.provideLocalRepository and BootModule.provideMusicFavoriteUseCase do.
            val client = FavoriteClient.getInstance(retrofit.create(FavoriteService::class.java), NetworkChecker(context))
            val db = AppDatabase.getInstance(context)
            val useCase = FavoriteUseCase(MusicRepositoryImpl(db), FavoriteRepositoryImpl(client, db.musicDao(),
                db.videoDao(), db.albumDao(), db.playlistDao(), db.cloudArtistDao(), db.userPlaylistDao()))

            val track = ItemMusic.Cloud(trackId = 3011, title = "", artistId = 0, artistName = "", albumId = 0,
                albumTitle = "", imageUrl = "", onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = false,
                isDownloaded = false, downloadedFileSize = 0)
            assertTrue(useCase.updateFavoriteMusic(track) is Result.Success)
            val list = useCase.fetchMusicList()
            assertTrue("$list", list is Result.Success)
            assertEquals(listOf("Morning Tide"), (list as Result.Success).value.map { it.title })
        } finally {
            System.clearProperty(ApiHostResolver.BASE_URL_PROPERTY)
            ApiCookieJar.getInstance().clearCookies()
            server.stop()
        }
    }
}
