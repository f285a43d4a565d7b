/*
 * Converts a profile detail response into a UserProfile, replacing each null field with -1, an
 * empty string or false.
 */
package jp.alvono.recmusic.data.api.response

import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.UserProfile

fun UserProfileResponse.ProfileDetailResponse.toUserProfileDetail(): UserProfile =
    UserProfile(
        profile = Profile(
            id = this.profileId ?: -1,
            name = this.profileName ?: "",
            imageUrl = this.imageUrl ?: "",
        ),
        isEditable = this.isEditable ?: false,
        userPlaylistList = this.userPlaylistList.map {
            // Only the id, name, image and description are set here, so the remaining
            // ItemPlaylist.User fields take their constructor defaults.
            ItemPlaylist.User(
                playlistId = it.userPlaylistId ?: -1,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: ""
            )
        }
    )
