package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.AlbumDetail

/**
 * オフラインアルバムの再生を開始する。
 *
 * @constructor
 *
 * @param albumFragment AlbumDetailOfflineFragment
 * @param fragment AlbumDetailOfflineFragment
 */
class OfflineAlbumPlayHandler(
    private val albumFragment: AlbumDetailOfflineFragment,
    private val fragment: AlbumDetailOfflineFragment,
) : Function1<Event<Unit>?, Unit> {
    override fun invoke(event: Event<Unit>?) {
        // Plays only when an event not taken before arrives and the album detail is present. The
        // cast to AlbumDetail.Offline? accepts null but throws on another subtype.
        event?.contentIfNotHandled?.let {
            (
                    (
                            albumFragment.albumDetailViewModelLazy.offlineDetail
                                .value as AlbumDetail.Offline?
                            )?.let {
                        fragment.playerViewModelLazy
                            .albumPlay(
                                it,
                                false,
                                "ライブラリ_オフライン_アルバム詳細",
                                arrayOf(AlbumDetailOfflineFragment.TAG),
                            )
                    }
                    )
        }
    }
}
