package app.usecase

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponentImpl
import app.widget.FavoritesWidget
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.common.widget.WidgetReceiver
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The widgets job: a placed favourites widget gets, in the Glance state its content reads, the member's favourite
 * track from Room as its head line, one artwork entry per favourite and the user's status.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetUseCaseTest {
    @Test
    fun favoritesWidgetShowsTheMembersFavorite() {
        Backend().use { backend ->
            val app = backend.context as ReleaseApplication
            val component = app.generatedComponent() as AppComponentImpl
            // The WorkManager the application configures (Glance runs its widget sessions there), on a fresh database.
            app.applicationInfo.processName = app.packageName
            val configuration = app.workManagerConfiguration
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
            try {
                // The web login's user status (1: member), as LoginUseCase.updateAndCheckUserId stores it from the web
                // view's cookies (its Crashlytics call has no Crashlytics component in this build's manifest).
                component.sessionRepositoryProvider.get().setPlayingAlbumId(1L)
                // The home screen holds one favourites widget.
                val receiver = ComponentName(app, WidgetReceiver::class.java)
                val widgets = shadowOf(AppWidgetManager.getInstance(app))
                widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
                widgets.bindAppWidgetId(7, receiver)
                startPlayerService(app)
                val widgetUseCase = component.userStatusUseCaseProvider.get() // as the widget receivers are injected

                runBlocking(Dispatchers.IO) {
                    // The member's favourite as FavoriteRepositoryImpl stores the server's favourite list, on a fresh
                    // install's database (the database outlives a test).
                    backend.db.clearAllTables()
                    val track = ItemMusic.Cloud(trackId = 3011, title = "Morning Tide", artistId = 101, artistName = "Harbor Lights",
                        albumId = 201, albumTitle = "Morning Tide", imageUrl = backend.server.baseUrl() + "image/jacket/201.png",
                        onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = true, isDownloaded = false, downloadedFileSize = 0)
                    backend.db.musicDao().insertAll(arrayListOf(track.toRoomEntity()))
                    widgetUseCase.updateFavorite()

                    val id = GlanceAppWidgetManager(app).getGlanceIds(FavoritesWidget::class.java).single()
                    val state = getAppWidgetState<Preferences>(app, PreferencesGlanceStateDefinition, id)
                    assertEquals("Morning Tide", state[stringPreferencesKey("key_preferences_top_music_title")])
                    assertEquals("Harbor Lights", state[stringPreferencesKey("key_preferences_top_artist_name")])
                    assertEquals(1, state[stringPreferencesKey("key_preferences_favorites_list")]!!.split(",").size)
                    assertEquals(1L, state[longPreferencesKey("key_preferences_user_status")])
                }
            } finally {
                WorkManagerImpl.setDelegate(null)
            }
        }
    }
}
