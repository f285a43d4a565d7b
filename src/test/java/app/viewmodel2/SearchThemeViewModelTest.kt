package app.viewmodel2

import android.provider.Settings
import app.di.FragmentComponentImpl
import app.ui2.GenrePlaylistListFragment
import app.ui2.SearchThemeFragment
import app.usecase.Backend
import app.usecase.awaitValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The genre / theme playlists job: the search tab lists the themes the boot stored, a theme opens its playlists
 * (playlist/theme/{id}), and the theme playlists list shows every theme's playlists (playlist/theme/list). The view
 * models come from the factories the fragments' injectors hand them.
 */
@RunWith(RobolectricTestRunner::class)
class SearchThemeViewModelTest {
    @Test
    fun bootThemesAreListedAndAThemeOpensItsPlaylists() {
        Backend().use { backend ->
            val component = backend.component
            Settings.Secure.putString(backend.context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")  // Robolectric has none
            val launch = component.firstTimeSettingUseCaseProvider.get()
            runBlocking(Dispatchers.IO) { launch.bootInfo(0) }

            val searchTab = SearchThemeFragment()
            FragmentComponentImpl(component, null, null, searchTab).addPlayerListener(searchTab)
            val themes = searchTab.assistedFactory.create(emptyList()).genres.awaitValue()
            assertEquals(listOf("Rainy Day", "Drive"), themes.map { it.themeName })

            val themeScreen = GenrePlaylistListFragment()
            FragmentComponentImpl(component, null, null, themeScreen).inject(themeScreen)
            val playlists = themeScreen.assistedFactory.create(themes[1].themeId).playlist.awaitValue()
            assertEquals(listOf("Night Drive"), playlists.playlists.map { it.playlistName })

            val all = component.playlistListViewModelFactoryProvider.get().create(2).playlists.awaitValue()
            assertEquals(listOf("Rainy Day Piano", "Night Drive"), all.map { it.playlistName })
        }
    }
}
