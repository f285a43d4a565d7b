package app.ui2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponentImpl
import app.widget.FavoritesWidget
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.common.widget.WidgetReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites widget shows the member's favourite; its item's tap opens the member's favourites in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WidgetScreensTest {
    @Test
    fun favouritesWidgetItemOpensTheFavourites() = withMainActivityOpenedBy({ backend ->
        val app = backend.context as ReleaseApplication
        val component = app.generatedComponent() as AppComponentImpl
        // The WorkManager the application configures (Glance runs its widget sessions there), on a fresh database.
        app.applicationInfo.processName = app.packageName
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        // The web login's user status (1: member), as LoginUseCase.updateAndCheckUserId stores it.
        component.sessionRepositoryProvider.get().setPlayingAlbumId(1L)
        // The home screen holds one favourites widget.
        val receiver = ComponentName(app, WidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).apply {
            addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
            bindAppWidgetId(7, receiver)
        }
        runBlocking(Dispatchers.IO) {
            backend.db.clearAllTables()
            component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3031)
            component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3011)
            component.userStatusUseCaseProvider.get().updateFavorite()
            val id = GlanceAppWidgetManager(app).getGlanceIds(FavoritesWidget::class.java).single()
            val state = getAppWidgetState<Preferences>(app, PreferencesGlanceStateDefinition, id)
            assertEquals("Morning Tide", state[stringPreferencesKey("key_preferences_top_music_title")])
            // Each favourite's jacket (two albums) as an image file of its own.
            val images = state[stringPreferencesKey("key_preferences_favorites_list")]!!.split(",")
            assertTrue("$images", images.size == 2 && images.distinct().size == 2 && images.all { File(it).isFile })
            // The launcher's tap on an item: the system opens the link the widget's items carry (FavoritesWidget: the
            // stored link and "?wds=").
            Intent(Intent.ACTION_VIEW, Uri.parse(state[stringPreferencesKey("key_url_scheme")] + "?wds="))
        }
    }) { _, activity ->
        assertShows(activity, "Morning Tide")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is FavoriteFragment)
    }
}
