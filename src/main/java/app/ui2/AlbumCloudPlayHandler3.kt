/*
 * Plays the cloud album carried by an event through the fragment's player view model, tagging it
 * with the artist-detail tag, "Album" and the fragment's origin identifiers.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumCloudPlayHandler3(private val albumFragment: ArtistDetailFragment) : Function1<Event<*>?, Unit> {

    override fun invoke(event: Event<*>?) {
        val entity = event ?: return // イベントインスタンス
        // A null from contentIfNotHandled ends the call without starting playback.
        val album = entity.contentIfNotHandled as ItemAlbum.Cloud? ?: return // アルバムの情報の取得
        // 対象のアルバムを再生
        albumFragment.playerViewModel.albumPlayByItem(
            album,
            "アーティスト詳細",
            targetTags = arrayOf(ArtistDetailFragment.TAG, "Album", *albumFragment.fromIdentifiers)
        )
    }
}
