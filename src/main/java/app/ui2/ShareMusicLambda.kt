/*
 * Shares a cloud track from the context bottom sheet and then dismisses the sheet. It compares the
 * track id with the media id in the now-playing metadata. On a match, the shared text is the album
 * web URL followed by two hash-tag strings; otherwise only the URL is shared. A share event is
 * logged only when both title and artist name are non-null.
 */
package app.ui2

import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import app.net.ApiHostResolver
import app.share.ShareHelper
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import kotlin.Function1

class ShareMusicLambda(val fragment: AbstractCtxBottomSheet) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        val albumId = music.albumId
        val trackId = music.trackId
        val trackIdStr = trackId.toString()
        // With no metadata this is null, and TextUtils.equals of a non-null id with null is false,
        // so the URL-only branch runs.
        val nowPlayingId = (fragment.ctxMenuBottomSheetViewModel.nowPlayingMetadata.value as MediaMetadataCompat?)?.let {
            it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
        }
        val isSameNowPlaying = TextUtils.equals(trackIdStr, nowPlayingId)
        val analytics = fragment.firebaseAnalyticsHelper
        val fromScreenKey = fragment.fromScreenKey
        val title = music.title
        val artistName = music.artistName
        if (title != null && artistName != null) {
            analytics.logEvent3(
                UiEvent.SHARE_MUSIC,
                BundleKey.screenId,
                ScreenNames.getScreenId(fromScreenKey),
                BundleKey.songName,
                title,
                BundleKey.artistName,
                artistName
            )
        }
        // The path uses the album id rather than the track id; album 42 passes "/album/detail/42"
        // to buildWebUrl.
        val webBaseUrl = ApiHostResolver.buildWebUrl(fragment.requireContext(), "/album/detail/" + albumId)
        if (isSameNowPlaying) {
            ShareHelper.shareText(
                fragment,
                "$webBaseUrl \n" + " " + fragment.getString(R.string.share_hash_tag) + " \n " + fragment.getString(
                    R.string.share_hash_tag_now_playing
                ),
                trackId,
                3
            )
        } else {
            ShareHelper.shareUrl(fragment, webBaseUrl, trackId, 3)
        }
        // A null or already taken event returns earlier and leaves the sheet open.
        fragment.dismissSheet()
    }
}
