package app.viewmodel2

import app.di.AppComponentImpl
import app.di.AppContext
import app.ui2.idleUntil
import jp.alvono.recmusic.data.db.AppDatabase
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An artist row's favourite flag: it shows the artist's stored favourite state and follows its changes. */
@RunWith(RobolectricTestRunner::class)
class ArtistDetailViewModelTest {
    @Test
    fun favoriteFlagFollowsTheStoredState() {
        val app = RuntimeEnvironment.getApplication()
        val artists = AppDatabase.getInstance(app).cloudArtistDao()
        val artist = ItemArtist.Cloud(101, "Harbor Lights", "", "", isFavorite = false)
        // The user favourited the artist earlier (stored as the favourites sync stores it).
        runBlocking(Dispatchers.IO) { artists.insertArtists(arrayListOf(ItemArtist.Cloud.convertItemArtistToRoomEntity(artist.copy(isFavorite = true)))) }
        val viewModel = ((app as AppContext).generatedComponent() as AppComponentImpl).artistDetailViewModelFactoryProvider.get().create(artist)
        viewModel.artistDetail.observeForever { }
        idleUntil { viewModel.artistDetail.value == true }
        assertEquals(true, viewModel.artistDetail.value)

        runBlocking(Dispatchers.IO) { artists.clearFavorite(101) }
        idleUntil { viewModel.artistDetail.value == false }
        assertEquals(false, viewModel.artistDetail.value)
    }
}
