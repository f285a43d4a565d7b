/*
 * Bundles a profile, a flag for whether it may be edited, and the user's playlists.
 */
package jp.alvono.recmusic.model

data class UserProfile(
        val profile: Profile,
        val isEditable: Boolean,
        val userPlaylistList: List<ItemPlaylist.User>
)
