/*
 * Starts playback from a tapped cloud track on the artist detail screen, using the track list held
 * in the artist detail view model as the playlist.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/** アーティスト詳細の楽曲リストから再生を開始するハンドラ */
class ArtistDetailPlayHandler(
    private val host: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemMusic.Cloud?)?.apply {
            host.run {
                // Nothing plays while musicCloudItems has no value; the pair's second element is
                // the list played, and a missing toolbar title becomes an empty string.
                artistDetailViewModel.musicCloudItems.value?.let { pair ->
                    // 再生開始
                    fragment.playerViewModel.listPlayFromSelectedTrack(
                        pair.second,
                        toolbarViewModel.title.get() ?: "",
                        this@apply,
                        "アーティスト詳細",
                        fragment.fromScheme,
                        PlayerPlaylist.PlayScreenType.ARTIST_DETAIL,
                        ArtistDetailFragment.TAG,
                        "Music",
                        *fragment.fromIdentifiers
                    )
                }
            }
        }
    }
}
