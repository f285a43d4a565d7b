/*
 * On an unhandled profile tap on a playlist detail screen, logs a creator-tap event and opens the
 * tapped profile. Playlists whose type is official get no log and no navigation.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.Profile

class ProfileCreatorTapHandler(val playlistModel: PlaylistDetailFragment, val profileModel: PlaylistDetailFragment) : (Event<Profile>?) -> Unit {
    override fun invoke(event: Event<Profile>?) {
        event?.contentIfNotHandled?.let { tappedProfile ->
            val detailViewModelUiState = playlistModel.detailViewModel.uiState.value
            // The comparison is against the OFFICIAL type code, so any other type value proceeds.
            if (detailViewModelUiState.playlistDetail.playlistType != ItemPlaylist.UserPlaylistType.OFFICIAL.type) {
                // Analytics fields are read from profileModel, whereas the type check and
                // navigation use playlistModel.
                profileModel.apply {
                    val helper = firebaseAnalyticsHelper
                    val screenTitle = title
                    val playlistId = playlist.playlistId
                    val profileId = playlist.profile.id
                    // Logged only when the screen title and both ids are known
                    if (screenTitle != null && playlistId != null && profileId != null) {
                        helper.logEvent3(
                            UiEvent.USER_PLAYLIST_CREATOR_TAP,
                            BundleKey.screenId,
                            ScreenNames.getScreenId(screenTitle),
                            BundleKey.playlistId,
                            playlistId.toString(),
                            BundleKey.profileId,
                            profileId.toString(),
                        )
                    }
                }
                // Navigation happens even when the log was skipped for a missing title or id.
                UserProfileDetailFragment.Navigator.open(playlistModel, tappedProfile)
            }
        }
    }
}
