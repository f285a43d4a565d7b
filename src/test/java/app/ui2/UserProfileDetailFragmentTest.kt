package app.ui2

import android.os.Bundle
import app.ui.list.PlaylistAdapter
import app.usecase.Backend
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user profile screen: another user's published playlists are its rows. */
@RunWith(RobolectricTestRunner::class)
class UserProfileDetailFragmentTest {
    @Test
    fun profileShowsTheUsersPlaylists() {
        Backend().use { backend ->
            backend.login()
            // The user favourited tidewatcher's playlist earlier: stored as the favourites sync stores it (the rows read
            // their favourite state from that table).
            runBlocking(Dispatchers.IO) {
                backend.db.userPlaylistDao().insertAll(arrayListOf(ItemPlaylist.User(7001, "Harbor mornings", "", "", isFavorite = true,
                    profile = Profile(9001, name = "tidewatcher", imageUrl = "")).toRoomEntity()))
            }
            // As UserProfileDetailFragment.open hands the profile over.
            val fragment = host(UserProfileDetailFragment().apply {
                arguments = Bundle().apply { putSerializable("user_profile_detail", Profile(9001, name = "tidewatcher", imageUrl = "")) }
            })
            val adapter = fragment.binding.recyclerView.adapter as PlaylistAdapter
            idleUntil { adapter.contentItems.isNotEmpty() }
            val rows = adapter.contentItems.map { it as ListItem.PlaylistItem }
            assertEquals(listOf("Harbor mornings"), rows.map { it.itemPlaylist.playlistName })

        }
    }
}
